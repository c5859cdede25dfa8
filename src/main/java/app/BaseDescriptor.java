/*
 * Base for tagged descriptors read from a ByteBuffer: read decodes a variable-length size, passes
 * exactly that many bytes to the subclass's parseContent, then moves the caller's buffer past
 * them.
 */
package app;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

@DescriptorTag(value = 0)
public abstract class BaseDescriptor {
    int tag;
    int sizeOfInstance;
    int sizeFieldLength;

    public BaseDescriptor() {
    }

    public final void read(int tag, ByteBuffer bb) throws IOException {
        this.tag = tag;
        // ByteBuffer.get returns a signed byte, so values from 0x80 up come back negative and are
        // shifted into 0..255.
        int i = bb.get();
        if (i < 0) {
            i += 256;
        }
        this.sizeOfInstance = i & 127;

        // the size is stored in 7-bit groups; a set high bit means another byte follows
        int sizeLength = 1;
        // For bytes 0x81 0x10, the first byte gives 1 with the high bit set, the second gives (1
        // << 7) | 16 = 144, and its clear high bit ends the loop with sizeFieldLength 2.
        while (i >>> 7 == 1) {
            i = bb.get();
            if (i < 0) {
                i += 256;
            }
            ++sizeLength;
            this.sizeOfInstance = this.sizeOfInstance << 7 | i & 127;
        }

        this.sizeFieldLength = sizeLength;
        // The slice starts just after the size bytes and is limited to sizeOfInstance, so
        // parseContent cannot read past this descriptor.
        ByteBuffer bb1 = bb.slice();
        ((Buffer) bb1).limit(this.sizeOfInstance);
        this.parseContent(bb1);
        ((Buffer) bb).position(bb.position() + this.sizeOfInstance);
    }

    public abstract void parseContent(ByteBuffer content) throws IOException;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BaseDescriptor");
        sb.append("{tag=").append(this.tag);
        sb.append(", sizeOfInstance=").append(this.sizeOfInstance);
        sb.append('}');
        return sb.toString();
    }
}
