/*
 * Builds AES-128 lookup tables once in a static block, then turns a 16-byte key into a round-key
 * schedule laid out for decryption. The S-box comes from walking every nonzero field element
 * together with its inverse. The inverse S-box and four rotated inverse MixColumns tables are
 * built from that S-box, and rcon holds the round constants. expandKey builds the forward schedule
 * and passes it to invertKeys, which reverses it through the S-box and those tables. toBitPairs is
 * separate and splits an int into two-bit groups.
 */
package o;

public final class AesTables {

    private static byte[] sbox = new byte[256];
    static final byte[] invSbox = new byte[256];

    /**
     * Each entry packs InvMixColumns multiples of one byte, and te1, te2 and te3 hold the same
     * words rotated right by 8, 16 and 24 bits.
     */
    static final int[] te0 = new int[256];
    static final int[] te1 = new int[256];
    static final int[] te2 = new int[256];
    static final int[] te3 = new int[256];

    /**
     * Round constants sit in the top byte: 0x01 doubling up to 0x80, then 0x1B and 0x36 after
     * reduction; ten entries limit schedules to ten rounds.
     */
    private static int[] rcon = new int[10];

    static
    {
        int x;
        int s;
        // p runs through all 255 nonzero elements as powers of 3 while q is kept equal to the
        // inverse of p; the loop stops when p returns to 1.
        byte p = 1, q = 1;
        do
        {
            // multiply p by 3
            p = (byte) (p ^ (p << 1) ^ (((p&0x80) != 0) ? 0x1B : 0));
            // divide q by 3 (equals multiplication by its inverse)
            int temp = q ^ (q << 1);
            q = (byte)(temp ^ (temp << 2));
            q = (byte)(q ^ (q << 4));
            q = (byte)(q ^ (((q&0x80) != 0) ? 0x09 : 0));
            // compute the affine transformation value
            s = (q&0xFF) ^ ((q << 1) | ((q&0xff) >> 7)) ^ ((q << 2) | ((q&0xff) >> 6));
            // Shifting the sign-extended q leaves high bits above bit 7, but the byte cast below
            // drops them, so only the low-byte affine result is stored.
            s = s ^ ((q << 3) | ((q&0xff) >> 5)) ^ ((q << 4) | ((q&0xff) >> 4));
            sbox[p&0xFF] = (byte)(s ^ 0x63);
        } while (p != 1);
        // special case for 0, as 0 has no inverse element
        sbox[0] = 0x63;
        for (int i = 0; i < 256; i++)
        {
            // compute the inverse sbox
            s = sbox[i]&0xFF;
            invSbox[s] = (byte)i;
            // multiples of i in GF(2^8), combined into the inverse mix column tables
            int x2 = i << 1;
            // Doubling in GF(2^8): a result past 8 bits is reduced by 0x11B, so 0x80 doubles to
            // 0x100 and becomes 0x1B.
            if(x2 >= 256)
                x2 = x2 ^ 0x11B;
            int x4 = x2 << 1;
            if(x4 >= 256)
                x4 = x4 ^ 0x11B;
            int x8 = x4 << 1;
            if(x8 >= 256)
                x8 = x8 ^ 0x11B;
            int x9 = x8 ^ i;
            // Bytes from high to low are 14·i, 9·i, 13·i and 11·i; storing them under sbox[i] lets
            // invertKeys index through sbox and get the column for the raw byte.
            int value = ((x2 ^ x4 ^ x8) << 24) | (x9 << 16) | ((x9 ^ x4) << 8) | (x9 ^ x2);
            te0[s] = value;
            te1[s] = (value >>> 8) | (value << 24);
            te2[s] = (value >>> 16) | (value << 16);
            te3[s] = (value >>> 24) | (value << 8);
        }
        x = 1;
        for (int i = 0; i < 10; i++)
        {
            rcon[i] = x << 24;
            x = (x<<1);
            if(x >= 256)
                x = x ^ 0x11B;
        }
    }

