package o;

/**
 * The working state of the hidden-string block and grid decoders: the two block halves, the loop index and the
 * characters, rows and columns they step. The round function and the key schedule need the decoders' substitution
 * tables, which do not ship with the source: they refuse, so nothing decodes. (The code also names this class
 * BlockCipherState.)
 */
public final class CipherState {
    public int index;
    public int position;
    public int left;
    public int right;
    public char first;
    public char second;
    public char current;
    public char previous;
    public char value;
    public int firstChar;
    public int secondChar;
    public int charA;
    public int charB;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
    public int quotientA;
    public int remainderA;
    public int quotientB;
    public int remainderB;

    private static UnsupportedOperationException noTable() {
        return new UnsupportedOperationException("no cipher table");
    }

    public static int roundFunction(int half) {
        throw noTable();
    }

    public static int round(int half) {
        throw noTable();
    }

    public static void advanceKeys(int[] keys) {
        throw noTable();
    }

    public static void cycleKeys(int[] keys) {
        throw noTable();
    }

    public static void expandKey(int[] keys) {
        throw noTable();
    }

    public static void permuteKeys(int[] keys) {
        throw noTable();
    }

    public static void reverseKey(int[] keys) {
        throw noTable();
    }

    public static void shuffleKeys(int[] keys) {
        throw noTable();
    }

    public static void updateKeys(int[] keys) {
        throw noTable();
    }
}
