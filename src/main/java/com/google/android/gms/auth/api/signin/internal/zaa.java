/*
 * Builds GoogleSignInOptionsExtensionParcelable objects from a Parcel, but only after checking a
 * pair of int arrays held in a static field of a class that ClassResolver returns. That class also
 * holds a long timestamp. When the timestamp is -1, or a clock value read by reflection is more
 * than 1971 above it, the pair is rebuilt by a reflective call that takes an application Context
 * and a looked-up int, and is stored again with a fresh timestamp. If the first elements of the
 * two arrays differ, creation fails; otherwise SafeParcel fields 1 to 3 are read. Class, method
 * and field names come at run time from decodeChars, decodeBytes and buildLookupString.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import o.ClassResolver;
import o.DecodeState;
import o.DatadogGlideModule;
import o.CipherKeyHolder;

/**
 * The check runs inside createFromParcel, so every unmarshalled object passes through it first;
 * newArray only allocates.
 */
public final class zaa implements Parcelable.Creator {

    /**
     * Supplies the start values and running-sum deltas that buildLookupString turns into field and
     * method names; several call sites also index it directly to derive those arguments.
     */
    public static final byte[] dataTable = {};
    public static final int seedValue = 103;
    /**
     * Delta table for decodeBytes; its element 5 also derives the start, shift and length
     * arguments for the lookup class and method names.
     */
    private static byte[] keyBytes = new byte[]{};
    public static final int offset = 17;
    /**
     * Round keys for decodeChars; each is XORed with a 64-bit constant and narrowed to char, so
     * only the low 16 bits of that XOR take part.
     */
    private static char keyA = '\u94b4';
    private static char keyB = '\u2902';
    private static char keyC = '\u0fdb';
    private static char keyD = '\u451e';

