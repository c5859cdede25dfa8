/*
 * Compares two int values held in a cached array before letting the dialog continue. Each run
 * reads a stored time from a static field on a class found through ClassResolver. If that time is
 * -1, or is more than 2033 behind a current time from a reflected method, run computes a fresh
 * array through two reflected calls and stores it with the new time. Otherwise it reads the stored
 * array. Class, field and method names are rebuilt at runtime by decodeChars, decodeName and
 * decodeClassName. The dialog callback runs only when element 0 and element 1 hold equal values.
 */
package o;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.prirero.android.branding.set.SetBrandingDialog;

import java.util.ArrayList;

public final class BrandingRunnable implements Runnable {
    /**
     * Byte table that decodeName walks by index; its entries also supply the start, step and seed
     * arguments of each decodeName call.
     */
    public static final byte[] NAME_TABLE = {};
    public static final int NAME_TABLE_KEY;
    /**
     * Read by decodeClassName; its element 5 also supplies the arguments used to rebuild the class
     * and method names on the refresh path.
     */
    private static byte[] classNameTable;
    public static final int CLASS_NAME_KEY;
    /**
     * Mixed by XOR with a fixed constant in decodeChars, both as the reorder key and as the
     * per-position multiplier.
     */
    private static long charKey;

    static {
        NAME_TABLE_KEY = 144;
        classNameTable = new byte[]{};
        CLASS_NAME_KEY = 147;
        charKey = 7795276175748963108L;
    }

