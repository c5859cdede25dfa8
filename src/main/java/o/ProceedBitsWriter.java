/*
 * A BinaryWriter link holding a value and bit count narrowed to short; write appends them to the
 * BitSink, ignoring the data array.
 */
package o;

final class ProceedBitsWriter extends BinaryWriter {
    private final short value;
    private final short bitCount;

    ProceedBitsWriter(BinaryWriter previous, int value, int bitCount) {
        super(previous);
        this.value = (short) value;
        this.bitCount = (short) bitCount;
    }

    @Override
    final void write(BitSink sink, byte[] data) {
        sink.appendBits(this.value, this.bitCount);
    }

    @Override
    public final String toString() {
        short bits = this.value;
        int marker = this.bitCount;
        StringBuilder sb = new StringBuilder();
        sb.append('<');
        // A leading marker bit keeps the zero padding; substring(1) strips it again.
        marker = 1 << marker;
        // For value 5 and bitCount 4, marker becomes 16, then 21 (binary 10101); the final OR
        // keeps 21, and dropping the first digit prints <0101>.
        marker |= bits & (marker - 1);
        sb.append(Integer.toBinaryString(1 << this.bitCount | marker).substring(1));
        sb.append('>');
        return sb.toString();
    }
}
