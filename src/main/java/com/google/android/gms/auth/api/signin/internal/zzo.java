/*
 * Checks a cached two-element state array and, if it passes, forwards a status to a stored
 * callback. zzf reuses the cached state when its stored timestamp is set and not yet past a
 * 1941-unit window. Otherwise it rebuilds the state from an application Context and two
 * reflectively named static methods, then stores both the new state and a fresh timestamp. Class,
 * method and field names come from the three decoders at the bottom, each of which expands
 * arithmetic over a static byte table. If the state's two integers differ, zzf builds a report
 * object and throws; every Throwable leaves through sneakyThrow.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import o.DatadogGlideModule;
import o.CipherKeyHolder;
import o.ClassResolver;
import o.DecodeState;

/**
 * Result receiver: its only instance state is the callback given at construction, and all lookups
 * go through static tables and static fields on resolved classes.
 */
final class zzo extends zzc {
    /**
     * Fallback table that decodeStringA reads element by element whenever encodedDataC is null.
     */
    private static short[] shortData;
    /**
     * Byte table that decodeStringB walks; entry 27 also supplies the offsets used to name the
     * verifier class and method in zzf.
     */
    public static final byte[] encodedDataD = {};
    public static final int encodedKeyE;
    /**
     * Byte table that decodeStringC walks; entries 25 and 32 give the offsets that name the state
     * field and the timestamp field in zzf.
     */
    public static final byte[] encodedDataA;
    public static final int encodedKeyB;
    /**
     * Byte table that decodeKey walks; entries 25, 32 and 35 give its offsets in zzf.
     */
    private static byte[] encodedKeyC;
    public static final int keyOffset;
    /**
     * Each of dataOffsetA, dataOffsetB and keyMask is XORed with the same long constant and
     * narrowed back to int, which keeps only the low 32 bits of the result, before decodeStringA
     * uses it.
     */
    private static int dataOffsetA;
    private static int dataOffsetB;
    private static byte[] encodedDataC;
    private static int keyMask;
    /**
     * Gets setResult(status) when the state check passes, or when no Context can be obtained.
     */
    private final zzl zzcp;

    static {
        encodedKeyE = 115;
        encodedDataA = new byte[]{};
        encodedKeyB = 254;
        encodedKeyC = new byte[]{};
        keyOffset = 1;
        dataOffsetA = -222493608;
        dataOffsetB = 276526423;
        encodedDataC = new byte[]{};
        keyMask = -1541829085;
    }

    /**
     * Only stores the callback; nothing is looked up until zzf runs.
     */
    zzo(zzl callback) {
        super();
        this.zzcp = callback;
    }

