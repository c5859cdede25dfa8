/*
 * Reads one 32-bit ELF program header entry: its type, file offset, virtual address and memory
 * size.
 */
package o;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ProgramHeaderReader extends ElfStructures.ProgramHeader  {
    public ProgramHeaderReader(ElfFile.Reader source,
                           ElfStructures.Header header, long i) throws IOException {
        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        long tableOffset = header.programHeaderOffset;
        // Entry i starts i entry sizes past the table. For table offset 52, entry size 32 and i =
        // 2, it starts at 116, and the memory size is read at 136.
        long entryOffset = tableOffset + header.programHeaderEntrySize * i;

        type = source.readWord(bb, entryOffset);
        offset = source.readWord(bb, entryOffset + 4);
        virtualAddress = source.readWord(bb, entryOffset + 8);
        memorySize = source.readWord(bb, entryOffset + 20);
    }
}
