/*
 * Data holders for reading a binary file's layout. Header records byte order, its own offset and
 * size, the ident and entry sizes and the entry count. Its read methods build the Ident, Words and
 * Entry holders from a base offset, with an index for Words.
 */
package o;

import java.io.IOException;

public interface FileStructs {
    public abstract class Ident {
        public long nameOffset;
    }

    public abstract class Words {
        public long low;
        public long high;
    }

    public abstract class Header {
        public boolean bigEndian;
        public long offset;
        public long size;
        public int identSize;
        public int entrySize;
        public int entryCount;

        public abstract Ident readIdent() throws IOException;
        public abstract Words readWords(long baseOffset, int index) throws IOException;
        public abstract Entry readEntry(long baseOffset) throws IOException;
    }

    public abstract class Entry {
        public long address;
        public long size;
        public long flags;
        public long offset;
    }
}
