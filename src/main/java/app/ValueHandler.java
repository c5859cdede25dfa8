/*
 * Subclass of onActivityStarted whose overrides forward to the parent and cast the result back,
 * keeping the ValueHandler type. MediaBrowserCompat$SearchResultReceiver first runs a reflective
 * check on an Object[] of codes, held with a long marker in static fields of a class returned by
 * ClassResolver. When the marker is -1 or trails a reflectively read value by more than 1965, it
 * recomputes both from the application Context; then it throws unless the codes' first ints agree.
 * The private helpers derive every class, method and field name used by that check from char
 * arrays and the two byte tables.
 */
package app;

import o.DatadogGlideModule;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import o.SavedStateHandleController;
import o.cancelLoadInBackground;
import o.onActivityStarted;
import o.onCancelLoad;
import o.onCanceled;
import o.peek;
import o.setStateRestorationPolicy;
import o.stopLoading;

public final class ValueHandler<TranscodeType> extends onActivityStarted implements Cloneable {
    /**
     * Mixed with a fixed constant in decodeChars to form the mask applied to every decoded char,
     * so changing it changes every name decodeChars yields.
     */
    private static long xorKey = 5754322088350252166L;
    public static final int tableSize = 75;
    public static final int shiftValue = 19;
    /**
     * Byte source for decodeName; entry 2 also supplies the offset arguments for both helper-name
     * lookups.
     */
    private static byte[] encodedBytes = new byte[] {};
    /**
     * Byte source for decodeTableString; entries 8, 14 and 51 also serve directly as its
     * arguments.
     */
    public static final byte[] byteTable = {};

    ValueHandler(Glide newMajorVersion, SavedStateHandleController dataDir, Class<TranscodeType> transcodeClass, Context context) {
        super(newMajorVersion, dataDir, transcodeClass, context);
    }

    /**
     * This and each later override, apart from clone, pass their arguments to the same parent
     * method and cast the result; the cast throws ClassCastException if the parent returns any
     * other type.
     */
    @Override
    public final ValueHandler<TranscodeType> RemoteActionCompatParcelizer(setStateRestorationPolicy changeEvent) {
        return (ValueHandler) super.RemoteActionCompatParcelizer(changeEvent);
    }

    @Override
    public final ValueHandler<TranscodeType> AudioAttributesCompatParcelizer(peek cacheDiskWriter) {
        return (ValueHandler) super.AudioAttributesCompatParcelizer(cacheDiskWriter);
    }

    @Override
    public final ValueHandler<TranscodeType> RemoteActionCompatParcelizer(peek cacheDiskWriter) {
        return (ValueHandler) super.RemoteActionCompatParcelizer(cacheDiskWriter);
    }

    @Override
    public final ValueHandler<TranscodeType> write() {
        return (ValueHandler) super.write();
    }

    @Override
    public final ValueHandler<TranscodeType> AudioAttributesCompatParcelizer() {
        return (ValueHandler) super.AudioAttributesCompatParcelizer();
    }

    @Override
    public final ValueHandler<TranscodeType> RemoteActionCompatParcelizer() {
        return (ValueHandler) super.RemoteActionCompatParcelizer();
    }

    @Override
    public final ValueHandler<TranscodeType> IconCompatParcelizer() {
        return (ValueHandler) super.IconCompatParcelizer();
    }

