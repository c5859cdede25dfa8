/*
 * Singleton factory that builds a ViewPager$PagerObserver around a Context taken from the given
 * container. create decodes a class name from the byte table, loads that class and asks the
 * container for the object keyed by it. It then casts the result to Context. Any throwable,
 * checked or not, escapes unwrapped through sneakyThrow.
 */
package o;

import android.content.Context;

public final class ContextObserverFactory implements dispatchDetachedFromWindow {
    public static final ContextObserverFactory INSTANCE = new ContextObserverFactory();
    public static final int KEY = 227;
    private static byte[] ENCODED_STRINGS = {};

    @Override // o.dispatchDetachedFromWindow
    public final Object create(detachViewAt container) {
        try {
            int observerKey = ViewPager$PagerObserver.RemoteActionCompatParcelizer;
            byte seed = (byte) (ENCODED_STRINGS[8] + 1);
            byte next = (byte) (seed + 1);
            Object[] className = new Object[1];
            decodeString(seed, next, (byte) next, className);
            return new ViewPager$PagerObserver((Context) container.RemoteActionCompatParcelizer(Class.forName((String) className[0])));
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    private ContextObserverFactory() {
    }

    /**
     * The result has lengthKey*4+23 bytes. The first byte is valueKey*3+97, and each later byte is
     * the previous one minus the next table byte minus 8, with the first table byte read at
     * indexKey+5. Each byte becomes a char with high byte 0.
     */
    private static void decodeString(int indexKey, byte lengthKey, byte valueKey, Object[] out) {
        int length = lengthKey * 4 + 23;
        int index = indexKey + 4;
        byte[] data = ENCODED_STRINGS;
        int value = valueKey * 3 + 97;
        byte[] chars = new byte[length];
        int last = length - 1;
        int pos;
        if (data == null) {
            value = index - last - 8;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            chars[pos] = (byte) value;
            index++;
            if (pos == last) {
                out[0] = new String(chars, 0);
                return;
            }
            pos++;
            value = value - data[index] - 8;
        }
    }

    /**
     * Rethrows any throwable without declaring it; the unchecked cast means it never returns, and
     * callers write throw only to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
