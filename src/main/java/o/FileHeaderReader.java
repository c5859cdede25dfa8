package o;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads one entry of a table whose position and byte order come from the header.
 */
public final class FileHeaderReader extends BinaryHeaders.Entry {

    // Reads the table entry with the given index; the header supplies byte order, table offset and entry size.
    public FileHeaderReader(BinaryFile.Reader parser, BinaryHeaders.Header header, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        ByteOrder byteOrder = header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
        buffer.order(byteOrder);
        // Entry start is index times entrySize plus tableOffset, e.g. index 2, size 64, offset 64
        // gives 192.
        long base = (index * header.entrySize) + header.tableOffset;
        this.type = parser.readWord(buffer, base);
        this.offset = parser.readLong(buffer, 8L + base);
        this.address = parser.readLong(buffer, 16L + base);
        this.size = parser.readLong(buffer, base + 40L);
    }
}
