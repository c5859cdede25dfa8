/*
 * Declares the callbacks a visitable type uses to describe a JSON array's element format, and
 * Base, whose element callbacks do nothing and which holds a SerializerProvider. Base.getProvider
 * does more than return the field: it reads a cached timestamp and a cached Object[] state from
 * static fields of classes looked up by ClassResolver. If the timestamp is -1 or past its window,
 * it rebuilds the state from an application Context and a value computed for this instance, then
 * stores the new state and the current clock reading. It then compares the first ints of state[1]
 * and state[0], returns the provider when they match and throws when they differ. The private
 * decodeName helpers build the class, method and field names that these reflective calls need,
 * from the static tables.
 */
package com.fasterxml.jackson.databind.jsonFormatVisitors;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.util.ArrayList;
import java.util.List;

import o.ClassResolver;
import o.DecodeState;

/**
 * Callback accepted by {@link JsonFormatVisitable}
 * when it introspects contents of a JSON Array type.
 */
public interface JsonArrayFormatVisitor extends JsonFormatVisitorWithSerializerProvider
{
	/*
    /**********************************************************
    /* Element visits
    /**********************************************************
     */

    /**
     * Callback called when the array type has simple elements that
     * cannot be further described by type.
     * 
     * @param format Expected element datatype. Never null.
     */
    public void itemsFormat(JsonFormatTypes format) throws JsonMappingException;

    /**
     * Callback called when the array type had advanced elements,
     * like Objects or mixed types.
     * 
     * @param handler Description for elements the array has
     * @param elementType Declared type of contents
     */
    public void itemsFormat(JsonFormatVisitable handler, JavaType elementType)
        throws JsonMappingException;

    /*
    /**********************************************************
    /* Base implementation
    /**********************************************************
     */

