/*
 * Converts a pending result into the value returned by HistoryClient.zzb, but first runs a state
 * check whose class, method and field names are built at run time by the four decoders from the
 * static tables. convert reads a stored timestamp from a holder class obtained through
 * ClassResolver.write and, if it is still fresh, reuses a stored state array. Otherwise it obtains
 * a context, computes a check value from this converter, fetches a new state array, then stores
 * that array and the current time. The first ints of state[0] and state[1] are then compared; a
 * mismatch sends both values and two reports to DatadogGlideModule and throws.
 */
package com.google.android.gms.fitness;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.fitness.result.DailyTotalResult;

import java.util.ArrayList;
import java.util.List;

import o.BatchFileOrchestrator$deleteObsoleteFiles$1;
import o.DatadogGlideModule;
import o.FileExtKt$mkdirsSafe$1;
import o.ClassResolver;

final class zzi implements PendingResultUtil.ResultConverter {
    /**
     * Masked key words; decrypt unmasks a copy and never writes this array, which initCipherKey
     * sets.
     */
    private static int[] cipherKey;
    public static final byte[] reflectionNameData = {};
    public static final int REFLECTION_NAME_SEED;
    public static final byte[] fieldNameData;
    public static final int FIELD_NAME_SEED;
    /**
     * Read by decodeString, and indexed directly in convert to derive decodeString's length,
     * offset and seed arguments.
     */
    private static byte[] stringData;
    public static final int STRING_DATA_SEED;
    /**
     * Shared converter instance, created last in the static block so cipherKey is already set when
     * its first conversion decrypts anything.
     */
    static final PendingResultUtil.ResultConverter zzjz;

    static {
        REFLECTION_NAME_SEED = 96;
        fieldNameData = new byte[]{};
        FIELD_NAME_SEED = 63;
        stringData = new byte[]{};
        STRING_DATA_SEED = 6;
        initCipherKey();
        zzjz = new zzi();
    }

    // Decrypts a block-encoded string with the cipher key and stores it in out[0].
    private static void decrypt(int[] encrypted, int length, Object[] out) {
        FileExtKt$mkdirsSafe$1 state = new FileExtKt$mkdirsSafe$1();
        char[] block = new char[4];
        // Each input int yields two 16-bit chars, so the buffer holds twice as many chars as there
        // are ints.
        char[] chars = new char[encrypted.length << 1];
        int[] key = cipherKey;
        // The long mask is XORed with each widened key word and cast back to int, so only its low
        // 32 bits, 0x35f067dd, affect the result.
        if (key != null) {
            int keyLength = key.length;
            int[] unmasked = new int[keyLength];
            for (int index = 0; index < keyLength; index++) {
                unmasked[index] = (int) (key[index] ^ 0x8d14fb9a35f067ddL);
            }
            key = unmasked;
        }
        // Works on a copy, so the per-block calls below never receive cipherKey itself.
        int[] roundKeys = (int[]) key.clone();
        state.IconCompatParcelizer = 0;
        // Each pass consumes two ints (64 bits), so the input length must be even; the first int
        // is split into high and low chars, e.g. 0x12345678 gives 0x1234 then 0x5678.
        while (state.IconCompatParcelizer < encrypted.length) {
            block[0] = (char) (encrypted[state.IconCompatParcelizer] >> 16);
            block[1] = (char) encrypted[state.IconCompatParcelizer];
            block[2] = (char) (encrypted[state.IconCompatParcelizer + 1] >> 16);
            block[3] = (char) encrypted[state.IconCompatParcelizer + 1];
            state.RemoteActionCompatParcelizer = (block[0] << 16) + block[1];
            state.read = (block[2] << 16) + block[3];
            FileExtKt$mkdirsSafe$1.IconCompatParcelizer(roundKeys);
            // Sixteen Feistel rounds: XOR the left half with roundKeys[round], XOR the right half
            // with a function of the left, then swap halves.
            for (int round = 0; round < 16; round++) {
                state.RemoteActionCompatParcelizer ^= roundKeys[round];
                state.read = FileExtKt$mkdirsSafe$1.RemoteActionCompatParcelizer(state.RemoteActionCompatParcelizer) ^ state.read;
                int swap = state.RemoteActionCompatParcelizer;
                state.RemoteActionCompatParcelizer = state.read;
                state.read = swap;
            }
            // The extra swap undoes the swap from the last round, after which roundKeys[16] and
            // roundKeys[17] are XORed in, so the key needs at least 18 words.
            int swap = state.RemoteActionCompatParcelizer;
            state.RemoteActionCompatParcelizer = state.read;
            state.read = swap;
            state.read ^= roundKeys[16];
            state.RemoteActionCompatParcelizer ^= roundKeys[17];
            int left = state.RemoteActionCompatParcelizer;
            int right = state.read;
            block[0] = (char) (state.RemoteActionCompatParcelizer >>> 16);
            block[1] = (char) state.RemoteActionCompatParcelizer;
            block[2] = (char) (state.read >>> 16);
            block[3] = (char) state.read;
            FileExtKt$mkdirsSafe$1.IconCompatParcelizer(roundKeys);
            // Output chars sit at twice the int index; for the pair starting at int 2 they fill
            // chars 4 to 7.
            chars[state.IconCompatParcelizer << 1] = block[0];
            chars[(state.IconCompatParcelizer << 1) + 1] = block[1];
            chars[(state.IconCompatParcelizer << 1) + 2] = block[2];
            chars[(state.IconCompatParcelizer << 1) + 3] = block[3];
            state.IconCompatParcelizer += 2;
        }
        // Only the first length chars are kept, dropping padding from the last block; length may
        // not exceed twice the int count.
        out[0] = new String(chars, 0, length);
    }

