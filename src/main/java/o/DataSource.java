/*
 * Writes a slice of a message, count bytes starting at offset, to a BitSink as 8-bit values after
 * length headers that begin with a 5-bit 31.
 */
package o;

final class DataSource extends BinaryWriter {

    private final short offset;
    private final short count;

    DataSource(final BinaryWriter parent, final int b, final int length) {
        super(parent);
        offset = (short)b;
        count = (short)length;
    }

    @Override
    public final void write(final BitSink sink, final byte[] message) {
        for (int i=0; i<count; i++){
            // Examples: count 70 writes 31 and then 39 in 16 bits; count 40 writes 31, 31, then at
            // i=31 writes 31, 9; count 0 writes nothing at all.
            if (i == 0 || (i == 31 && count <= 62)) { //Prefix with length
                sink.writeBits(31, 5);
                if (count > 62) { //writes over 62 bytes get the remaining length in 16 bits
                    sink.writeBits(count - 31, 16);
                } else { //shorter writes get the length in 5 bits
                    if (i == 0) {
                        sink.writeBits(Math.min(count, 31), 5);
                    } else {
                        sink.writeBits(count - 31, 5);
                    }
                }
            }
            sink.writeBits(message[offset + i], 8);
        }
    }

    @Override
    public final String toString() {
        return "<" + offset + "::" + (offset + count - 1) + ">";
    }
}
