/*
 * Writes a typed container box: a header with total size and four-byte type, then the inherited
 * container contents, with getSize and getHeader sharing the same 2^32 limit.
 */
package o;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public class TypedContainerBox extends ContainerBox {
    public String type;

    // Box header: 32-bit size and type, or size 1, type and a 64-bit size for large boxes.
    protected final ByteBuffer getHeader() {
        ByteBuffer wrap;
        if (getSize() < 4294967296L) {
            // type must yield at least four bytes in the default charset, or indexing throws;
            // putInt then overwrites the four leading zeros with the size.
            wrap = ByteBuffer.wrap(new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0, this.type.getBytes()[0], this.type.getBytes()[1], this.type.getBytes()[2], this.type.getBytes()[3]});
            wrap.putInt((int) getSize());
        } else {
            // Size field 1 marks the large form; the real 64-bit size is written at offset 8 after
            // the type.
            wrap = ByteBuffer.wrap(new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 1, this.type.getBytes()[0], this.type.getBytes()[1], this.type.getBytes()[2], this.type.getBytes()[3], (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0});
            ((Buffer) wrap).position(8);
            wrap.putLong(getSize());
        }
        ((Buffer) wrap).rewind();
        return wrap;
    }

    public TypedContainerBox(String str) {
        this.type = str;
    }

    @Override
    public long getSize() {
        long size = getContainerSize();
        // Content 100 gives 108; content 4294967288 makes 8 plus size reach 2^32, so the 16-byte
        // header is chosen and the total is 4294967304.
        return size + (8L + size < 4294967296L ? 8 : 16);
    }

    @Override
    public void getBox(WritableByteChannel writableByteChannel) throws IOException {
        writableByteChannel.write(getHeader());
        write(writableByteChannel);
    }
}
