/*
 * Fixes size() for every subclass at the length of ArrayHolder.VALUES.
 */
package o;

public abstract class ByteArrayLengthBase extends SizedValue {
    @Override
    public final int size() {
        return ArrayHolder.VALUES.length;
    }
}
