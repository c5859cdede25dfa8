/*
 * Scoped holder that places a value into the AtomicReference owned by a ViewPager$SavedState while
 * it stays open. The constructor decodes a class and a method name, calls that static no-argument
 * method and stores its result in the reference. close clears the reference, then calls the
 * state's RemoteActionCompatParcelizer. A second holder built before the first is closed fails the
 * precondition check, so opening and closing must be paired, as try-with-resources does.
 */
package o;

import com.google.android.gms.common.internal.Preconditions;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicReference;

final class ReflectiveResourceHolder implements Closeable {
    public static final int READ_INDEX = 13;
    private static byte[] ENCODED_STRINGS = {};
    private ViewPager$SavedState state;

    ReflectiveResourceHolder(ViewPager$SavedState savedState) {
        try {
            this.state = savedState;
            AtomicReference reference = ViewPager$SavedState.AudioAttributesCompatParcelizer(savedState);
            boolean wasEmpty = true;
            Object value;
            try {
                byte key = ENCODED_STRINGS[15];
                byte classKey = (byte) (key - 1);
                byte classLength = ENCODED_STRINGS[15];
                Object[] className = new Object[1];
                decodeString(classKey, classKey, classLength, className);
                Class<?> cls = Class.forName((String) className[0]);
                byte methodKey = ENCODED_STRINGS[15];
                Object[] methodName = new Object[1];
                decodeString(methodKey, methodKey, (byte) (methodKey - 1), methodName);
                // Static no-argument method looked up by name and invoked reflectively
                value = cls.getMethod((String) methodName[0], null).invoke(null, null);
            } catch (Throwable e) {
                // Reflective invocation wraps the invoked method's own exception, so its cause is
                // rethrown when present to surface the real failure. Lookup errors that have no
                // cause are rethrown as they are.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // getAndSet swaps in the new value and returns the previous one. A non-null previous
            // value means another holder is still open, and checkState then throws
            // IllegalStateException after the swap has already happened.
            if (reference.getAndSet(value) != null) {
                wasEmpty = false;
            }
            Preconditions.checkState(wasEmpty);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        ViewPager$SavedState.AudioAttributesCompatParcelizer(this.state).set(null);
        this.state.RemoteActionCompatParcelizer();
    }

    /**
     * The result has lengthKey*3+13 bytes, and the first is 106-valueKey*7. Each later byte is the
     * previous byte plus the table byte at the running index plus 2, with the first table byte
     * read at 16-indexKey*12. A one-byte result skips the loop entirely.
     */
    private static void decodeString(short valueKey, short indexKey, byte lengthKey, Object[] out) {
        int length = lengthKey * 3 + 13;
        byte[] data = ENCODED_STRINGS;
        int value = 106 - valueKey * 7;
        int index = 16 - indexKey * 12;
        byte[] chars = new byte[length];
        int last = length - 1;
        decode: {
            int delta;
            int acc;
            int pos;
            if (data == null) {
                delta = index;
                acc = last;
                pos = 0;
            } else {
                chars[0] = (byte) value;
                pos = 1;
                if (last == 0) {
                    break decode;
                }
                delta = data[index];
                acc = value;
            }
            while (true) {
                index++;
                int current = pos;
                acc = acc + delta + 2;
                chars[current] = (byte) acc;
                pos = current + 1;
                if (current == last) {
                    break;
                }
                delta = data[index];
            }
        }
        out[0] = new String(chars, 0);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