    @Override
    public final Object createFromParcel(Parcel parcel) {
        try {
            // Reads the cached check pair, rebuilding it when it is missing or stale, and compares its halves.
            verify:
            {
                // Holds the pair after either the cached path or the rebuild; pair[0] and pair[1]
                // are each an int[] whose element 0 is compared at the end.
                Object[] pair;
                // Breaking out of this block with break cached skips the rebuild and goes straight
                // to the comparison.
                cached:
                {
                    // Breaking out of refresh leads into the rebuild code; finishing the try
                    // normally reuses the stored pair.
                    refresh:
                    {
                        try {
                            // Each resolve argument mixes a platform call into a constant, such as
                            // getJumpTapTimeout() >> 16, which is 0 for any timeout below 65536;
                            // the same holder carries both the timestamp and the pair fields.
                            Class holder = (Class) ClassResolver.resolve(View.resolveSize(0, 0) + 94,
                                    17 - TextUtils.indexOf("", "", 0, 0),
                                    (char) (ViewConfiguration.getJumpTapTimeout() >> 16));
                            byte nameStart = (byte) (dataTable[16] + 1);
                            byte nameLength = (byte) (dataTable[14] + 1);
                            // Reads the static long timestamp; the name uses start dataTable[16]+1
                            // and length dataTable[14]+1, the same arguments used later to write
                            // it.
                            long lastCheck = holder.getField(buildLookupString(nameStart, nameLength,
                                    (byte) (nameLength | 0x2e))).getLong(null);
                            // A stored value of -1 means no timestamp yet and forces a rebuild.
                            if (lastCheck == -1L) {
                                break refresh;
                            }
                            char[] classChars = {};
                            int classLength = 22 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                            Object[] className = new Object[1];
                            // The int passed to decodeChars is how many decrypted chars the name
                            // keeps, not the array length.
                            decodeChars(classChars, classLength, className);
                            Class<?> clockClass = Class.forName((String) className[0]);
                            char[] methodChars = {};
                            int methodLength = 15 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            Object[] methodName = new Object[1];
                            decodeChars(methodChars, methodLength, methodName);
                            // The stamp goes stale once the clock reading passes it by more than
                            // 1971: a stamp of 10000 still holds at 11971 and triggers a rebuild
                            // at 11972.
                            if (lastCheck + 1971L < (Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflection failure here is replaced by a RuntimeException with
                            // no message or cause.
                            throw new RuntimeException();
                        }
                        int holderArg = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 94;
                        long uptime = SystemClock.uptimeMillis();
                        Class holder = (Class) ClassResolver.resolve(holderArg,
                                (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 16,
                                (char) (-1 - TextUtils.indexOf("", '0', 0, 0)));
                        byte[] table = dataTable;
                        byte nameStart = table[14];
                        // The pair field name comes from dataTable[14], its AND with 0x17 and
                        // -dataTable[51]; the same arguments name the field when the new pair is
                        // stored.
                        pair = (Object[]) holder.getField(buildLookupString(nameStart, (byte) (nameStart & 0x17),
                                (byte) -table[51])).get(null);
                        break cached;
                    }
                    // The rebuild starts by obtaining a Context from a static no-argument method
                    // on a class whose names decodeChars produces.
                    char[] appClassChars = {};
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    // convertQuartSecToDecDegrees(0) is 0.0, so the comparison adds nothing and 26
                    // chars are kept.
                    int appClassLength = 26 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                    Object[] appClassName = new Object[1];
                    decodeChars(appClassChars, appClassLength, appClassName);
                    Class<?> appClass = Class.forName((String) appClassName[0]);
                    char[] appMethodChars = {};
                    int appMethodLength = TextUtils.getOffsetAfter("", 0) + 18;
                    Object[] appMethodName = new Object[1];
                    decodeChars(appMethodChars, appMethodLength, appMethodName);
                    Context context = (Context) appClass.getMethod((String) appMethodName[0]).invoke(null, (Object[]) null);
                    // The object returned is swapped for its application Context; null at either
                    // step leaves the verify block with no comparison, and the parcel is then read
                    // as usual.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break verify;
                    }
                    int lookupValue;
                    try {
                        // The creator itself is the sole argument; the Integer returned becomes
                        // the int argument of the pair factory.
                        Object[] args = {this};
                        // classStart and classLength are both keyBytes[5]+1, and the shift passed
                        // to decodeBytes is classStart ORed with 0x0e.
                        byte classStart = (byte) (keyBytes[5] + 1);
                        byte classLength = (byte) (keyBytes[5] + 1);
                        Object[] lookupClassName = new Object[1];
                        decodeBytes(classStart, (byte) (classStart | 0xe), classLength, lookupClassName);
                        Class<?> lookupClass = Class.forName((String) lookupClassName[0]);
                        byte methodStart = (byte) -keyBytes[5];
                        byte methodShift = keyBytes[5];
                        Object[] lookupMethodName = new Object[1];
                        decodeBytes(methodStart, methodShift, (byte) (methodShift + 1), lookupMethodName);
                        lookupValue = (Integer) lookupClass.getMethod((String) lookupMethodName[0], Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps exceptions from the callee in
                        // InvocationTargetException; rethrowing the cause surfaces the original,
                        // which the outer catch passes on unchecked.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // args[0] is the Context and args[1] the boxed lookup value, in the order
                        // of the (Context, int) parameter types the method is fetched with.
                        Object[] args = new Object[2];
                        args[1] = lookupValue;
                        args[0] = context;
                        int holderArg = KeyEvent.normalizeMetaState(0) + 94;
                        float minVolume = AudioTrack.getMinVolume();
                        pair = (Object[]) ((Class) ClassResolver.resolve(holderArg,
                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 17,
                                (char) (ViewConfiguration.getLongPressTimeout() >> 16)))
                                .getMethod(buildLookupString(dataTable[31], (byte) -dataTable[8], (byte) (dataTable[14] + 1)),
                                        Context.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class pairHolder = (Class) ClassResolver.resolve((ViewConfiguration.getLongPressTimeout() >> 16)
                            + 94, Color.alpha(0) + 17, (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                    byte[] table = dataTable;
                    byte nameStart = table[14];
                    // Stores the new pair in the field the cached path reads, so later calls skip
                    // the rebuild until the timestamp goes stale.
                    pairHolder.getField(buildLookupString(nameStart, (byte) (nameStart & 0x17), (byte) -table[51])).set(null, pair);
                    long now;
                    try {
                        char[] classChars = {};
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        int classLength = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 22;
                        Object[] className = new Object[1];
                        decodeChars(classChars, classLength, className);
                        Class<?> clockClass = Class.forName((String) className[0]);
                        char[] methodChars = {};
                        long elapsedNanos = SystemClock.elapsedRealtimeNanos();
                        int methodLength = 16 - (elapsedNanos < 0L ? -1 : elapsedNanos == 0L ? 0 : 1);
                        Object[] methodName = new Object[1];
                        decodeChars(methodChars, methodLength, methodName);
                        // Reads the current clock value for the new stamp, using names decoded the
                        // same way as in the staleness check.
                        now = (Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null);
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    Class stampHolder = (Class) ClassResolver.resolve(94
                            - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            ExpandableListView.getPackedPositionGroup(0L) + 17, (char) Color.green(0));
                    byte[] stampTable = dataTable;
                    byte stampStart = (byte) (stampTable[16] + 1);
                    byte stampLength = (byte) (stampTable[14] + 1);
                    // Writes the new stamp into the long field read at the start, which ends the
                    // rebuild.
                    stampHolder.getField(buildLookupString(stampStart, stampLength, (byte) (stampLength | 0x2e))).set(null, timestamp);
                }
                // pair[1][0] is treated as the expected value and pair[0][0] as the actual one.
                int expected = ((int[]) pair[1])[0];
                int actual = ((int[]) pair[0])[0];
                if (actual != expected) {
                    // On mismatch a DatadogGlideModule is built from both values and
                    // CipherKeyHolder.DEFAULT, then a RuntimeException carrying the actual value
                    // stops the unmarshalling.
                    new DatadogGlideModule(actual, expected, CipherKeyHolder.DEFAULT);
                    throw new RuntimeException(String.valueOf(actual));
                }
            }
        } catch (Throwable e) {
            // rethrowUnchecked lets checked throwables from the reflective calls leave a method
            // that declares none.
            throw rethrowUnchecked(e);
        }
        // validateObjectHeader returns the end position of this object; the loop reads field
        // headers until the parcel reaches it.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            // Field ids 1 and 2 are ints and 3 is a Bundle; unknown ids are skipped, and absent
            // fields stay 0 or null.
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    i2 = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 3:
                    bundle = SafeParcelReader.createBundle(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // ensureAtEnd fails unless the read position lands exactly on the end computed from the
        // header.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Constructor arguments follow field ids 1, 2 and 3 in order.
        return new GoogleSignInOptionsExtensionParcelable(i, i2, bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of nulls sized for Parcel's typed-array reading.
        return new GoogleSignInOptionsExtensionParcelable[size];
    }

    // Deciphers pairs of chars with a TEA-style round function and keeps the first chars of the result.
    private static void decodeChars(char[] keys, int flags, Object[] output) {
        // keys is consumed two chars at a time, so its length must be even, since each step reads
        // keys[index+1].
        DecodeState state = new DecodeState();
        char[] data = new char[keys.length];
        state.index = 0;
        char[] block = new char[2];
        while (state.index < keys.length) {
            block[0] = keys[state.index];
            block[1] = keys[state.index + 1];
            // sum starts at 0xe378 and drops by 0x9e37 in each of 16 rounds; each round updates
            // block[1] from block[0] with keyD and keyB, then block[0] from the new block[1] with
            // keyC and keyA, with results narrowed to 16 bits.
            int sum = 0xe378;
            for (int i = 0; i < 16; i++) {
                block[1] -= (char) (((block[0] << 4) + ((char) (int) (keyD ^ 0xe87e6bc91f5fa255L))) ^ (sum + block[0]) ^ ((block[0] >>> 5) + ((char) (int) (keyB ^ 0xe87e6bc91f5fa255L))));
                block[0] -= (char) (((block[1] << 4) + ((char) (int) (keyC ^ 0xe87e6bc91f5fa255L))) ^ (sum + block[1]) ^ ((block[1] >>> 5) + ((char) (int) (keyA ^ 0xe87e6bc91f5fa255L))));
                sum -= 0x9e37;
            }
            data[state.index] = block[0];
            data[state.index + 1] = block[1];
            state.index += 2;
        }
        // Only the first flags chars are kept, so any trailing chars in data are dropped.
        output[0] = new String(data, 0, flags);
    }

    // Builds a string from running sums over dataTable.
    private static String buildLookupString(byte tableOffset, byte length, short multiplier) {
        // Emits length+5 bytes: the first is multiplier+73, and each later byte adds the next
        // dataTable entry, starting at tableOffset+5, to a running sum. With offset 0, length 0
        // and multiplier 0 it yields 73, then 73+dataTable[5], for five bytes.
        int size = length + 5;
        byte[] decodeTable = dataTable;
        int accumulator = multiplier + 73;
        int index = tableOffset + 4;
        byte[] chunk = new byte[size];
        int out = 0;
        if (decodeTable == null) {
            accumulator = index + accumulator;
        }
        while (true) {
            int next = out + 1;
            chunk[out] = (byte) accumulator;
            if (next == size) {
                // String(byte[], 0) turns each byte into a char with high byte 0, so each char is
                // the low 8 bits of the running sum.
                return new String(chunk, 0);
            }
            index++;
            byte delta = decodeTable[index];
            out = next;
            accumulator = delta + accumulator;
        }
    }

    // Builds a string from running sums over keyBytes.
    private static void decodeBytes(byte key, int key2, int key3, Object[] output) {
        // Emits key3*3+16 bytes: the first is 106-key, and each next one adds keyBytes[key2+5],
        // then the following entries, plus 2. With key, key2 and key3 all 0 the output is 16 bytes
        // starting 106, then 108+keyBytes[5].
        int keySpan = key3 * 3 + 16;
        int keyIndex = key2 + 4;
        int accumulator = 106 - key;
        byte[] keys = keyBytes;
        byte[] dataChunk = new byte[keySpan];
        int outputIndex = 0;
        if (keys == null) {
            accumulator = keyIndex + keySpan + 2;
        }
        while (true) {
            keyIndex++;
            int next = outputIndex + 1;
            dataChunk[outputIndex] = (byte) accumulator;
            if (next == keySpan) {
                output[0] = new String(dataChunk, 0);
                return;
            }
            byte delta = keys[keyIndex];
            outputIndex = next;
            accumulator = accumulator + delta + 2;
        }
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, propagates without a throws
     * clause; the RuntimeException return type lets callers write throw so the compiler sees the
     * path end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
