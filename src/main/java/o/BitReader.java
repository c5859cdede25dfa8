package o;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Used to deserialize data that is smaller than a byte.
 */
public final class BitReader {

    /**
     * The buffer the bits are read from.
     */
    ByteBuffer buffer;

    /**
     * The position of the buffer at creation time.
     */
    private int startPosition;

    /**
     * How many bits were read since the construction of this
     * object.
     */
    int bitOffset;

    /**
     * Creates an object that is able to read bits sequentially
     * from the given buffer.
     * @param buffer the source of the bits that the reader can
     *               read.
     */
    public BitReader(ByteBuffer buffer) {
        this.buffer = buffer;
        this.startPosition = buffer.position();
    }

    /**
     * Reads as many bits as specified by bitCount from the buffer
     * and returns the read number. {@link #bitOffset} is advanced by
     * bitCount and the buffer position is set to the first byte that
     * has not been read completely.
     *
     * The first bit is the most significant bit.
     * @param bitCount the number of bits that are read
     * @return the bits read as one number
     */
    public final int readBits(int bitCount) {
        // The byte is read by absolute index from the start position plus whole bytes read, so the
        // current buffer position does not affect it.
        int currentByte = buffer.get(startPosition + bitOffset / 8);
        if (currentByte < 0) {
            currentByte += 256;
        }
        // Java bytes are signed; the value above is converted to its unsigned form.

        int result;
        // This is the number of unread bits left in the current byte, from 1 to 8.
        int byteAligned = 8 - (bitOffset % 8);
        if (bitCount <= byteAligned) {
            // Shifting left drops the bits already read, the mask cuts back to 8 bits, and
            // shifting right keeps the top bitCount bits. For example, byte 10110110 with
            // bitOffset 2 and bitCount 3 gives 6, binary 110.
            result = (int)(((currentByte << (bitOffset % 8)) & 0xff) >> ((bitOffset % 8) + (byteAligned - bitCount)));
            bitOffset += bitCount;
        } else {
            // A read that crosses a byte boundary is split into the rest of this byte (the high
            // part) and the remaining bits.
            result = (int)((readBits(byteAligned) << (bitCount - byteAligned)) + readBits(bitCount - byteAligned));
        }
        ((Buffer) buffer).position(startPosition + (int) Math.ceil((bitOffset) / 8.0));
        return result;
    }
}
