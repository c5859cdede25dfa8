/*
 * Reads the needed fields of a 64-bit ELF header in the given byte order and creates the matching
 * 64-bit section, program and dynamic-entry readers. The buffer is 8 bytes because the table
 * offsets are read as longs.
 */
package o;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Header64Reader extends ElfStructures.Header {
    private final ElfFile.Reader source;

    public Header64Reader(boolean bigEndian, ElfFile.Reader source) throws IOException {
        this.bigEndian = bigEndian;
        this.source = source;

        ByteBuffer bb = ByteBuffer.allocate(8);
        bb.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        source.readHalf(bb, 16L);
        // In the 64-bit layout the table offsets are 8-byte values at 32 and 40, which moves the
        // halfword entry sizes and count to 54, 56 and 58.
        programHeaderOffset = source.readLong(bb, 32L);
        sectionHeaderOffset = source.readLong(bb, 40L);
        programHeaderEntrySize = source.readHalf(bb, 54L);
        programHeaderCount = source.readHalf(bb, 56L);
        sectionHeaderEntrySize = source.readHalf(bb, 58L);
        source.readHalf(bb, 60L);
        source.readHalf(bb, 62L);
    }

    /**
     * Always reads section header 0, as the 32-bit reader does.
     */
    @Override public ElfStructures.SectionHeader readSectionHeader() throws IOException {
        return new SectionHeader64Reader(source, this, 0);}
    @Override public ElfStructures.ProgramHeader readProgramHeader(long index) throws IOException {
        return new ProgramHeader64Reader(source, this, index);}
    @Override public ElfStructures.DynamicEntry readDynamicEntry(long index, int j) throws IOException {
        return new DynamicEntry64Reader(source, this, index, j);}
}