    /**
     * Builds a string of length*26+5 bytes, so length 0 gives 5 bytes. The first byte is
     * seed*54+65 and each later byte is the previous value plus the next table byte plus 2,
     * reading fieldNameData from offset*4+4 onward.
     */
    private static String decodeFieldName(short offset, int length, short seed) {
        int dataIndex = offset * 4 + 4;
        int value = seed * 54 + 65;
        byte[] data = fieldNameData;
        int size = length * 26 + 5;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int position;
        if (data == null) {
            position = 0;
            dataIndex++;
            value = last + value + 2;
        } else {
            position = 0;
        }
        // The loop writes a byte before checking whether it was the last one, so even the final
        // byte is written without reading a further table entry.
        while (true) {
            bytes[position] = (byte) value;
            if (position == last) {
                // The hibyte constructor sets each char's high byte to 0, turning every byte into
                // a char from 0 to 255.
                return new String(bytes, 0);
            }
            position++;
            byte delta = data[dataIndex];
            dataIndex++;
            value = value + delta + 2;
        }
    }

    /**
     * Builds a string of length*50+4 bytes starting from 114 - seed*3. Because dataIndex is
     * incremented before each read, the first delta comes from reflectionNameData[offset+5], and
     * each step adds that delta and subtracts 16.
     */
    private static String decodeReflectionName(short seed, int length, byte offset) {
        int dataIndex = offset + 4;
        int value = 114 - seed * 3;
        int size = length * 50 + 4;
        byte[] data = reflectionNameData;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int position;
        if (data == null) {
            value = dataIndex + value - 16;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            dataIndex++;
            bytes[position] = (byte) value;
            if (position == last) {
                return new String(bytes, 0);
            }
            byte delta = data[dataIndex];
            position++;
            value = value + delta - 16;
        }
    }

    private zzi() {}

    static void initCipherKey() {
        cipherKey = new int[]{};
    }

    /**
     * Produces 23 - lengthKey*7 bytes, e.g. 9 bytes for lengthKey 2. The first byte is seed+97 and
     * each later byte is the previous one minus the next table byte minus 4, reading stringData
     * from 41 - offsetKey onward.
     */
    private static void decodeString(int lengthKey, int offsetKey, short seed, Object[] out) {
        int value = seed + 97;
        int dataIndex = 41 - offsetKey;
        int running = 23 - lengthKey * 7;
        byte[] data = stringData;
        byte[] bytes = new byte[running];
        // The labelled block lets a one-byte result skip the loop, since no table byte is needed
        // after the first.
        decode: {
            int delta;
            int position;
            int end;
            if (data == null) {
                delta = dataIndex;
                position = 0;
                end = running;
            } else {
                int first = 0;
                position = first + 1;
                bytes[first] = (byte) value;
                if (position == running) {
                    break decode;
                }
                delta = data[dataIndex];
                end = running;
                running = value;
            }
            // dataIndex advances before the delta already fetched is applied, so deltas are
            // consumed in table order from 41 - offsetKey.
            while (true) {
                dataIndex++;
                int index = position;
                running = running - delta - 4;
                position = index + 1;
                bytes[index] = (byte) running;
                if (position == end) {
                    break;
                }
                delta = data[dataIndex];
            }
        }
        out[0] = new String(bytes, 0);
    }

