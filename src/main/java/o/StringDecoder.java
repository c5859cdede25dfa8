package o;

public final class StringDecoder {
    public int length;
    public int position;

    // Chars whose key bit equals bit go to the first four slots; the rest fill from slot 4,
    // falling back to the front once the back is full.
    public static char[] reorder(final long state, final char[] array, final int bit) {
        final int size = array.length;
        final char[] result = new char[size];
        int front = 0;
        int back = 4;
        for (int index = 0; index < array.length; ++index) {
            if ((state >>> index & 0x1L) == bit && front < 4 || back >= size) {
                result[front] = array[index];
                front++;
            } else {
                result[back] = array[index];
                back++;
            }
        }
        return result;
    }
}