    /**
     * Needs exactly 16 key bytes and nbRounds of at most 10, as rcon is read up to index
     * nbRounds-1; returns the inverted schedule, not the forward one.
     */
    static int[] expandKey(byte[] cipherKey, int nbRounds)
            throws IllegalArgumentException
    {
        int i = 0;
        int temp, keyWords, t;
        if (cipherKey.length != 16)
            throw new IllegalArgumentException();
        keyWords = 4*(nbRounds+1);
        int[] keySchedule = new int[keyWords];
        // The first four words are the key bytes read big-endian.
        while (i < 4) {
            keySchedule[i] = ((cipherKey[4*i]&0xFF)<<24)|((cipherKey[4*i+1]&0xFF)<<16)|
                    ((cipherKey[4*i+2]&0xFF)<<8)|(cipherKey[4*i+3]&0xFF);
            i++;
        }
        for (i = 4, t = 0; i < keyWords; i++){
            temp = keySchedule[i-1];
            // t counts down from 4, so words 4, 8, 12 and so on get the rotate, substitute and
            // round-constant step; for nbRounds 10, i=40 uses rcon[9].
            if (t == 0){
                // Rotates the word left by one byte while substituting each byte through the
                // S-box.
                temp = ((sbox[(temp >>> 16)&0xFF]&0xFF) << 24)|
                        ((sbox[(temp >>> 8)&0xFF]&0xFF) << 16)|((sbox[temp&0xFF]&0xFF) << 8)|
                        (sbox[temp >>> 24]&0xFF);
                temp ^= rcon[(i>>2)-1];
                t = 4;
            }
            keySchedule[i] = keySchedule[i-4] ^ temp;
            t--;
        }
        return invertKeys(cipherKey, keySchedule, nbRounds);
    }

    /**
     * Orders round keys last to first, passing every inner one through InvMixColumns; the length
     * check repeats expandKey's.
     */
    private static int[] invertKeys(byte[] cipherKey, int[] schedule, int nbRounds)
            throws IllegalArgumentException
    {
        if (cipherKey.length != 16)
            throw new IllegalArgumentException();
        int[] newSchedule = new int[4*(nbRounds+1)];
        newSchedule[0] = schedule[4*nbRounds];   newSchedule[1] = schedule[4*nbRounds+1];
        newSchedule[2] = schedule[4*nbRounds+2]; newSchedule[3] = schedule[4*nbRounds+3];
        // k starts at round nbRounds-1, moves up three words, then drops by 7, a net four lower
        // per pass; for nbRounds 10 it visits 36, 32 … 4 and ends at 0.
        int j = 4, k = 4*nbRounds - 4;
        for (int i = 1; i < nbRounds; i++, k -= 7){
            int temp = schedule[k++];
            // Indexing each te table through sbox undoes the S-box placement, so the four lookups
            // XOR to InvMixColumns of temp itself.
            newSchedule[j++] =
                    te0[sbox[temp>>>24]&0xFF] ^ te1[sbox[(temp>>>16)&0xFF]&0xFF] ^
                            te2[sbox[(temp>>>8)&0xFF]&0xFF] ^ te3[sbox[temp&0xFF]&0xFF];
            temp = schedule[k++];
            newSchedule[j++] =
                    te0[sbox[temp>>>24]&0xFF] ^ te1[sbox[(temp>>>16)&0xFF]&0xFF] ^
                            te2[sbox[(temp>>>8)&0xFF]&0xFF] ^ te3[sbox[temp&0xFF]&0xFF];
            temp = schedule[k++];
            newSchedule[j++] =
                    te0[sbox[temp>>>24]&0xFF] ^ te1[sbox[(temp>>>16)&0xFF]&0xFF] ^
                            te2[sbox[(temp>>>8)&0xFF]&0xFF] ^ te3[sbox[temp&0xFF]&0xFF];
            temp = schedule[k];
            newSchedule[j++] =
                    te0[sbox[temp>>>24]&0xFF] ^ te1[sbox[(temp>>>16)&0xFF]&0xFF] ^
                            te2[sbox[(temp>>>8)&0xFF]&0xFF] ^ te3[sbox[temp&0xFF]&0xFF];
        }
        // The original key words, at k = 0, go last unchanged.
        newSchedule[j++] = schedule[k]; newSchedule[j++] = schedule[k+1];
        newSchedule[j++] = schedule[k+2]; newSchedule[j] = schedule[k+3];
        return newSchedule;
    }

    /**
     * Returns four arrays, lowest byte first, each holding that byte's two-bit groups from the
     * least significant up; byte 0xE4 gives {0, 1, 2, 3}.
     */
    public static byte[][] toBitPairs(int data){
        byte[][] result = new byte[4][];
        for (int j = 0; j < 4; j++){
            int b = data>>>(j<<3); //shift to next byte
            result[j] = new byte[]{(byte)(b&0x03), (byte)((b>>2)&0x03),
                    (byte)((b>>4)&0x03), (byte)((b>>6)&0x03)};
        }
        return result;
    }

}