    // Uses the cached state while its timestamp is valid, otherwise rebuilds and stores it;
    // a mismatch of the two state values is reported and aborts the conversion.
    @Override
    public final Object convert(Result result) {
        // Every throwable, checked or not, ends in rethrowUnchecked, so callers see it unchanged
        // despite convert declaring none.
        try {
            Object[] state;
            // break refresh jumps to the rebuild that starts after the refresh block; break check
            // skips the rebuild and goes straight to the comparison with the stored state.
            check: {
                refresh: {
                    try {
                        int classId = 111 - TextUtils.getTrimmedLength("");
                        double quartSeconds = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        // Each argument is a constant plus or minus a sign (-1, 0 or 1) computed
                        // from a runtime value.
                        Class holderClass = (Class) ClassResolver.write(classId,
                                (quartSeconds > 0.0 ? 1 : quartSeconds == 0.0 ? 0 : -1)
                                + 16,
                                (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)
                                - 1));
                        byte fieldKey = (byte) fieldNameData[32];
                        // Timestamp field name: fieldNameData[32] supplies offset and length and
                        // [25] the seed; the state field below swaps these two entries.
                        long timestamp = holderClass.getField(decodeFieldName(fieldKey, (byte) fieldKey, (byte) fieldNameData[25])).getLong(null);
                        // -1 marks that no state has been stored yet, forcing a rebuild.
                        if (timestamp == -1L) {
                            break refresh;
                        }
                        int[] encryptedClockClass = {};
                        int clockClassLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 22;
                        Object[] clockClassOut = new Object[1];
                        decrypt(encryptedClockClass, clockClassLength, clockClassOut);
                        Class<?> clockClass = Class.forName((String) clockClassOut[0]);
                        int[] encryptedClockMethod = {};
                        int clockMethodLength = (byte) KeyEvent.getModifierMetaStateMask() + 16;
                        Object[] clockMethodOut = new Object[1];
                        decrypt(encryptedClockMethod, clockMethodLength, clockMethodOut);
                        // Stored state is reused only while the stored value plus 2038 is not
                        // below the value just read; with 1000 stored, 3000 reuses and 3100
                        // rebuilds.
                        if (timestamp + 2038L < (Long) clockClass.getDeclaredMethod((String) clockMethodOut[0]).invoke(null)) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any failure while checking freshness surfaces as a RuntimeException
                        // without message or cause.
                        throw new RuntimeException();
                    }
                    int classId = TextUtils.lastIndexOf("", '0', 0, 0) + 112;
                    int classVariant = 16 - View.resolveSize(0, 0);
                    float minVolume = AudioTrack.getMinVolume();
                    Class holderClass = (Class) ClassResolver.write(classId, classVariant,
                            (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                    byte[] names = fieldNameData;
                    byte fieldKey = (byte) names[25];
                    // The reuse path reads the stored array and jumps straight to the comparison.
                    state = (Object[]) holderClass.getField(decodeFieldName(fieldKey, (byte) fieldKey, (byte) names[32])).get(null);
                    break check;
                }
                int[] encryptedContextClass = {};
                int contextClassLength = 26 - Color.argb(0, 0, 0, 0);
                Object[] contextClassOut = new Object[1];
                decrypt(encryptedContextClass, contextClassLength, contextClassOut);
                Class<?> contextSource = Class.forName((String) contextClassOut[0]);
                int[] encryptedContextMethod = {};
                int contextMethodLength = 17 - android.os.Process.getGidForName("");
                Object[] contextMethodOut = new Object[1];
                decrypt(encryptedContextMethod, contextMethodLength, contextMethodOut);
                // Obtained from a no-argument static method invoked reflectively; its application
                // context is what the provider receives.
                Context context = (Context) contextSource.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // With no context the whole check is skipped and the result is converted directly.
                if (context == null) {
                    return HistoryClient.zzb((DailyTotalResult) result);
                }
                int checkValue;
                try {
                    // The helper's single Object parameter receives this converter, and it returns
                    // the int passed on as the check value.
                    Object[] selfArgs = {this};
                    byte helperLengthKey = (byte) stringData[9];
                    byte helperOffsetKey = (byte) stringData[25];
                    byte helperSeed = (byte) -stringData[32];
                    Object[] helperNameOut = new Object[1];
                    decodeString(helperLengthKey, helperOffsetKey, helperSeed, helperNameOut);
                    Class<?> helperClass = Class.forName((String) helperNameOut[0]);
                    byte helperMethodLengthKey = (byte) stringData[9];
                    byte helperMethodOffsetKey = (byte) -stringData[31];
                    Object[] helperMethodOut = new Object[1];
                    decodeString(helperMethodLengthKey, helperMethodOffsetKey, (byte) (helperMethodOffsetKey & 0x38), helperMethodOut);
                    checkValue = (Integer) helperClass.getMethod((String) helperMethodOut[0], Object.class).invoke(null, selfArgs);
                } catch (Throwable e) {
                    // Reflective calls wrap thrown exceptions, so the cause is rethrown when
                    // present and the caller sees the original failure.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] providerArgs = new Object[3];
                    // Arguments match parameterTypes: the decoded type for the context, then the
                    // check value and 4 as ints.
                    providerArgs[2] = 4;
                    providerArgs[1] = checkValue;
                    providerArgs[0] = context;
                    byte providerSeed = (byte) reflectionNameData[27];
                    byte providerLength = (byte) providerSeed;
                    Class<?> providerClass = Class.forName(decodeReflectionName(providerSeed, providerLength, (byte) (providerLength + 1)));
                    byte providerMethodSeed = (byte) (reflectionNameData[27] - 1);
                    String providerMethodName = decodeReflectionName(providerMethodSeed, (byte) providerMethodSeed, (byte) -reflectionNameData[27]);
                    Class[] parameterTypes = new Class[3];
                    byte typeLengthKey = (byte) stringData[25];
                    byte typeSeed = (byte) stringData[25];
                    Object[] typeNameOut = new Object[1];
                    decodeString(typeLengthKey, (byte) (typeLengthKey | 0x25), typeSeed, typeNameOut);
                    parameterTypes[0] = Class.forName((String) typeNameOut[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    state = (Object[]) providerClass.getMethod(providerMethodName, parameterTypes).invoke(null, providerArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The new array is stored before the time, so the stored time is written only
                // after the state it refers to.
                Class stateHolder = (Class) ClassResolver.write(111
                        - (ViewConfiguration.getMinimumFlingVelocity() >> 16), 16 - TextUtils.getOffsetBefore("", 0),
                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                byte[] names = fieldNameData;
                byte fieldKey = (byte) names[25];
                stateHolder.getField(decodeFieldName(fieldKey, (byte) fieldKey, (byte) names[32])).set(null, state);
                long currentTime;
                try {
                    int[] encryptedClockClass = {};
                    int clockClassLength = 22 - (ViewConfiguration.getTouchSlop() >> 8);
                    Object[] clockClassOut = new Object[1];
                    decrypt(encryptedClockClass, clockClassLength, clockClassOut);
                    Class<?> clockClass = Class.forName((String) clockClassOut[0]);
                    int[] encryptedClockMethod = {};
                    int clockMethodLength = View.MeasureSpec.getSize(0) + 15;
                    Object[] clockMethodOut = new Object[1];
                    decrypt(encryptedClockMethod, clockMethodLength, clockMethodOut);
                    currentTime = (Long) clockClass.getDeclaredMethod((String) clockMethodOut[0]).invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = currentTime;
                Class timestampHolder = (Class) ClassResolver.write(111 - TextUtils.getCapsMode("", 0, 0),
                        AndroidCharacter.getMirror('0') - 32, (char) View.MeasureSpec.getSize(0));
                byte[] timestampNames = fieldNameData;
                byte timestampKey = (byte) timestampNames[32];
                // Storing the current time lets later calls within the 2038 window take the reuse
                // path.
                timestampHolder.getField(decodeFieldName(timestampKey, (byte) timestampKey, (byte) timestampNames[25])).set(null, timestamp);
            }
            // state[0] and state[1] must each be int arrays with at least one element, or this
            // throws.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                // On mismatch, two report objects are built by static methods that each receive
                // the state array; both go into the list handed to DatadogGlideModule with the two
                // values.
                List list = new ArrayList<>();
                Object firstReport;
                try {
                    Object[] reportArgs = {state};
                    firstReport = ((Class) ClassResolver.write((ViewConfiguration.getEdgeSlop() >> 16) + 1172,
                            22 - (ViewConfiguration.getScrollBarSize() >> 8),
                            (char) (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(firstReport);
                Object secondReport;
                try {
                    Object[] reportArgs = {state};
                    float complexZero = TypedValue.complexToFloat(0);
                    float otherComplexZero = TypedValue.complexToFloat(0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    secondReport = ((Class) ClassResolver.write(1172
                            - (complexZero > 0.0F ? 1 : complexZero == 0.0F ? 0 : -1),
                            (otherComplexZero > 0.0F ? 1 : otherComplexZero == 0.0F ? 0 : -1) + 22,
                            (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondReport);
                new DatadogGlideModule(actual, expected, BatchFileOrchestrator$deleteObsoleteFiles$1.IconCompatParcelizer, list);
                // The message carries the differing first value of state[0].
                throw new RuntimeException(String.valueOf(actual));
            }
            // Reached only when both values match; the result must be a DailyTotalResult or the
            // cast throws.
            return HistoryClient.zzb((DailyTotalResult) result);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the method never
        // returns, and its return type only lets callers write throw.
        throw (T) thrown;
    }
}
