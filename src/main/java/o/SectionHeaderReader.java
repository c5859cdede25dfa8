/*
 * Reads the info word of one 32-bit ELF section header entry.
 */
package o;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SectionHeaderReader extends ElfStructures.SectionHeader {
    public SectionHeaderReader(ElfFile.Reader source,
                                ElfStructures.Header header, int i) throws IOException {
        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // The index argument selects which entry of the section header table is read.
        long tableOffset = header.sectionHeaderOffset;
        long entryOffset = tableOffset + header.sectionHeaderEntrySize * i;

        // Info sits 28 bytes into the entry. With table offset 1000, entry size 40 and i = 0, it
        // is read at 1028.
        info = source.readWord(bb, entryOffset + (long) 28);
    }
}