    /**
     * Leaving the labelled block refresh jumps to the recompute path, while break resolved skips
     * it and goes straight to the code comparison. Every path reaching the comparison has assigned
     * codes; the only early exit is a missing Context.
     */
    @Override
    public final ValueHandler<TranscodeType> MediaBrowserCompat$SearchResultReceiver() {
        try {
            Object[] codes;
            resolved: {
                byte markerFieldKey;
                refresh: {
                    try {
                        // View.resolveSize(0, 0) returns 0 and TextUtils.indexOf on an empty
                        // string returns -1, so the first two arguments are 94 and 17.
                        Class holderClass = (Class) ClassResolver.resolve(94 - View.resolveSize(0, 0),
                                16 - TextUtils.indexOf("", '0', 0),
                                (char) (ViewConfiguration.getDoubleTapTimeout() >> 16));
                        markerFieldKey = (byte) 46;
                        byte fieldOffset = (byte) (byteTable[14] - 1);
                        // Key 46 with this offset is also what the marker write at the end of the
                        // recompute path uses, so both reach the same static long.
                        long storedMarker = holderClass.getField(decodeTableString(markerFieldKey, fieldOffset, (byte) (fieldOffset | 0x2e))).getLong(null);
                        // A stored marker of -1 sends control to the recompute path.
                        if (storedMarker == -1L) {
                            break refresh;
                        }
                        char[] encodedClassName = {};
                        int classSeed = 877 - ExpandableListView.getPackedPositionGroup(0L);
                        Object[] classNameOut = new Object[1];
                        decodeChars(encodedClassName, classSeed, classNameOut);
                        Class<?> sourceClass = Class.forName((String) classNameOut[0]);
                        char[] encodedMethodName = {};
                        int methodSeed = (ViewConfiguration.getJumpTapTimeout() >> 16) + 19973;
                        Object[] methodNameOut = new Object[1];
                        decodeChars(encodedMethodName, methodSeed, methodNameOut);
                        // Recompute when the current value exceeds the marker by more than 1965:
                        // marker 10000 with current 11000 keeps the cache, since 11965 is not
                        // below 11000, while current 12000 forces a recompute.
                        if (storedMarker + 1965L < ((Long) sourceClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflective failure in the marker check surfaces as a
                        // RuntimeException with no message.
                        throw new RuntimeException();
                    }
                    // Cached path: codes come from the static field that the recompute path fills,
                    // named by the same decodeTableString arguments.
                    int resolveSeed = 94 - KeyEvent.getDeadChar(0, 0);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class holderClass = (Class) ClassResolver.resolve(resolveSeed,
                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 16,
                            (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                    byte[] table = byteTable;
                    byte fieldOffset = (byte) (table[14] - 1);
                    codes = (Object[]) holderClass.getField(decodeTableString(fieldOffset, (byte) (fieldOffset | 0x17), (byte) table[51])).get(null);
                    break resolved;
                }
                char[] encodedClassName = {};
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int classSeed = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 36522;
                Object[] classNameOut = new Object[1];
                decodeChars(encodedClassName, classSeed, classNameOut);
                Class<?> sourceClass = Class.forName((String) classNameOut[0]);
                char[] encodedMethodName = {};
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int methodSeed = 19508 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                Object[] methodNameOut = new Object[1];
                decodeChars(encodedMethodName, methodSeed, methodNameOut);
                // The decoded name must denote a public static method with no parameters that
                // returns a Context or null.
                Context context = (Context) sourceClass.getMethod((String) methodNameOut[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context no codes are computed or stored and the comparison is skipped,
                // so the marker keeps its old value and the next call tries again.
                if (context == null) {
                    return (ValueHandler) super.MediaBrowserCompat$SearchResultReceiver();
                }
                int intValue;
                try {
                    // The helper is passed this instance and its Integer result is unboxed, so a
                    // null result throws NullPointerException.
                    Object[] invokeArgs = {this};
                    byte high = (byte) encodedBytes[2];
                    byte low = (byte) (high - 1);
                    Object[] helperClassNameOut = new Object[1];
                    // Both helper names come from encodedBytes[2] and the value one below it; they
                    // share the length offset, but the second call's start is one higher, moving
                    // its read window 15 entries earlier and its first value one lower.
                    decodeName(high, low, (byte) low, helperClassNameOut);
                    Class<?> helperClass = Class.forName((String) helperClassNameOut[0]);
                    byte secondLow = (byte) (encodedBytes[2] - 1);
                    byte secondHigh = (byte) encodedBytes[2];
                    Object[] helperMethodNameOut = new Object[1];
                    decodeName(secondLow, (byte) secondLow, secondHigh, helperMethodNameOut);
                    intValue = (Integer) helperClass.getMethod((String) helperMethodNameOut[0], Object.class).invoke(null, invokeArgs);
                } catch (Throwable e) {
                    // Method.invoke wraps the helper's own exception in InvocationTargetException;
                    // rethrowing the cause surfaces that exception, and a throwable with no cause
                    // is rethrown as is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // Slots follow the (Context, int) parameter order of the method looked up
                    // below, which must be static and return an Object[].
                    Object[] invokeArgs = new Object[2];
                    invokeArgs[1] = intValue;
                    invokeArgs[0] = context;
                    // TextUtils.lastIndexOf and indexOf on an empty string both return -1, making
                    // the first two arguments 94 and 17.
                    codes = (Object[]) ((Class) ClassResolver.resolve(TextUtils.lastIndexOf("", '0', 0) + 95,
                            TextUtils.indexOf("", '0', 0, 0) + 18, (char) TextUtils.indexOf("", "", 0, 0)))
                            .getMethod(decodeTableString((byte) 27, (byte) byteTable[8], (byte) (byteTable[14] - 1)), Context.class, int.class)
                            .invoke(null, invokeArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class holderClass = (Class) ClassResolver.resolve(94 - Color.alpha(0),
                        17 - (ViewConfiguration.getTouchSlop() >> 8), (char) View.getDefaultSize(0, 0));
                byte[] table = byteTable;
                byte fieldOffset = (byte) (table[14] - 1);
                // Codes are stored before the marker, so if reading the new marker fails, the old
                // marker stays and the next call recomputes again.
                holderClass.getField(decodeTableString(fieldOffset, (byte) (fieldOffset | 0x17), (byte) table[51])).set(null, codes);
                long longValue;
                try {
                    char[] encodedMarkerClassName = {};
                    int markerClassSeed = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 877;
                    Object[] markerClassNameOut = new Object[1];
                    decodeChars(encodedMarkerClassName, markerClassSeed, markerClassNameOut);
                    Class<?> markerSourceClass = Class.forName((String) markerClassNameOut[0]);
                    char[] encodedMarkerMethodName = {};
                    int markerMethodSeed = TextUtils.indexOf("", "") + 19973;
                    Object[] markerMethodNameOut = new Object[1];
                    decodeChars(encodedMarkerMethodName, markerMethodSeed, markerMethodNameOut);
                    longValue = ((Long) markerSourceClass.getDeclaredMethod((String) markerMethodNameOut[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // The marker saved is the value just read, so later calls take the cached path
                // until that value grows by more than 1965.
                Long marker = longValue;
                Class markerHolderClass = (Class) ClassResolver.resolve(93 - MotionEvent.axisFromString(""),
                        16 - TextUtils.lastIndexOf("", '0', 0), (char) (ViewConfiguration.getTapTimeout() >> 16));
                byte markerOffset = (byte) (byteTable[14] - 1);
                markerHolderClass.getField(decodeTableString(markerFieldKey, markerOffset, (byte) (markerOffset | 0x2e))).set(null, marker);
            }
            // codes[0] and codes[1] must each be a non-empty int[], and only their first entries
            // are compared; e.g. 5 and 5 go on to the parent call, while actual 3 against expected
            // 5 throws a RuntimeException with message 3.
            int expectedCode = ((int[]) codes[1])[0];
            int actualCode = ((int[]) codes[0])[0];
            if (actualCode != expectedCode) {
                // A DatadogGlideModule is built from both codes and 512 before the throw; the
                // instance is not kept.
                new DatadogGlideModule(actualCode, expectedCode, 512);
                throw new RuntimeException(String.valueOf(actualCode));
            }
            return (ValueHandler) super.MediaBrowserCompat$SearchResultReceiver();
        } catch (Throwable undeclared) {
            // Rethrows any Throwable unchanged through sneakyThrow, since this method declares no
            // checked exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final ValueHandler<TranscodeType> clone() throws CloneNotSupportedException {
        // Returns the parent's no-argument RemoteActionCompatParcelizer result, cast to
        // ValueHandler; Object.clone is not called.
        return (ValueHandler) super.RemoteActionCompatParcelizer();
    }

    @Override
    public final ValueHandler<TranscodeType> AudioAttributesCompatParcelizer(Class cls) {
        return (ValueHandler) super.AudioAttributesCompatParcelizer(cls);
    }

    @Override
    public final ValueHandler<TranscodeType> RatingCompat() {
        return (ValueHandler) super.RatingCompat();
    }

    @Override
    public final ValueHandler<TranscodeType> read(stopLoading value) {
        return (ValueHandler) super.read(value);
    }

    @Override
    public final ValueHandler<TranscodeType> read(DownsampleStrategy downsampleStrategy) {
        return (ValueHandler) super.read(downsampleStrategy);
    }

    @Override
    public final ValueHandler<TranscodeType> IconCompatParcelizer(onActivityStarted request) {
        return (ValueHandler) super.IconCompatParcelizer(request);
    }

    @Override
    public final ValueHandler<TranscodeType> read() {
        return (ValueHandler) super.read();
    }

    @Override
    public final ValueHandler<TranscodeType> write(DecodeFormat decodeFormat) {
        return (ValueHandler) super.write(decodeFormat);
    }

    @Override
    public final ValueHandler<TranscodeType> read(setStateRestorationPolicy changeEvent) {
        return (ValueHandler) super.read(changeEvent);
    }

    @Override
    public final ValueHandler<TranscodeType> AudioAttributesCompatParcelizer(Uri uri) {
        return (ValueHandler) super.AudioAttributesCompatParcelizer(uri);
    }

    @Override
    public final ValueHandler<TranscodeType> read(Object x) {
        return (ValueHandler) super.read(x);
    }

    @Override
    public final ValueHandler<TranscodeType> AudioAttributesCompatParcelizer(String str) {
        return (ValueHandler) super.AudioAttributesCompatParcelizer(str);
    }

    @Override
    public final ValueHandler<TranscodeType> MediaSessionCompat$ResultReceiverWrapper() {
        return (ValueHandler) super.MediaSessionCompat$ResultReceiverWrapper();
    }

    @Override
    public final ValueHandler<TranscodeType> MediaSessionCompat$Token() {
        return (ValueHandler) super.MediaSessionCompat$Token();
    }

    @Override
    public final ValueHandler<TranscodeType> read(int status, int height) {
        return (ValueHandler) super.read(status, height);
    }

    @Override
    public final ValueHandler<TranscodeType> read(int stopCountdown) {
        return (ValueHandler) super.read(stopCountdown);
    }

    @Override
    public final ValueHandler<TranscodeType> AudioAttributesCompatParcelizer(Priority priority) {
        return (ValueHandler) super.AudioAttributesCompatParcelizer(priority);
    }

    @Override
    public final ValueHandler<TranscodeType> AudioAttributesCompatParcelizer(onCancelLoad option, Object oldHandle) {
        return (ValueHandler) super.AudioAttributesCompatParcelizer(option, oldHandle);
    }

    @Override
    public final ValueHandler<TranscodeType> AudioAttributesCompatParcelizer(cancelLoadInBackground key) {
        return (ValueHandler) super.AudioAttributesCompatParcelizer(key);
    }

    @Override
    public final ValueHandler<TranscodeType> RemoteActionCompatParcelizer(float sampleSize) {
        return (ValueHandler) super.RemoteActionCompatParcelizer(sampleSize);
    }

    @Override
    public final ValueHandler<TranscodeType> IconCompatParcelizer(boolean isCameraView) {
        return (ValueHandler) super.IconCompatParcelizer(isCameraView);
    }

    @Override
    public final ValueHandler<TranscodeType> write(onCanceled startCountdown) {
        return (ValueHandler) super.write(startCountdown);
    }

    @Override
    public final ValueHandler<TranscodeType> AudioAttributesCompatParcelizer(boolean enabled) {
        return (ValueHandler) super.AudioAttributesCompatParcelizer(enabled);
    }

    // Decodes a char array into a string, writing the result to out[0].
    private static void decodeChars(char[] encoded, int seed, Object[] out) {
        // Two passes share a DecodeCursor for index and seed: the first mixes into longs, the
        // second narrows them to chars, and the output string has the input's length.
        DecodeCursor cursor = new DecodeCursor();
        cursor.seed = seed;
        int length = encoded.length;
        long[] mixed = new long[length];
        cursor.index = 0;
        while (cursor.index < encoded.length) {
            // Multiplication binds tighter than ^, so each char is XORed with index times seed and
            // with a constant mask; index 0 gets only the mask, while seed 877 adds 877 at index 1
            // and 1754 at index 2.
            mixed[cursor.index] = encoded[cursor.index]
                    ^ (long) cursor.index * cursor.seed
                    ^ (xorKey ^ 0x8f17783916c843a5L);
            cursor.index++;
        }
        char[] chars = new char[length];
        cursor.index = 0;
        while (cursor.index < encoded.length) {
            // The cast keeps only the low 16 bits, discarding the mask's upper bits.
            chars[cursor.index] = (char) (int) mixed[cursor.index];
            cursor.index++;
        }
        out[0] = new String(chars);
    }

    // Builds a string from running offsets in byteTable.
    private static String decodeTableString(byte start, byte lengthOffset, byte valueOffset) {
        // Output length is lengthOffset + 5, so lengthOffset must be above -5; the first byte is
        // valueOffset + 73, and reads start at byteTable[start + 4], moving one entry per later
        // byte.
        int length = lengthOffset + 5;
        byte[] table = byteTable;
        int value = valueOffset + 73;
        int position = start + 4;
        byte[] result = new byte[length];
        int index;
        // With no table, the first value becomes length minus value and reading starts one entry
        // later.
        if (table == null) {
            value = length + -value;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            // Each value is narrowed to a byte, so running values outside -128..127 wrap; e.g. 200
            // is stored as -56.
            result[index] = (byte) value;
            if (++index == length) {
                // A hibyte of 0 makes each char the unsigned byte value, 0 to 255.
                return new String(result, 0);
            }
            // Each next value subtracts the table entry: value 80 with entry 3 gives 77.
            value += -table[position];
            position++;
        }
    }

    // Builds a string from running offsets in encodedBytes, writing the result to out[0].
    private static void decodeName(int valueOffset, byte lengthOffset, short start, Object[] out) {
        // Position is incremented before each read, so the first delta comes from encodedBytes[19
        // - 15 * start]; e.g. start 1 reads index 4 first.
        int position = 18 - start * 15;
        // lengthOffset must be below 4 for a positive length; lengthOffset 1 gives 12 bytes, and
        // the first byte is valueOffset + 105.
        int length = 16 - lengthOffset * 4;
        int value = valueOffset + 105;
        byte[] table = encodedBytes;
        byte[] result = new byte[length];
        int index;
        if (table == null) {
            value = position + length + 2;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            int next = index + 1;
            result[index] = (byte) value;
            if (next == length) {
                out[0] = new String(result, 0);
                return;
            }
            byte delta = table[position];
            index = next;
            // Each later value adds the table entry plus 2: value 110 with delta 5 gives 117.
            value = value + delta + 2;
        }
    }

    /**
     * The cast to T is erased at run time, so t leaves unchanged whatever its type; the
     * RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