    public static class Base
        implements JsonArrayFormatVisitor
    {
        /**
         * Static tables read by index in the decoders: stringDataB feeds decodeNameB, stringDataC
         * feeds decodeNameC and stringDataD feeds decodeNameD.
         */
        public static final byte[] stringDataB = {};
        public static final int seedB;
        public static final byte[] stringDataD;
        public static final int seedD;
        private static byte[] stringDataC;
        public static final int seedC;
        /**
         * charKey is XORed with a long constant and cut to an int in decodeNameA, and that int is
         * subtracted from every decoded char.
         */
        private static int charKey;

        /**
         * Provider handed back by getProvider; it stays null after the no-argument constructor
         * until setProvider is called.
         */
        protected SerializerProvider _provider;

        static {
            seedB = 212;
            stringDataD = new byte[]{};
            seedD = 30;
            stringDataC = new byte[]{};
            seedC = 110;
            charKey = 170743585;
        }

        public Base() { }
        public Base(SerializerProvider p) { _provider = p; }

        /**
         * Returns the provider after running the cached integrity check;
         * the cached check result is refreshed once it is missing or expired.
         */
        @Override
        public SerializerProvider getProvider() {
            // The outer try sends every Throwable, including checked causes unwrapped from
            // reflective calls, through rethrow, so getProvider needs no throws clause.
            try {
                Object[] state;
                // Leaving the lookup block means state came from the cache; a break out of refresh
                // means the cache is stale and falls through to the rebuild code below it.
                lookup: {
                    refresh: {
                        try {
                            // The class resolved here carries a static long field that holds the
                            // clock value of the last rebuild.
                            int resolveId = 111 - Color.blue(0);
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class holder = (Class) ClassResolver.resolve(resolveId,
                                    (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 16,
                                    (char) Color.green(0));
                            byte fieldFirst = (byte) stringDataD[32];
                            byte fieldSecond = (byte) stringDataD[25];
                            long cachedTime = holder.getField(decodeNameD(fieldFirst, fieldSecond, (byte) fieldSecond)).getLong(null);
                            // -1 marks a cache that was never filled, so the state is rebuilt.
                            if (cachedTime == -1L) {
                                break refresh;
                            }
                            // The cache counts as fresh for 1955 clock units after cachedTime; for
                            // example, a cachedTime of 10000 gives an expiry of 11955, so a
                            // reading of 11956 forces a rebuild.
                            long expiry = cachedTime + 1955L;
                            char[] clockClassData = {};
                            int clockClassShift = (ViewConfiguration.getFadingEdgeLength() >> 16) + 21;
                            int clockClassLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 22;
                            long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            int clockClassOffset = 247 - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1);
                            Object[] clockClassName = new Object[1];
                            // decodeNameA writes the class name into clockClassName[0]; the method
                            // decoded next is called statically with no arguments and must return
                            // a Long.
                            decodeNameA(true, clockClassData, clockClassShift, clockClassLength, clockClassOffset, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            char[] clockMethodData = {};
                            int clockMethodShift = 14 - ExpandableListView.getPackedPositionChild(0L);
                            int clockMethodLength = 14 - android.os.Process.getGidForName("");
                            int clockMethodOffset = View.combineMeasuredStates(0, 0) + 252;
                            Object[] clockMethodName = new Object[1];
                            decodeNameA(false, clockMethodData, clockMethodShift, clockMethodLength, clockMethodOffset, clockMethodName);
                            if (expiry < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any failure in the freshness check, such as a missing field or
                            // class, turns into a RuntimeException with no message or cause.
                            throw new RuntimeException();
                        }
                        // Fresh-cache path: reads the Object[] state from a static field; the name
                        // comes from the same stringDataD bytes as the time field, with the two
                        // indices swapped.
                        Class cache = (Class) ClassResolver.resolve(111
                                - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 16,
                                (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                        byte[] cacheFieldData = stringDataD;
                        byte cacheFirst = (byte) cacheFieldData[25];
                        byte cacheSecond = (byte) cacheFieldData[32];
                        state = (Object[]) cache.getField(decodeNameD(cacheFirst, cacheSecond, (byte) cacheSecond)).get(null);
                        break lookup;
                    }
                    // Rebuild path: a static no-argument method on a class decoded at runtime must
                    // return a Context or null.
                    char[] appClassData = {};
                    int appClassShift = 9 - ImageFormat.getBitsPerPixel(0);
                    int appClassLength = (android.os.Process.myPid() >> 22) + 26;
                    int appClassOffset = 247 - TextUtils.indexOf("", '0');
                    Object[] appClassName = new Object[1];
                    decodeNameA(true, appClassData, appClassShift, appClassLength, appClassOffset, appClassName);
                    Class<?> appClass = Class.forName((String) appClassName[0]);
                    char[] appMethodData = {};
                    float friction = ViewConfiguration.getScrollFriction();
                    int appMethodShift = (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) + 16;
                    int appMethodLength = 17 - TextUtils.lastIndexOf("", '0', 0, 0);
                    long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int appMethodOffset = (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1) + 256;
                    Object[] appMethodName = new Object[1];
                    decodeNameA(true, appMethodData, appMethodShift, appMethodLength, appMethodOffset, appMethodName);
                    Context context = (Context) appClass.getMethod((String) appMethodName[0]).invoke(null, (Object[]) null);
                    // The application context is used when one exists; with no context the
                    // provider is returned at once, with no comparison and no cache update.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        return _provider;
                    }
                    int hash;
                    // Computes an int for this instance through a static method that takes one
                    // Object argument.
                    try {
                        Object[] hashArgs = {this};
                        byte hashFirst = (byte) stringDataC[7];
                        byte hashSecond = (byte) stringDataC[25];
                        byte hashThird = (byte) stringDataC[32];
                        Object[] hashClassName = new Object[1];
                        decodeNameC(hashFirst, hashSecond, hashThird, hashClassName);
                        Class<?> hashClass = Class.forName((String) hashClassName[0]);
                        byte methodFirst = (byte) stringDataC[7];
                        byte methodSecond = (byte) stringDataC[31];
                        Object[] hashMethodName = new Object[1];
                        decodeNameC(methodFirst, methodSecond, (byte) (methodSecond & 0x38), hashMethodName);
                        hash = (Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, hashArgs);
                    } catch (Throwable e) {
                        // Reflective failures are unwrapped, so the target method's own exception
                        // surfaces instead of InvocationTargetException; without a cause the
                        // original throwable is rethrown.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The arguments are the context, the computed int and the constant 4;
                        // getMethod only finds the method if the decoded first parameter type and
                        // the two int types match its signature.
                        Object[] checkArgs = new Object[3];
                        checkArgs[2] = 4;
                        checkArgs[1] = hash;
                        checkArgs[0] = context;
                        byte classFirst = (byte) (stringDataB[27] - 1);
                        byte classSecond = (byte) stringDataB[27];
                        Class<?> checkClass = Class.forName(decodeNameB(classFirst, classSecond, (byte) classSecond));
                        byte methodFirst = (byte) stringDataB[27];
                        byte methodSecond = (byte) (methodFirst - 1);
                        String checkMethod = decodeNameB(methodFirst, methodSecond, (byte) methodSecond);
                        Class[] paramTypes = new Class[3];
                        byte typeFirst = (byte) stringDataC[25];
                        byte typeThird = (byte) stringDataC[25];
                        Object[] contextClassName = new Object[1];
                        decodeNameC(typeFirst, (byte) (typeFirst | 0x25), typeThird, contextClassName);
                        paramTypes[0] = Class.forName((String) contextClassName[0]);
                        paramTypes[1] = int.class;
                        paramTypes[2] = int.class;
                        // The returned array must hold an int[] at index 0 and at index 1, because
                        // both paths read them after the lookup block.
                        state = (Object[]) checkClass.getMethod(checkMethod, paramTypes).invoke(null, checkArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Stores the new state in the same static field that the fresh path reads, and
                    // then records the time, so a later call inside the window takes the cached
                    // path.
                    int storeId = Color.blue(0) + 111;
                    long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    Class store = (Class) ClassResolver.resolve(storeId,
                            16 - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1),
                            (char) (1 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)));
                    byte[] stateFieldData = stringDataD;
                    byte stateFirst = (byte) stateFieldData[25];
                    byte stateSecond = (byte) stateFieldData[32];
                    store.getField(decodeNameD(stateFirst, stateSecond, (byte) stateSecond)).set(null, state);
                    // The clock is read the same way as in the freshness check: a static
                    // no-argument method that returns a Long.
                    long now;
                    try {
                        char[] clockClassData = {};
                        int clockClassShift = TextUtils.indexOf("", '0', 0, 0) + 22;
                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int clockClassLength = 23 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int clockClassOffset = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 248;
                        Object[] clockClassName = new Object[1];
                        decodeNameA(true, clockClassData, clockClassShift, clockClassLength, clockClassOffset, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        char[] clockMethodData = {};
                        int clockMethodShift = 15 - TextUtils.indexOf("", "", 0);
                        int clockMethodLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 15;
                        int clockMethodOffset = 252 - View.resolveSizeAndState(0, 0, 0);
                        Object[] clockMethodName = new Object[1];
                        decodeNameA(false, clockMethodData, clockMethodShift, clockMethodLength, clockMethodOffset, clockMethodName);
                        now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Boxed because Field.set takes an Object; for a primitive long field,
                    // reflection unboxes it again.
                    Long boxedNow = now;
                    int timeStoreId = 111 - View.resolveSize(0, 0);
                    float minVolume = AudioTrack.getMinVolume();
                    Class timeStore = (Class) ClassResolver.resolve(timeStoreId,
                            16 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            (char) View.combineMeasuredStates(0, 0));
                    byte[] timeFieldData = stringDataD;
                    byte timeFirst = (byte) timeFieldData[32];
                    byte timeSecond = (byte) timeFieldData[25];
                    timeStore.getField(decodeNameD(timeFirst, timeSecond, (byte) timeSecond)).set(null, boxedNow);
                }
                // Both paths reach this point with state set. If an element is not an int[] or is
                // empty, a ClassCastException or ArrayIndexOutOfBoundsException leaves through
                // rethrow.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual != expected) {
                    // On a mismatch, two static methods on resolved classes each receive the whole
                    // state array; their results go into a local list, and an exception from
                    // either call escapes before the final throw.
                    List list = new ArrayList<>();
                    Object firstResult;
                    try {
                        Object[] reportArgs = {state};
                        float length = PointF.length(0.0F, 0.0F);
                        firstResult = ((Class) ClassResolver.resolve(1172
                                - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), TextUtils.getTrimmedLength("") + 22,
                                (char) (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                                .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(firstResult);
                    Object secondResult;
                    try {
                        Object[] reportArgs = {state};
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        float friction = ViewConfiguration.getScrollFriction();
                        secondResult = ((Class) ClassResolver.resolve(1173
                                - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1),
                                23 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1),
                                (char) KeyEvent.keyCodeFromString("")))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(secondResult);
                    // The message is the decimal form of the actual value, for example "42" when
                    // state[0][0] is 42.
                    throw new RuntimeException(String.valueOf(actual));
                }
                return _provider;
            } catch (Throwable thrown) {
                // rethrow never returns; the throw keyword only satisfies flow analysis, and the
                // caller sees the original throwable unchanged.
                throw rethrow(thrown);
            }
        }

        @Override
        public void setProvider(SerializerProvider p) {
            // Replaces only the provider; the cached state and timestamp stay as they were.
            _provider = p;
        }

        /**
         * Decodes a char-encoded name: offsets each char, optionally rotates
         * by {@code shift} and optionally reverses the result.
         */
        private static void decodeNameA(boolean reverse, char[] data, int shift, int length, int offset, Object[] out) {
            // DecodeState holds the loop index, the char just read and the shift; a new instance
            // per call means no state is shared between calls.
            DecodeState state = new DecodeState();
            char[] decoded = new char[length];
            state.index = 0;
            while (state.index < length) {
                state.read = data[state.index];
                // Each output char is the input char plus offset, minus the int derived from
                // charKey; the arithmetic wraps within the 16-bit char range.
                decoded[state.index] = (char) (state.read + offset);
                decoded[state.index] -= (int) (charKey ^ 0x4cc8825d0a2d57b4L);
                state.index++;
            }
            // Rotates left by shift: copy[shift..length) goes to the front and the first shift
            // chars go to the end, so length 5 and shift 2 turn abcde into cdeab; shift must not
            // exceed length.
            if (shift > 0) {
                state.write = shift;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - state.write, state.write);
                System.arraycopy(copy, state.write, decoded, 0, length - state.write);
            }
            // Reversal runs after the rotation, so cdeab becomes baedc.
            if (reverse) {
                char[] reversed = new char[length];
                state.index = 0;
                while (state.index < length) {
                    reversed[state.index] = decoded[length - state.index - 1];
                    state.index++;
                }
                decoded = reversed;
            }
            out[0] = new String(decoded);
        }

        // Decodes a field name from stringDataD.
        private static String decodeNameD(byte sizeSeed, int offsetSeed, byte valueSeed) {
            // The first output byte is valueSeed*54+65, and each later byte adds data[position]+2
            // to the one before; position is incremented before each read, so reads begin at index
            // 8 - 4*offsetSeed.
            int current = valueSeed * 54 + 65;
            int position = 7 - offsetSeed * 4;
            byte[] data = stringDataD;
            // Output length is sizeSeed*26+5, so a sizeSeed of 0 yields 5 bytes.
            int size = sizeSeed * 26 + 5;
            byte[] result = new byte[size];
            int count;
            if (data == null) {
                count = 0;
                current = size + current + 2;
            } else {
                count = 0;
            }
            while (true) {
                position++;
                result[count] = (byte) current;
                if (++count == size) {
                    // The String(byte[], int) constructor with a high byte of 0 maps each byte b
                    // to the char (b & 0xff).
                    return new String(result, 0);
                }
                current = current + data[position] + 2;
            }
        }

        // Decodes a class or method name from stringDataB.
        private static String decodeNameB(short offsetSeed, int valueSeed, short sizeSeed) {
            // The first byte is 114 - 3*valueSeed, and each later byte adds data[position]-16;
            // reads start at index 7 - 3*offsetSeed.
            int current = 114 - valueSeed * 3;
            int position = 7 - offsetSeed * 3;
            byte[] data = stringDataB;
            // Length is sizeSeed*50+4, so a sizeSeed of 0 takes three deltas to produce four
            // bytes.
            int size = sizeSeed * 50 + 4;
            byte[] result = new byte[size];
            int last = size - 1;
            int count;
            if (data == null) {
                current = last + position - 16;
                position++;
                count = 0;
            } else {
                count = 0;
            }
            while (true) {
                result[count] = (byte) current;
                if (count == last) {
                    return new String(result, 0);
                }
                count++;
                byte delta = data[position];
                position++;
                current = current + delta - 16;
            }
        }

        // Decodes a class or method name from stringDataC into out[0].
        private static void decodeNameC(short sizeSeed, byte offsetSeed, byte valueSeed, Object[] out) {
            byte[] data = stringDataC;
            // Length is 23 - 7*sizeSeed, so a sizeSeed of 1 gives 16 chars; the first is
            // valueSeed+97, and each later one adds data[index]-4, with index starting at 41 -
            // offsetSeed.
            int size = 23 - sizeSeed * 7;
            int position = 41 - offsetSeed;
            int current = valueSeed + 97;
            byte[] result = new byte[size];
            int count = -1;
            int last = size - 1;
            int index;
            if (data == null) {
                index = position + 1;
                count = -1;
                current = position + last - 4;
            } else {
                index = position;
            }
            while (true) {
                count++;
                result[count] = (byte) current;
                if (count == last) {
                    // The result goes out through out[0] rather than a return value, as with
                    // decodeNameA.
                    out[0] = new String(result, 0);
                    return;
                }
                byte delta = data[index];
                index++;
                current = current + delta - 4;
            }
        }

        /**
         * Base ignores simple element formats; a subclass overrides this to record them.
         */
        @Override
        public void itemsFormat(JsonFormatTypes format) throws JsonMappingException { }

        /**
         * Base also ignores structured element types, so neither the handler nor elementType is
         * visited here.
         */
        @Override
        public  void itemsFormat(JsonFormatVisitable handler, JavaType elementType) throws JsonMappingException { }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the same throwable object is thrown and the
            // compiler treats it as unchecked at each call site.
            throw (T) thrown;
        }
    }
}