    @Override
    public final void zzf(Status status) throws RemoteException {
        try {
            Object[] state;
            resolved: {
                refresh: {
                    // A stored state is reused unless its timestamp is unset or has expired.
                    try {
                        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        // Only the sign of the timeout counts here, so the value stays small: a
                        // positive timeout gives 111, zero gives 112.
                        int holderFirst = 112 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1);
                        int holderLength = 15 - MotionEvent.axisFromString("");
                        long uptime = SystemClock.uptimeMillis();
                        Class holderClass = (Class) ClassResolver.resolve(holderFirst, holderLength,
                                (char) (1 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1)));
                        // Passing the same byte as offset, length key and seed makes decodeStringC
                        // yield the timestamp field name, the same name the store near the end of
                        // the refresh path uses.
                        byte fieldOffset = (byte) encodedDataA[32];
                        byte fieldLength = (byte) fieldOffset;
                        long lastCheck = holderClass.getField(decodeStringC(fieldOffset, fieldLength, (byte) fieldLength))
                                .getLong(null);
                        // A stored value of -1 means no timestamp has been recorded, so the state
                        // is rebuilt.
                        if (lastCheck == -1L) {
                            break refresh;
                        }
                        // With lastCheck 10000 the window ends at 11941: a later reading of 12000
                        // forces a rebuild, while 11941 or less keeps the cached state.
                        long expiry = lastCheck + 1941L;
                        int clockFirst = 1268581723 - View.combineMeasuredStates(0, 0);
                        int clockStart = -1453623818 - MotionEvent.axisFromString("");
                        byte clockMask = (byte) (76 - ExpandableListView.getPackedPositionGroup(0L));
                        short clockShift = (short) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        int clockLength = Color.green(0) - 115;
                        Object[] clockClassName = new Object[1];
                        decodeStringA(clockFirst, clockStart, clockMask, clockShift, clockLength, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int methodFirst = Color.rgb(0, 0, 0) + 1285358943;
                        int methodStart = -1470401011 - Color.rgb(0, 0, 0);
                        byte methodMask = (byte) (36 - TextUtils.indexOf("", '0'));
                        short methodShift = (short) (TextUtils.indexOf("", '0', 0, 0) + 1);
                        int methodLength = -115 - (android.os.Process.myTid() >> 22);
                        Object[] clockMethodName = new Object[1];
                        decodeStringA(methodFirst, methodStart, methodMask, methodShift, methodLength, clockMethodName);
                        // The decoded no-argument static method is invoked with a null receiver,
                        // and its boxed Long result is unboxed for the comparison.
                        if (expiry < (Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflective failure while checking freshness becomes a plain
                        // RuntimeException with no cause attached.
                        throw new RuntimeException();
                    }
                    // Cache-hit path: it reads the state field, whose name comes from
                    // -encodedDataA[25], the same expression the refresh path uses when it stores
                    // the state.
                    Class holderClass = (Class) ClassResolver.resolve(111
                            - (ViewConfiguration.getKeyRepeatTimeout() >> 16), 15 - ImageFormat.getBitsPerPixel(0),
                            (char) Gravity.getAbsoluteGravity(0, 0));
                    byte fieldOffset = (byte) -encodedDataA[25];
                    byte fieldLength = (byte) fieldOffset;
                    state = (Object[]) holderClass.getField(decodeStringC(fieldOffset, fieldLength, (byte) fieldLength))
                            .get(null);
                    // Leaves both blocks with state set, skipping the rebuild.
                    break resolved;
                }
                // Refresh path; complexToFloat(0) is 0.0, so the sign term below adds nothing.
                float complex = TypedValue.complexToFloat(0);
                int contextFirst = (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1) + 1268581723;
                int contextStart = (ViewConfiguration.getScrollBarSize() >> 8) - 1453623780;
                byte contextMask = (byte) (-51 - TextUtils.lastIndexOf("", '0'));
                short contextShift = (short) (-1 - TextUtils.indexOf("", '0'));
                int contextLength = -115 - TextUtils.getCapsMode("", 0, 0);
                Object[] contextClassName = new Object[1];
                decodeStringA(contextFirst, contextStart, contextMask, contextShift, contextLength, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                int getterFirst = (KeyEvent.getMaxKeyCode() >> 16) + 1268581725;
                int getterStart = Color.red(0) - 1453623754;
                byte getterMask = (byte) (Drawable.resolveOpacity(0, 0) - 4);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                short getterShift = (short) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                int getterLength = Color.blue(0) - 115;
                Object[] contextGetterName = new Object[1];
                decodeStringA(getterFirst, getterStart, getterMask, getterShift, getterLength, contextGetterName);
                // The getter is invoked as a static method with no arguments.
                Context context = (Context) contextClass.getMethod((String) contextGetterName[0])
                        .invoke(null, (Object[]) null);
                // Takes the application-level Context so that later steps don't hold the returned
                // instance itself.
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context no check can run, so the status is forwarded unchecked and
                // nothing is cached.
                if (context == null) {
                    zzcp.setResult(status);
                    return;
                }
                int checkValue;
                try {
                    // The callback object itself is the one argument to the decoded check method,
                    // whose Integer result is unboxed into checkValue.
                    Object[] checkArgs = {this};
                    byte classOffset = (byte) encodedKeyC[32];
                    byte classShift = (byte) (keyOffset | 0x24);
                    byte classLength = (byte) encodedKeyC[25];
                    Object[] checkerClassName = new Object[1];
                    decodeKey(classOffset, classShift, classLength, checkerClassName);
                    Class<?> checkerClass = Class.forName((String) checkerClassName[0]);
                    byte methodOffset = (byte) (encodedKeyC[32] - 1);
                    byte methodShift = (byte) encodedKeyC[35];
                    byte methodLength = (byte) encodedKeyC[25];
                    Object[] checkerMethodName = new Object[1];
                    decodeKey(methodOffset, methodShift, methodLength, checkerMethodName);
                    checkValue = (Integer) checkerClass.getMethod((String) checkerMethodName[0], Object.class)
                            .invoke(null, checkArgs);
                } catch (Throwable e) {
                    // Reflective calls wrap thrown exceptions; unwrapping the cause rethrows the
                    // invoked method's own exception, and the wrapper is thrown only when it has
                    // none.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The arguments must line up with parameterTypes below: the Context first,
                    // then checkValue, then the constant 4.
                    Object[] verifyArgs = new Object[3];
                    verifyArgs[2] = 4;
                    verifyArgs[1] = checkValue;
                    verifyArgs[0] = context;
                    byte classOffset = (byte) -encodedDataD[27];
                    byte classLength = (byte) classOffset;
                    Class<?> verifierClass = Class.forName(decodeStringB(classOffset, classLength, (byte) classLength));
                    byte methodOffset = (byte) (encodedDataD[27] + 1);
                    byte methodLength = (byte) methodOffset;
                    String verifyMethodName = decodeStringB(methodOffset, methodLength, (byte) methodLength);
                    // The first parameter type comes from decodeKey and the other two are int, so
                    // getMethod finds the overload that takes (type, int, int).
                    Class[] parameterTypes = new Class[3];
                    byte typeOffset = (byte) encodedKeyC[25];
                    byte typeLength = (byte) keyOffset;
                    Object[] firstTypeName = new Object[1];
                    decodeKey(typeOffset, (byte) typeOffset, typeLength, firstTypeName);
                    parameterTypes[0] = Class.forName((String) firstTypeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The verifier's result becomes the new state and must be an Object[] whose
                    // first two elements are int arrays, as the comparison below reads them.
                    state = (Object[]) verifierClass.getMethod(verifyMethodName, parameterTypes)
                            .invoke(null, verifyArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Stores the fresh state in the same static field the cache-hit path reads.
                Class stateHolderClass = (Class) ClassResolver.resolve(Color.argb(0, 0, 0, 0) + 111,
                        16 - TextUtils.indexOf("", ""), (char) TextUtils.indexOf("", "", 0, 0));
                byte stateFieldOffset = (byte) -encodedDataA[25];
                byte stateFieldLength = (byte) stateFieldOffset;
                stateHolderClass.getField(decodeStringC(stateFieldOffset, stateFieldLength, (byte) stateFieldLength))
                        .set(null, state);
                // The refresh moment is read from the same decoded method used in the freshness
                // check, so later calls measure their window from this value.
                long now;
                try {
                    int clockFirst = Color.alpha(0) + 1268581723;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int clockStart = -1453623816
                            - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                    byte clockMask = (byte) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 76);
                    short clockShift = (short) TextUtils.getTrimmedLength("");
                    int clockLength = View.MeasureSpec.getSize(0) - 115;
                    Object[] clockClassName = new Object[1];
                    decodeStringA(clockFirst, clockStart, clockMask, clockShift, clockLength, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    int methodFirst = 1268581727 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    int methodStart = (android.os.Process.myTid() >> 22) - 1453623795;
                    byte methodMask = (byte) (37 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                    short methodShift = (short) (android.os.Process.myPid() >> 22);
                    int methodLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 115;
                    Object[] clockMethodName = new Object[1];
                    decodeStringA(methodFirst, methodStart, methodMask, methodShift, methodLength, clockMethodName);
                    now = (Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Boxed because Field.set takes an Object; the reflective set unboxes it back into
                // the long field that getLong reads.
                Long timestamp = now;
                Class timestampHolderClass = (Class) ClassResolver.resolve(
                        (ViewConfiguration.getScrollBarSize() >> 8) + 111,
                        TextUtils.indexOf("", "", 0, 0) + 16,
                        (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                // The same encodedDataA[32] offset as the freshness check, so the timestamp is
                // written where it is later read.
                byte timestampFieldOffset = (byte) encodedDataA[32];
                byte timestampFieldLength = (byte) timestampFieldOffset;
                timestampHolderClass.getField(decodeStringC(timestampFieldOffset, timestampFieldLength,
                        (byte) timestampFieldLength)).set(null, timestamp);
            }
            // Only element 0 of each int array is compared: state[1] holds the expected value and
            // state[0] the actual one.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                // On a mismatch, two values derived from the state are gathered in order, first
                // from one resolved class and then from a second, each through a static method
                // that takes the whole state array.
                List list = new ArrayList<>();
                Object firstPart;
                try {
                    Object[] args = {state};
                    firstPart = ((Class) ClassResolver.resolve(1172 - (ViewConfiguration.getEdgeSlop() >> 16),
                            22 - TextUtils.indexOf("", "", 0), (char) View.MeasureSpec.getSize(0)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(firstPart);
                Object secondPart;
                try {
                    Object[] args = {state};
                    long uptime = SystemClock.uptimeMillis();
                    secondPart = ((Class) ClassResolver.resolve((uptime < 0L ? -1 : uptime == 0L ? 0 : 1)
                            + 1171, View.getDefaultSize(0, 0) + 22, (char) (ViewConfiguration.getScrollBarSize() >> 8)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondPart);
                // The report object gets actual, expected, a static key value and the two gathered
                // parts; the instance is not kept, and the actual value becomes the message of the
                // exception thrown next.
                new DatadogGlideModule(actual, expected, CipherKeyHolder.key, list);
                throw new RuntimeException(String.valueOf(actual));
            }
            // Reached when the values match, whether the state was cached or rebuilt.
            zzcp.setResult(status);
        } catch (Throwable thrown) {
            // Every Throwable, checked ones included, is rethrown unchanged instead of being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a string of count characters: the first is firstChar shifted by the adjusted
     * dataOffsetB, and each later one adds ((entry + shift) ^ mask) to the previous character
     * while the table is read backwards.
     */
    private static void decodeStringA(int firstChar, int start, byte mask, short shift, int length, Object[] out) {
        DecodeState decodeState = new DecodeState();
        StringBuilder builder = new StringBuilder();
        // The adjusted keyMask turns the caller's length into the character count; a result of
        // exactly -1 means the count must instead be read from the table.
        int count = length + (int) (keyMask ^ 0x697ff95a4198e51L);
        int lengthFromTable;
        if (count == -1) {
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        // In that case the count comes from the table entry at start plus the adjusted offset, and
        // lengthFromTable moves the read index one step further along.
        if (lengthFromTable != 0) {
            byte[] data = encodedDataC;
            if (data != null) {
                int dataLength = data.length;
                byte[] copy = new byte[dataLength];
                for (int index = 0; index < dataLength; index++) {
                    copy[index] = (byte) (int) (data[index] ^ 0x697ff95a4198e51L);
                }
                data = copy;
            }
            if (data != null) {
                count = (byte) ((byte) (int) (encodedDataC[start + (int) (dataOffsetA ^ 0x697ff95a4198e51L)]
                        ^ 0x697ff95a4198e51L) + (int) (keyMask ^ 0x697ff95a4198e51L));
            } else {
                count = (short) ((short) (int) (shortData[start + (int) (dataOffsetA ^ 0x697ff95a4198e51L)]
                        ^ 0x697ff95a4198e51L) + (int) (keyMask ^ 0x697ff95a4198e51L));
            }
        }
        // A count of zero or less skips the loop and returns an empty string in out[0].
        if (count > 0) {
            // The read index starts at the far end of the span and decreases, so entries are used
            // from the highest index down.
            decodeState.index = start + count - 2 + (int) (dataOffsetA ^ 0x697ff95a4198e51L) + lengthFromTable;
            decodeState.current = (char) (firstChar + (int) (dataOffsetB ^ 0x697ff95a4198e51L));
            builder.append(decodeState.current);
            decodeState.previous = decodeState.current;
            byte[] data = encodedDataC;
            if (data != null) {
                int dataLength = data.length;
                byte[] copy = new byte[dataLength];
                for (int index = 0; index < dataLength; index++) {
                    copy[index] = (byte) (int) (data[index] ^ 0x697ff95a4198e51L);
                }
                data = copy;
            }
            // The byte table is used only when encodedDataC is non-null; otherwise shortData
            // supplies 16-bit entries with the same rule.
            int useBytes = data != null ? 1 : 0;
            decodeState.count = 1;
            while (decodeState.count < count) {
                if (useBytes != 0) {
                    byte value = (byte) (int) (encodedDataC[decodeState.index--] ^ 0x697ff95a4198e51L);
                    decodeState.current = (char) (decodeState.previous + ((byte) (value + shift) ^ mask));
                } else {
                    short value = (short) (int) (shortData[decodeState.index--] ^ 0x697ff95a4198e51L);
                    decodeState.current = (char) (decodeState.previous + ((short) (value + shift) ^ mask));
                }
                builder.append(decodeState.current);
                decodeState.previous = decodeState.current;
                decodeState.count++;
            }
        }
        out[0] = builder.toString();
    }

    /**
     * Produces lengthKey * 26 + 5 bytes, the first being 119 - seed * 54 and each next one the
     * previous minus data[index] plus 2, with index starting at offset * 4 + 4.
     */
    private static String decodeStringC(byte offset, short lengthKey, byte seed) {
        int index = offset * 4 + 4;
        byte[] data = encodedDataA;
        int value = 119 - seed * 54;
        // Example: lengthKey 0 gives 5 bytes, so four table entries are read, at indices offset *
        // 4 + 4 through offset * 4 + 7.
        int length = lengthKey * 26 + 5;
        byte[] result = new byte[length];
        int position;
        if (data == null) {
            value = index + -value + 2;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (++position == length) {
                // The String constructor with a high byte of 0 maps each byte b to the character b
                // & 0xFF.
                return new String(result, 0);
            }
            value = value + -data[index] + 2;
            index++;
        }
    }

    /**
     * Produces lengthKey * 50 + 4 bytes, the first being 114 - seed * 3 and each next one the
     * previous minus data[index] minus 16, with index starting at offset * 3 + 4.
     */
    private static String decodeStringB(byte offset, int lengthKey, int seed) {
        int dataLen2 = 114 - (seed * 3);
        int keysIndex = 4 + (lengthKey * 50);
        byte[] data = encodedDataD;
        int dataIndex2 = (offset * 3) + 4;
        byte[] dataArr2 = new byte[keysIndex];
        int keysIndex2 = keysIndex - 1;
        int position;
        if (data == null) {
            dataLen2 = keysIndex2 + -dataIndex2 - 16;
            dataIndex2++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            dataArr2[position] = (byte) dataLen2;
            // The loop stops after writing the last slot, keysIndex - 1, so exactly keysIndex
            // bytes are filled.
            if (position == keysIndex2) {
                return new String(dataArr2, 0);
            }
            position++;
            dataLen2 = dataLen2 + -data[dataIndex2] - 16;
            dataIndex2++;
        }
    }

    /**
     * Produces lengthKey * 7 + 16 bytes into out[0], the first being offset + 97 and each next one
     * the previous plus data[index] minus 4, with index starting at start + 4.
     */
    private static void decodeKey(byte offset, short start, short lengthKey, Object[] out) {
        int dataIndex2 = 4 + start;
        int keysIndex = 16 + (lengthKey * 7);
        byte[] data = encodedKeyC;
        int dataIndex1 = offset + 97;
        byte[] bArr2 = new byte[keysIndex];
        if (data == null) {
            dataIndex1 = dataIndex1 + dataIndex2 + -4;
            dataIndex2++;
        }
        int position = 0;
        while (true) {
            int next = position + 1;
            bArr2[position] = (byte) dataIndex1;
            // The check comes after the write, so even lengthKey 0 fills all 16 slots, reading 15
            // table entries.
            if (next == keysIndex) {
                out[0] = new String(bArr2, 0);
                return;
            }
            position = next;
            dataIndex1 = (dataIndex1 + data[dataIndex2]) + -4;
            dataIndex2++;
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, so the original Throwable leaves unchanged
     * without a checked-exception declaration; the RuntimeException return type only lets callers
     * write "throw sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
