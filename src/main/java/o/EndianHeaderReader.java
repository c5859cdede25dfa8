/*
 * Reads the fields of a 32-bit ELF file header that the rest of the reader needs, in the given
 * byte order. It also acts as the factory for section, program and dynamic-entry readers over the
 * same source. Word fields are 4 bytes, so a 4-byte buffer is enough.
 */
package o;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class EndianHeaderReader extends ElfStructures.Header {
    private final ElfFile.Reader source;

    public EndianHeaderReader(boolean bigEndian, ElfFile.Reader source) throws IOException {
        this.bigEndian = bigEndian;
        this.source = source;

        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        source.readHalf(bb, 16L);
        // In the 32-bit layout the program and section table offsets are 4-byte words at bytes 28
        // and 32, and the entry sizes and count are halfwords at 42, 44 and 46.
        programHeaderOffset = source.readWord(bb, 28L);
        sectionHeaderOffset = source.readWord(bb, 32L);
        programHeaderEntrySize = source.readHalf(bb, 42L);
        programHeaderCount = source.readHalf(bb, 44L);
        sectionHeaderEntrySize = source.readHalf(bb, 46L);
        source.readHalf(bb, 48L);
        source.readHalf(bb, 50L);
    }

    /**
     * Index 0 is passed, so this reads the first section header table entry.
     */
    @Override public ElfStructures.SectionHeader readSectionHeader() throws IOException {
        return new SectionHeaderReader(source, this, 0);}
    @Override public ElfStructures.ProgramHeader readProgramHeader(long index) throws IOException {
        return new ProgramHeaderReader(source, this, index);}
    @Override public ElfStructures.DynamicEntry readDynamicEntry(long index, int type) throws IOException {
        return new DynamicEntryReader(source, this, index, type);}
}