    /**
     * Keeps the dialog whose input-text callback run invokes after the comparison.
     */
    public BrandingRunnable(SetBrandingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Inner blocks that catch Exception replace it with a bare RuntimeException, losing the
        // cause; anything else reaches the caller unchanged through sneakyThrow.
        try {
            Object[] values;
            // Every path out of this block leaves values assigned, either with the cached array or
            // with a freshly computed one.
            loaded: {
                // Declared outside refresh because the write-back at the end reuses this key to
                // rebuild the same timestamp field name.
                byte storedKey;
                // Leaving this block recomputes the values and stores them back.
                refresh: {
                    try {
                        // lastIndexOf on an empty string returns -1, so first is 94, and
                        // resolveSizeAndState(0, 0, 0) gives 0. The child packed position is
                        // negative, which makes the char 0. Every ClassResolver.resolve call in
                        // run works out to (94, 17, 0) in the same way.
                        int first = 93 - TextUtils.lastIndexOf("", '0');
                        int second = View.resolveSizeAndState(0, 0, 0) + 17;
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class<?> holder = (Class<?>) ClassResolver.resolve(first, second,
                                (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1));
                        // The same start, step and key rebuild this field name again when the new
                        // time is stored.
                        byte nameStart = NAME_TABLE[40];
                        byte nameStep = NAME_TABLE[29];
                        storedKey = (byte) 41;
                        long stored = holder.getField(decodeName(nameStart, nameStep, storedKey)).getLong(null);
                        // -1 marks a time that was never stored, so the cache is rebuilt.
                        if (stored == -1L) {
                            break refresh;
                        }
                        char[] encodedClass = {};
                        int classOffset = Color.alpha(0);
                        Object[] className = new Object[1];
                        // decodeChars returns its string through out[0]; Color.alpha(0) makes the
                        // offset 0.
                        decodeChars(encodedClass, classOffset, className);
                        Class<?> ownerClass = Class.forName((String) className[0]);
                        char[] encodedMethod = {};
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        // Thread time is not below -1, so the offset is 1 - 1 = 0.
                        int methodOffset = 1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                        Object[] methodName = new Object[1];
                        decodeChars(encodedMethod, methodOffset, methodName);
                        // Rebuilds the cache once the current value runs more than 2033 past the
                        // stored one: stored 1000 with current 3034 rebuilds, current 3033 keeps
                        // it.
                        if (stored + 2033L < ((Long) ownerClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    int first = (ViewConfiguration.getWindowTouchSlop() >> 8) + 94;
                    int second = TextUtils.getCapsMode("", 0, 0) + 17;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class<?> holder = (Class<?>) ClassResolver.resolve(first, second,
                            (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1));
                    byte[] table = NAME_TABLE;
                    byte nameStart = (byte) (table[35] - 1);
                    // Cache hit: reads the stored array from the static field on the holder class.
                    values = (Object[]) holder.getField(decodeName(nameStart, (byte) (nameStart | 0xa), (byte) (table[54] - 1))).get(null);
                    break loaded;
                }
                int computed;
                try {
                    // Passes this runnable as the only argument; the Integer that comes back feeds
                    // the next reflected call.
                    Object[] arguments = {this};
                    byte nameStart = (byte) (classNameTable[5] - 1);
                    byte nameIndex = classNameTable[5];
                    Object[] className = new Object[1];
                    decodeClassName(nameStart, nameIndex, (byte) (nameIndex - 1), className);
                    Class<?> ownerClass = Class.forName((String) className[0]);
                    byte methodStart = classNameTable[5];
                    byte methodIndex = (byte) (methodStart - 1);
                    Object[] methodName = new Object[1];
                    decodeClassName(methodStart, methodIndex, methodIndex, methodName);
                    computed = ((Integer) ownerClass.getMethod((String) methodName[0], Object.class).invoke(null, arguments)).intValue();
                } catch (Throwable e) {
                    // Reflective invoke wraps errors from the target in InvocationTargetException;
                    // rethrowing the cause surfaces the target's own error.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] arguments = {computed};
                    Class<?> holder = (Class<?>) ClassResolver.resolve((ViewConfiguration.getScrollDefaultDelay() >> 16)
                            + 94, 17 - TextUtils.getOffsetBefore("", 0),
                            (char) (ViewConfiguration.getDoubleTapTimeout() >> 16));
                    byte nameStart = NAME_TABLE[29];
                    byte nameStep = (byte) (NAME_TABLE[35] - 1);
                    // Turns the computed int into the array whose elements 0, 1 and 2 are read
                    // after the block.
                    values = (Object[]) holder.getMethod(decodeName(nameStart, nameStep, nameStep), int.class).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class<?> holder = (Class<?>) ClassResolver.resolve(TextUtils.indexOf("", '0', 0) + 95,
                        17 - View.combineMeasuredStates(0, 0), (char) View.MeasureSpec.getMode(0));
                byte[] table = NAME_TABLE;
                byte nameStart = (byte) (table[35] - 1);
                // Stores the new array in the same static field the cache-hit path reads.
                holder.getField(decodeName(nameStart, (byte) (nameStart | 0xa), (byte) (table[54] - 1))).set(null, values);
                long current;
                try {
                    char[] encodedClass = {};
                    int classOffset = ExpandableListView.getPackedPositionGroup(0L);
                    Object[] className = new Object[1];
                    decodeChars(encodedClass, classOffset, className);
                    Class<?> ownerClass = Class.forName((String) className[0]);
                    char[] encodedMethod = {};
                    int methodOffset = TextUtils.getOffsetAfter("", 0);
                    Object[] methodName = new Object[1];
                    decodeChars(encodedMethod, methodOffset, methodName);
                    current = ((Long) ownerClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedCurrent = current;
                Class<?> storedHolder = (Class<?>) ClassResolver.resolve(MotionEvent.axisFromString("") + 95,
                        16 - ExpandableListView.getPackedPositionChild(0L),
                        (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                byte[] storedTable = NAME_TABLE;
                // Stores the fresh time under the field name read at the start, so later runs
                // reuse the array until the 2033 window passes.
                storedHolder.getField(decodeName(storedTable[40], storedTable[29], storedKey)).set(null, boxedCurrent);
            }
            // Each value is the first slot of an int array: element 1 is compared with element 0,
            // and element 2 is cast to String.
            int expected = ((int[]) values[1])[0];
            int actual = ((int[]) values[0])[0];
            // On a mismatch, unboxing the null Integer for the toast text throws
            // NullPointerException, so run ends before show and the dialog callback is not
            // reached.
            if (actual != expected) {
                new ArrayList<>().add((String) values[2]);
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            // Reached only when the two values are equal.
            this.dialog._lambda$showInputText$3$com_prirero_android_branding_set_SetBrandingDialog();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private final SetBrandingDialog dialog;

    // Decodes a string from the given chars; the first four chars act as the key.
    private static void decodeChars(char[] input, int offset, Object[] out) {
        DecodeState state = new DecodeState();
        char[] chars = StringDecoder.reorder(charKey ^ 0x539bfe8e48a80448L, input, offset);
        state.index = 4;
        while (state.index < chars.length) {
            // offset counts payload positions from 0. Each payload char is XORed with key char
            // index % 4 and with offset times the mixed key, truncated to 16 bits.
            state.offset = state.index - 4;
            chars[state.index] = (char) (chars[state.index]
                    ^ chars[state.index % 4]
                    ^ state.offset * (charKey ^ 0x539bfe8e48a80448L));
            state.index++;
        }
        // Skips the four key chars; an input of exactly four chars yields an empty string.
        out[0] = new String(chars, 4, chars.length - 4);
    }

    // Builds a string from the running sum over NAME_TABLE.
    private static String decodeName(short lengthKey, short indexKey, short seedKey) {
        byte[] table = NAME_TABLE;
        // Example: lengthKey 21, indexKey 2 and seedKey 5 start reading at table index 31, with a
        // first byte of 78 and a length of 10.
        int index = 37 - indexKey * 3;
        int seed = seedKey + 73;
        int length = 31 - lengthKey;
        byte[] out = new byte[length];
        int last = length - 1;
        int value = last;
        decode: {
            int delta;
            int pos;
            if (table == null) {
                delta = seed;
                pos = 0;
            } else {
                pos = 0;
                // The first byte is the seed itself; each later byte takes the previous value
                // minus the next table entry minus 16.
                out[pos] = (byte) seed;
                if (pos == last) {
                    break decode;
                }
                pos++;
                delta = table[index];
                value = seed;
            }
            while (true) {
                index++;
                value = value + -delta - 16;
                out[pos] = (byte) value;
                if (pos == last) {
                    break;
                }
                pos++;
                delta = table[index];
            }
        }
        // String(byte[], int hibyte) puts hibyte 0 above each byte, so every byte maps to a char
        // from 0 to 255.
        return new String(out, 0);
    }

    // Builds a string from the running sum over classNameTable.
    private static void decodeClassName(short valueKey, byte indexKey, short lengthKey, Object[] out) {
        // Example: valueKey 3, indexKey 1 and lengthKey 2 give a first value of 103, a start index
        // of 19 and a length of 8.
        int value = 106 - valueKey;
        int index = indexKey * 15 + 4;
        int length = 16 - lengthKey * 4;
        byte[] table = classNameTable;
        byte[] chars = new byte[length];
        int pos;
        if (table == null) {
            value = index - value + 2;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            // The current value is written before the length check, so length 1 yields one byte;
            // each later value subtracts the table entry and adds 2.
            chars[pos] = (byte) value;
            if (next == length) {
                out[0] = new String(chars, 0);
                return;
            }
            value = value - table[index] + 2;
            index++;
            pos = next;
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unchanged and Java accepts a checked
        // type. The RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
