/*
 * Reads the pair of words at slot index of a table starting at baseOffset, in the header's byte
 * order.
 */
package o;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class IndexedWords extends FileStructs.Words {
    public IndexedWords(
            RandomReader.Source ra, FileStructs.Header header, long baseOffset, int index)
            throws IOException {

        // One 4-byte buffer, ordered once, serves both reads; index 3 reads at baseOffset + 24 and
        // + 28.
        ByteBuffer address = ByteBuffer.allocate(4);
        address.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // each entry is 8 bytes: two 4-byte words
        long entryOffset = baseOffset + (index << 3);
        this.low = ra.read(address, entryOffset);
        this.high = ra.read(address, entryOffset + 4L);
    }
}
