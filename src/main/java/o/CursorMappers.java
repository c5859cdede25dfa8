/*
 * Cursor mappers for DatabaseStore queries, each kept as a stateless singleton: one reads a single
 * long defaulting to 0, one reads a long or null, and one joins the first-column blobs of all rows
 * into one byte array. Each advances the cursor it is given, so it consumes the rows it reads.
 */
package o;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class CursorMappers implements DatabaseStore.CursorMapper
{
    /**
     * Shared instance of the outer mapper, which returns 0 both when no row remains and when the
     * column holds 0.
     */
    public static final CursorMappers LONG_OR_ZERO;
    
    private CursorMappers() {}
    
    /** Reads the first column of the next row as a long, or 0 if there is no row. */
    @Override
    public final Object map(final Object input) {
        final Cursor cursor = (Cursor) input;
        long value = 0L;
        if (cursor.moveToNext()) {
            value = cursor.getLong(0);
        }
        return value;
    }
    
    public static final class BlobConcatMapper implements DatabaseStore.CursorMapper
    {
        public static final BlobConcatMapper INSTANCE;
        
        private BlobConcatMapper() {}
        
        /** Concatenates the blobs in the first column of all remaining rows. */
        @Override
        public final Object map(final Object input) {
            final Cursor cursor = (Cursor) input;
            final List<byte[]> list = new ArrayList<byte[]>();
            int totalLength = 0;
            while (cursor.moveToNext()) {
                final byte[] blob = cursor.getBlob(0);
                list.add(blob);
                totalLength += blob.length;
            }
            // The second pass copies each blob at the running offset; for example blobs of 3 and 5
            // bytes give an 8-byte array with the second starting at offset 3. With no rows the
            // result is an empty array.
            final byte[] result = new byte[totalLength];
            int nextOffset;
            for (int j = 0, offset = 0; j < list.size(); ++j, offset = nextOffset) {
                final byte[] array = list.get(j);
                System.arraycopy(array, 0, result, offset, array.length);
                nextOffset = offset + array.length;
            }
            return result;
        }
        
        static {
            INSTANCE = new BlobConcatMapper();
        }
    }
    
    public static final class NullableLongMapper implements DatabaseStore.CursorMapper
    {
        public static final NullableLongMapper INSTANCE;
        
        private NullableLongMapper() {}
        
        @Override
        public final Object map(final Object input) {
            final Cursor cursor = (Cursor) input;
            // Unlike LONG_OR_ZERO, a missing row yields null, so callers can tell an absent row
            // from a stored 0.
            if (!cursor.moveToNext()) {
                return null;
            }
            return cursor.getLong(0);
        }
        
        static {
            INSTANCE = new NullableLongMapper();
        }
    }
    
    static {
        LONG_OR_ZERO = new CursorMappers();
    }
}
