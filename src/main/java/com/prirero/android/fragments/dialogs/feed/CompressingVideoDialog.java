/*
 * Runs a chain of five checks when the dialog is created, and only then does the normal dialog
 * setup. Each check reads a cached Object[] state from a static field of a class that
 * ClassResolver returns, or rebuilds that state when a stored timestamp is -1 or too old. It then
 * compares the state's two int cells. Class, method and field names are built at runtime by four
 * private decoders that read the shared static tables declared here. A rebuild writes the new
 * state, and the value returned by a reflectively named clock method, back into static fields, so
 * a later creation within the time window reuses them. onCreateView then inflates a fixed layout
 * into a dialog that cannot be cancelled.
 */
package com.prirero.android.fragments.dialogs.feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import o.DecodeState;
import o.DatadogGlideModule;
import o.ClassResolver;

/**
 * The static tables and the key below are assigned once in the static initializer; nothing in this
 * class reassigns them, and all four decoders read from them.
 */
public class CompressingVideoDialog extends DialogFragment {
    /**
     * Read only by decodeName; its entries also supply the seed and size arguments that onCreate
     * passes to decodeName in the fifth check.
     */
    public static final byte[] classNameTable = {};
    public static final int classNameTableId;
    /**
     * Read by decodeMemberName; its entries at fixed indexes also serve as the seed, size and key
     * arguments that onCreate passes back into decodeMemberName.
     */
    public static final byte[] memberNameTable;
    public static final int memberNameTableId;
    /**
     * Read by decodeReflectionName, and indexed in onCreate to build that decoder's arguments for
     * the helper class, its method and a parameter type.
     */
    private static byte[] reflectionNameTable;
    public static final int reflectionNameTableId;
    /**
     * Mixed into every character by decodeWithKey, after being XORed with a fixed mask and
     * multiplied by the character's position.
     */
    private static long cipherKey;
    /**
     * Source characters for decodeWithKey, read starting at the caller's offset.
     */
    private static char[] encodedChars;

    static {
        classNameTableId = 100;
        memberNameTable = new byte[]{};
        memberNameTableId = 237;
        reflectionNameTable = new byte[]{};
        reflectionNameTableId = 199;
        cipherKey = -3934748841714178889L;
        encodedChars = new char[]{};
    }

    /**
     * Returns a new dialog with no arguments bundle; all setup happens in onCreate and
     * onCreateView.
     */
    public static CompressingVideoDialog newInstance() {
        return new CompressingVideoDialog();
    }

    /**
     * Any Throwable rethrown from the reflective calls below, checked or not, is caught at the end
     * and passed through rethrow, so the method needs no throws clause. The clock class and method
     * names are decoded first, because every staleness test and every timestamp write in the five
     * checks uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            // The length is 21 plus the sign of the CPU time; a positive CPU time, for example,
            // gives 22 characters. Color.blue(0) is 0, so the key is 28267.
            int clockClassLength = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 21;
            int resolveSize = View.resolveSize(0, 0);
            char clockClassKey = (char) (28267 - Color.blue(0));
            Object[] clockClassOut = new Object[1];
            decodeWithKey(clockClassLength, resolveSize, clockClassKey, clockClassOut);
            String clockClassName = (String) clockClassOut[0];
            float minVolume = AudioTrack.getMinVolume();
            // The length is 15 plus the sign of the minimum volume. The offset is 23 minus the
            // sign of the CPU time. The key is the sign of elapsedRealtimeNanos minus 1, so a
            // positive reading gives key 0.
            int clockMethodLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 15;
            long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
            int clockMethodOffset = 23 - (elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            char clockMethodKey = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
            Object[] clockMethodOut = new Object[1];
            decodeWithKey(clockMethodLength, clockMethodOffset, clockMethodKey, clockMethodOut);
            String clockMethodName = (String) clockMethodOut[0];
            // Filled either from the cached static field (fresh path) or by the rebuild below; the
            // comparison after the block reads it in both cases.
            Object[] firstState;
            // Breaking out of firstCheck skips the rebuild; breaking out of firstRefresh falls
            // through into it.
            firstCheck: {
                // The cached state is rebuilt when its timestamp is unset or too old.
                firstRefresh: {
                    try {
                        Class stateClass = (Class) ClassResolver.resolve(67
                                - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                3 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                (char) (AndroidCharacter.getMirror('0') + 49935));
                        byte nameSeed = (byte) memberNameTable[30];
                        // The stored timestamp is read as a primitive long from a static field, so
                        // the field must be of type long.
                        long checkedAt = stateClass.getField(decodeMemberName(nameSeed, (byte) (nameSeed - 3),
                                (byte) (memberNameTable[8] + 1))).getLong(null);
                        // -1 marks a timestamp that was never stored, which forces a rebuild.
                        if (checkedAt == -1L) {
                            break firstRefresh;
                        }
                        // The cache counts as stale when the stored value plus 1970 is below the
                        // clock's current value. For example, stored 1000 and clock 3000 gives
                        // 2970 < 3000, so the state is rebuilt; a clock value of 2500 keeps the
                        // cache.
                        if (checkedAt + 1970L < ((Long) Class.forName(clockClassName)
                                .getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                            break firstRefresh;
                        }
                    } catch (Exception e) {
                        // Any reflective failure in the freshness test surfaces as a
                        // RuntimeException with no message and no cause attached.
                        throw new RuntimeException();
                    }
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    // Fresh path: the cached state is read from a static field whose name is
                    // decoded with different arguments than the timestamp field.
                    Class stateClass = (Class) ClassResolver.resolve(67
                            - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                            3 - (ViewConfiguration.getLongPressTimeout() >> 16),
                            (char) (49983 - TextUtils.indexOf("", "")));
                    byte[] table = memberNameTable;
                    firstState = (Object[]) stateClass.getField(decodeMemberName((byte) table[33],
                            (byte) (table[13] + 1), (byte) 83)).get(null);
                    break firstCheck;
                }
                Object checkInstance;
                try {
                    // Rebuild path: creates an instance of a resolved class through its public
                    // no-argument constructor; this instance becomes the argument for the check
                    // method below.
                    checkInstance = ((Class) ClassResolver.resolve(TextUtils.getCapsMode("", 0, 0) + 127,
                            57 - TextUtils.indexOf("", ""),
                            (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 22829)))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    // Reflection wraps errors thrown inside the target in
                    // InvocationTargetException. Rethrowing the cause when there is one surfaces
                    // the original error; otherwise the reflective error itself is rethrown.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int checkValue;
                try {
                    Object[] args = {checkInstance};
                    Class stateClass = (Class) ClassResolver.resolve(android.os.Process.getGidForName("") + 68,
                            3 - Drawable.resolveOpacity(0, 0), (char) (TextUtils.indexOf("", "") + 49983));
                    byte nameSeed = (byte) memberNameTable[30];
                    // Invokes a static method with one parameter, whose type is resolved
                    // separately, and unboxes its Integer result as the expected value.
                    checkValue = (Integer) stateClass.getMethod(decodeMemberName(nameSeed, (byte) (nameSeed - 3),
                            (byte) (memberNameTable[8] + 1)),
                            (Class) ClassResolver.resolve(70 - (ViewConfiguration.getTapTimeout() >> 16),
                            24 - (ViewConfiguration.getScrollBarSize() >> 8),
                            (char) (TextUtils.getCapsMode("", 0, 0) + 23015))).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Each slot is a one-element int array, so it acts as a mutable cell. Slot 0
                // (actual) starts at 0 and slot 1 holds checkValue, so on this path the check
                // passes only when checkValue is 0.
                firstState = new Object[]{new int[1], new int[1]};
                ((int[]) firstState[0])[0] = 0;
                ((int[]) firstState[1])[0] = checkValue;
                float maxVolume = AudioTrack.getMaxVolume();
                Class stateClass = (Class) ClassResolver.resolve((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)
                        + 66, 3 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                        (char) (49982 - ExpandableListView.getPackedPositionChild(0L)));
                byte[] table = memberNameTable;
                // The new state is published to the static field before the timestamp is written,
                // so a rebuild always leaves a state paired with a time.
                stateClass.getField(decodeMemberName((byte) table[33], (byte) (table[13] + 1), (byte) 83))
                        .set(null, firstState);
                long longValue;
                try {
                    longValue = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName)
                            .invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Field.set unboxes the Long into the long timestamp field that the freshness test
                // reads with getLong.
                Long now = longValue;
                long elapsedCpuTime2 = android.os.Process.getElapsedCpuTime();
                Class timeClass = (Class) ClassResolver.resolve((elapsedCpuTime2 < 0L ? -1
                        : elapsedCpuTime2 == 0L ? 0 : 1) + 66, 3 - KeyEvent.keyCodeFromString(""),
                        (char) (Color.alpha(0) + 49983));
                byte[] table1 = memberNameTable;
                byte nameSeed = (byte) table1[30];
                timeClass.getField(decodeMemberName(nameSeed, (byte) (nameSeed - 3), (byte) (table1[8] + 1)))
                        .set(null, now);
            }
            // Slot 1 is the expected value and slot 0 the actual value, in both the cached and the
            // rebuilt state.
            int firstExpected = ((int[]) firstState[1])[0];
            int firstActual = ((int[]) firstState[0])[0];
            if (firstActual != firstExpected) {
                // On a mismatch the object is built from both values and 4096. The next line then
                // unboxes a null Integer, so the branch ends in a NullPointerException before any
                // toast is created.
                new DatadogGlideModule(firstActual, firstExpected, 4096);
                Toast.makeText(null, firstActual + ((Integer) null).intValue(), 1).show();
            }
            // Declared outside secondCheck because the fifth check reuses both to decode the same
            // timestamp field name. They are assigned inside the try before any break, so every
            // path that reaches the fifth check has set them.
            byte stampSeed;
            byte stampKey;
            secondCheck: {
                Object[] secondState;
                secondLoaded: {
                    secondRefresh: {
                        try {
                            // TextUtils.lastIndexOf on an empty string returns -1, so the index is
                            // 94.
                            int nameIndex = 93 - TextUtils.lastIndexOf("", '0');
                            long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class stateClass = (Class) ClassResolver.resolve(nameIndex,
                                    (elapsedRealtimeNanos1 < 0L ? -1 : elapsedRealtimeNanos1 == 0L ? 0 : 1) + 16,
                                    (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)));
                            byte nameSeed = (byte) memberNameTable[65];
                            stampSeed = (byte) 54;
                            // 54 is 0b110110 and 0xd is 0b1101, so the key is 0b0100, which is 4.
                            stampKey = (byte) (stampSeed & 0xd);
                            long checkedAt = stateClass.getField(decodeMemberName(nameSeed, stampSeed, stampKey))
                                    .getLong(null);
                            if (checkedAt == -1L) {
                                break secondRefresh;
                            }
                            // Same freshness rule as the first check, with a window of 1861
                            // instead of 1970.
                            if (checkedAt + 1861L < ((Long) Class.forName(clockClassName)
                                    .getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break secondRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class stateClass = (Class) ClassResolver.resolve(KeyEvent.normalizeMetaState(0) + 94,
                                (ViewConfiguration.getPressedStateDuration() >> 16) + 17,
                                (char) ExpandableListView.getPackedPositionType(0L));
                        byte[] table = memberNameTable;
                        secondState = (Object[]) stateClass.getField(decodeMemberName((byte) table[15],
                                (byte) table[6], (byte) 80)).get(null);
                        break secondLoaded;
                    }
                    // The Context is obtained from a static no-argument getter on a class whose
                    // name is decoded here, and the getter's name is decoded just below; nothing
                    // in this fragment's own context is used.
                    int providerLength = 26 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    int providerOffset = 36 - TextUtils.indexOf("", '0', 0, 0);
                    char providerKey = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    Object[] providerOut = new Object[1];
                    decodeWithKey(providerLength, providerOffset, providerKey, providerOut);
                    Class<?> providerClass = Class.forName((String) providerOut[0]);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int getterLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 17;
                    int getterOffset = TextUtils.getOffsetBefore("", 0) + 63;
                    char getterKey = (char) View.MeasureSpec.getMode(0);
                    Object[] getterOut = new Object[1];
                    decodeWithKey(getterLength, getterOffset, getterKey, getterOut);
                    Context context = (Context) providerClass.getMethod((String) getterOut[0])
                            .invoke(null, (Object[]) null);
                    // The application context is taken when the getter returns one. A null result
                    // skips the whole second check, including its comparison.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break secondCheck;
                    }
                    int checkValue;
                    try {
                        // The helper receives this fragment as its only argument, through a method
                        // declared with an Object parameter, and returns an int.
                        Object[] args = {this};
                        byte nameSeed = (byte) reflectionNameTable[25];
                        byte nameKey = (byte) nameSeed;
                        Object[] classNameOut = new Object[1];
                        // The same three table entries feed the class-name decode, so the helper
                        // class decoded here is identical in the second through fifth checks.
                        decodeReflectionName(nameSeed, nameKey, (byte) nameKey, classNameOut);
                        Class<?> helperClass = Class.forName((String) classNameOut[0]);
                        byte methodSeed = (byte) reflectionNameTable[31];
                        byte methodSize = (byte) reflectionNameTable[25];
                        byte methodKey = (byte) reflectionNameTable[7];
                        Object[] methodNameOut = new Object[1];
                        decodeReflectionName(methodSeed, methodSize, methodKey, methodNameOut);
                        checkValue = ((Integer) helperClass.getMethod((String) methodNameOut[0], Object.class)
                                .invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Arguments are ordered to match the (Context, int) signature looked up
                        // below; the method returns the new Object[] state.
                        Object[] args = new Object[2];
                        args[1] = checkValue;
                        args[0] = context;
                        int resolverIndex = 94 - View.resolveSizeAndState(0, 0, 0);
                        float minVolume1 = AudioTrack.getMinVolume();
                        Class stateClass = (Class) ClassResolver.resolve(resolverIndex,
                                17 - (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1),
                                (char) (ViewConfiguration.getPressedStateDuration() >> 16));
                        byte nameSeed = (byte) memberNameTable[30];
                        secondState = (Object[]) stateClass.getMethod(decodeMemberName(nameSeed,
                                (byte) (nameSeed - 3), (byte) (memberNameTable[8] + 1)), Context.class,
                                int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int resolverIndex = 95 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                    int resolverOffset = Drawable.resolveOpacity(0, 0) + 17;
                    long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
                    // The rebuilt state is stored in the field that the fresh path reads, under
                    // the same decoded name.
                    Class stateClass = (Class) ClassResolver.resolve(resolverIndex, resolverOffset,
                            (char) ((elapsedRealtimeNanos1 < 0L ? -1 : elapsedRealtimeNanos1 == 0L ? 0 : 1) - 1));
                    byte[] table = memberNameTable;
                    stateClass.getField(decodeMemberName((byte) table[15], (byte) table[6], (byte) 80))
                            .set(null, secondState);
                    long longValue;
                    try {
                        longValue = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName)
                                .invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long now = longValue;
                    int timeIndex = ImageFormat.getBitsPerPixel(0) + 95;
                    int timeOffset = 17 - View.getDefaultSize(0, 0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    ((Class) ClassResolver.resolve(timeIndex, timeOffset,
                            (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1)))
                            .getField(decodeMemberName((byte) memberNameTable[65], stampSeed, stampKey))
                            .set(null, now);
                }
                int secondExpected = ((int[]) secondState[1])[0];
                int secondActual = ((int[]) secondState[0])[0];
                // The mismatch branch mirrors the first check, with 512 in place of 4096, and ends
                // in the same null-unboxing exception.
                if (secondActual != secondExpected) {
                    new DatadogGlideModule(secondActual, secondExpected, 512);
                    Toast.makeText(null, secondActual + ((Integer) null).intValue(), 1).show();
                }
            }
            // Follows the second check's pattern, with a window of 1898. A null context again
            // skips this check entirely.
            thirdCheck: {
                Object[] thirdState;
                thirdLoaded: {
                    thirdRefresh: {
                        try {
                            Class stateClass = (Class) ClassResolver.resolve(
                                    ExpandableListView.getPackedPositionType(0L) + 94, Color.red(0) + 17,
                                    (char) KeyEvent.normalizeMetaState(0));
                            byte nameSeed = (byte) memberNameTable[30];
                            long checkedAt = stateClass.getField(decodeMemberName(nameSeed, (byte) (nameSeed - 3),
                                    (byte) (memberNameTable[8] + 1))).getLong(null);
                            if (checkedAt == -1L) {
                                break thirdRefresh;
                            }
                            if (checkedAt + 1898L < ((Long) Class.forName(clockClassName)
                                    .getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break thirdRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int resolverIndex = 93 - ImageFormat.getBitsPerPixel(0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class stateClass = (Class) ClassResolver.resolve(resolverIndex,
                                18 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                (char) (-1 - ExpandableListView.getPackedPositionChild(0L)));
                        byte nameSeed = (byte) memberNameTable[43];
                        byte nameKey = (byte) nameSeed;
                        // The seed is also passed as both size and key, so the decoded field name
                        // depends on a single table entry.
                        thirdState = (Object[]) stateClass.getField(decodeMemberName(nameSeed, nameKey,
                                (byte) nameKey)).get(null);
                        break thirdLoaded;
                    }
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    // complexToFraction(0, 0, 0) yields 0.0, whose sign is 0, so the length is 26
                    // and the offset 37.
                    int providerLength = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 26;
                    float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int providerOffset = (complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1) + 37;
                    char providerKey = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                    Object[] providerOut = new Object[1];
                    decodeWithKey(providerLength, providerOffset, providerKey, providerOut);
                    Class<?> providerClass = Class.forName((String) providerOut[0]);
                    int getterLength = (byte) KeyEvent.getModifierMetaStateMask() + 19;
                    int getterOffset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 63;
                    char getterKey = (char) (Color.rgb(0, 0, 0) + 16777216);
                    Object[] getterOut = new Object[1];
                    decodeWithKey(getterLength, getterOffset, getterKey, getterOut);
                    Context context = (Context) providerClass.getMethod((String) getterOut[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break thirdCheck;
                    }
                    int checkValue;
                    try {
                        Object[] args = {this};
                        byte nameSeed = (byte) reflectionNameTable[25];
                        byte nameKey = (byte) nameSeed;
                        Object[] classNameOut = new Object[1];
                        decodeReflectionName(nameSeed, nameKey, (byte) nameKey, classNameOut);
                        Class<?> helperClass = Class.forName((String) classNameOut[0]);
                        byte methodSeed = (byte) reflectionNameTable[31];
                        byte methodSize = (byte) reflectionNameTable[25];
                        byte methodKey = (byte) reflectionNameTable[7];
                        Object[] methodNameOut = new Object[1];
                        decodeReflectionName(methodSeed, methodSize, methodKey, methodNameOut);
                        checkValue = ((Integer) helperClass.getMethod((String) methodNameOut[0], Object.class)
                                .invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[2];
                        args[1] = checkValue;
                        args[0] = context;
                        // For any process id below 4194304 the shift by 22 gives 0, so the index
                        // is 94.
                        int resolverIndex = (android.os.Process.myPid() >> 22) + 94;
                        float maxVolume = AudioTrack.getMaxVolume();
                        thirdState = (Object[]) ((Class) ClassResolver.resolve(resolverIndex,
                                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 16,
                                (char) TextUtils.indexOf("", "", 0)))
                                .getMethod(decodeMemberName((byte) memberNameTable[33],
                                (byte) (memberNameTable[13] + 1), (byte) 83), Context.class,
                                int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int resolverIndex = 94 - (ViewConfiguration.getTapTimeout() >> 16);
                    long elapsedCpuTime2 = android.os.Process.getElapsedCpuTime();
                    Class stateClass = (Class) ClassResolver.resolve(resolverIndex,
                            (elapsedCpuTime2 < 0L ? -1 : elapsedCpuTime2 == 0L ? 0 : 1) + 16,
                            (char) Drawable.resolveOpacity(0, 0));
                    byte nameSeed = (byte) memberNameTable[43];
                    byte nameKey = (byte) nameSeed;
                    // Stores the rebuilt state under the name the fresh path decodes from
                    // memberNameTable[43].
                    stateClass.getField(decodeMemberName(nameSeed, nameKey, (byte) nameKey)).set(null, thirdState);
                    long longValue;
                    try {
                        longValue = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName)
                                .invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long now = longValue;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Class timeClass = (Class) ClassResolver.resolve(95
                            - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 17,
                            (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)));
                    byte[] table = memberNameTable;
                    // The timestamp field here is named with the first check's arguments, which
                    // the freshness test at the top of this check also uses.
                    byte timeNameSeed = (byte) table[30];
                    timeClass.getField(decodeMemberName(timeNameSeed, (byte) (timeNameSeed - 3),
                            (byte) (table[8] + 1))).set(null, now);
                }
                int thirdExpected = ((int[]) thirdState[1])[0];
                int thirdActual = ((int[]) thirdState[0])[0];
                // On a mismatch the array has thirdActual elements and its last one is set to 1.
                // The index is n*(n-1) % 2 - 1; a product of consecutive integers is even, so the
                // index is always -1. For thirdActual = 5: 5*4 % 2 - 1 = -1, so an
                // ArrayIndexOutOfBoundsException is thrown. A thirdActual of 0 fails at probe[-1]
                // first, and a negative one fails when the array is created.
                if (thirdActual != thirdExpected) {
                    new DatadogGlideModule(thirdActual, thirdExpected, 4);
                    int[] probe = new int[thirdActual];
                    int lastIndex = thirdActual - 1;
                    probe[lastIndex] = 1;
                    Toast.makeText(null, probe[thirdActual * lastIndex % 2 - 1], 1).show();
                }
            }
            // Declared outside fourthCheck because the comparison after the block reads it on both
            // paths.
            Object[] fourthState;
            fourthCheck: {
                // Assigned to 83 before the freshness test and reused when writing the timestamp,
                // so the read and the write use the same field name.
                byte fourthNameKey;
                fourthRefresh: {
                    try {
                        int resolverIndex = 94 - (android.os.Process.myTid() >> 22);
                        int resolverOffset = 17 - Color.green(0);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        Class stateClass = (Class) ClassResolver.resolve(resolverIndex, resolverOffset,
                                (char) (1
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)));
                        byte nameSeed = (byte) memberNameTable[33];
                        byte nameSize = (byte) (memberNameTable[13] + 1);
                        fourthNameKey = (byte) 83;
                        long checkedAt = stateClass.getField(decodeMemberName(nameSeed, nameSize, fourthNameKey))
                                .getLong(null);
                        if (checkedAt == -1L) {
                            break fourthRefresh;
                        }
                        // Uses a window of 1853. Unlike the second and third checks, this rebuild
                        // needs no Context.
                        if (checkedAt + 1853L < ((Long) Class.forName(clockClassName)
                                .getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                            break fourthRefresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class stateClass = (Class) ClassResolver.resolve(93 - android.os.Process.getGidForName(""),
                            (byte) KeyEvent.getModifierMetaStateMask() + 18,
                            (char) (ViewConfiguration.getScrollDefaultDelay() >> 16));
                    byte[] table = memberNameTable;
                    fourthState = (Object[]) stateClass.getField(decodeMemberName((byte) table[43],
                            (byte) table[20], (byte) 53)).get(null);
                    break fourthCheck;
                }
                int checkValue;
                try {
                    Object[] args = {this};
                    byte nameSeed = (byte) reflectionNameTable[25];
                    byte nameKey = (byte) nameSeed;
                    Object[] classNameOut = new Object[1];
                    decodeReflectionName(nameSeed, nameKey, (byte) nameKey, classNameOut);
                    Class<?> helperClass = Class.forName((String) classNameOut[0]);
                    byte methodSeed = (byte) reflectionNameTable[31];
                    byte methodSize = (byte) reflectionNameTable[25];
                    byte methodKey = (byte) reflectionNameTable[7];
                    Object[] methodNameOut = new Object[1];
                    decodeReflectionName(methodSeed, methodSize, methodKey, methodNameOut);
                    checkValue = ((Integer) helperClass.getMethod((String) methodNameOut[0], Object.class)
                            .invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The check method here takes only the int from the helper, not a Context.
                    Object[] args = {checkValue};
                    int resolverIndex = 94 - (KeyEvent.getMaxKeyCode() >> 16);
                    int resolverOffset = KeyEvent.keyCodeFromString("") + 17;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    Class stateClass = (Class) ClassResolver.resolve(resolverIndex, resolverOffset,
                            (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)));
                    byte nameSeed = (byte) memberNameTable[30];
                    fourthState = (Object[]) stateClass.getMethod(decodeMemberName(nameSeed, (byte) (nameSeed - 3),
                            (byte) (memberNameTable[8] + 1)), int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int resolverIndex = 94 - (ViewConfiguration.getTapTimeout() >> 16);
                long elapsedCpuTime2 = android.os.Process.getElapsedCpuTime();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Class stateClass = (Class) ClassResolver.resolve(resolverIndex,
                        (elapsedCpuTime2 < 0L ? -1 : elapsedCpuTime2 == 0L ? 0 : 1) + 16,
                        (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)));
                byte[] table = memberNameTable;
                stateClass.getField(decodeMemberName((byte) table[43], (byte) table[20], (byte) 53))
                        .set(null, fourthState);
                long longValue;
                try {
                    longValue = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName)
                            .invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long now = longValue;
                float minVolume1 = AudioTrack.getMinVolume();
                Class timeClass = (Class) ClassResolver.resolve(94
                        - (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1), 17 - Color.red(0),
                        (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                byte[] table1 = memberNameTable;
                timeClass.getField(decodeMemberName((byte) table1[33], (byte) (table1[13] + 1), fourthNameKey))
                        .set(null, now);
            }
            int fourthExpected = ((int[]) fourthState[1])[0];
            int fourthActual = ((int[]) fourthState[0])[0];
            // Reading slot 2 as a String requires the state to have at least three elements. The
            // thrown RuntimeException carries the actual value as its message.
            if (fourthActual != fourthExpected) {
                new ArrayList<>().add((String) fourthState[2]);
                throw new RuntimeException(String.valueOf(fourthActual));
            }
            Object[] fifthState;
            // The timestamp field is named exactly as in the second check (memberNameTable[65],
            // stampSeed, stampKey), but the class comes from a different ClassResolver index. The
            // window is 2015.
            fifthCheck: {
                fifthRefresh: {
                    try {
                        int resolverIndex = 111 - ExpandableListView.getPackedPositionType(0L);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        long checkedAt = ((Class) ClassResolver.resolve(resolverIndex,
                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 16,
                                (char) (ViewConfiguration.getTapTimeout() >> 16)))
                                .getField(decodeMemberName((byte) memberNameTable[65], stampSeed, stampKey))
                                .getLong(null);
                        if (checkedAt == -1L) {
                            break fifthRefresh;
                        }
                        if (checkedAt + 2015L < ((Long) Class.forName(clockClassName)
                                .getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                            break fifthRefresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // KeyEvent.keyCodeFromString("") returns 0 for an unknown name, so the second
                    // resolver argument is 16.
                    Class stateClass = (Class) ClassResolver.resolve(ExpandableListView.getPackedPositionType(0L)
                            + 111, 16 - KeyEvent.keyCodeFromString(""), (char) TextUtils.getOffsetAfter("", 0));
                    byte nameSeed = (byte) memberNameTable[43];
                    byte nameKey = (byte) nameSeed;
                    fifthState = (Object[]) stateClass.getField(decodeMemberName(nameSeed, nameKey, (byte) nameKey))
                            .get(null);
                    break fifthCheck;
                }
                float complexToFloat = TypedValue.complexToFloat(0);
                int providerLength = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 26;
                int providerOffset = 37 - Color.blue(0);
                char providerKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                Object[] providerOut = new Object[1];
                decodeWithKey(providerLength, providerOffset, providerKey, providerOut);
                Class<?> providerClass = Class.forName((String) providerOut[0]);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int getterLength = 18 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                long elapsedCpuTime2 = android.os.Process.getElapsedCpuTime();
                int getterOffset = 64 - (elapsedCpuTime2 < 0L ? -1 : elapsedCpuTime2 == 0L ? 0 : 1);
                char getterKey = (char) ExpandableListView.getPackedPositionType(0L);
                Object[] getterOut = new Object[1];
                decodeWithKey(getterLength, getterOffset, getterKey, getterOut);
                Context context = (Context) providerClass.getMethod((String) getterOut[0])
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // A null context takes the only early exit. It still performs the normal dialog
                // setup, so creation succeeds without the fifth comparison.
                if (context == null) {
                    super.onCreate(savedInstanceState);
                    setStyle(0, android.R.style.Theme_Material_Light_Dialog);
                    return;
                }
                int checkValue;
                try {
                    Object[] args = {this};
                    byte nameSeed = (byte) reflectionNameTable[25];
                    byte nameKey = (byte) nameSeed;
                    Object[] classNameOut = new Object[1];
                    decodeReflectionName(nameSeed, nameKey, (byte) nameKey, classNameOut);
                    Class<?> helperClass = Class.forName((String) classNameOut[0]);
                    byte methodSeed = (byte) reflectionNameTable[31];
                    byte methodSize = (byte) reflectionNameTable[25];
                    byte methodKey = (byte) reflectionNameTable[7];
                    Object[] methodNameOut = new Object[1];
                    decodeReflectionName(methodSeed, methodSize, methodKey, methodNameOut);
                    checkValue = ((Integer) helperClass.getMethod((String) methodNameOut[0], Object.class)
                            .invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] args = new Object[3];
                    // The argument order matches the parameterTypes built below: the decoded type,
                    // then int, then int. The literal 4 is the last argument.
                    args[2] = 4;
                    args[1] = checkValue;
                    args[0] = context;
                    byte nameSeed = (byte) classNameTable[17];
                    // The class and method names come from decodeName, the only use of
                    // classNameTable in this class.
                    Class<?> checkerClass = Class.forName(decodeName(nameSeed, (byte) (nameSeed + 1),
                            (byte) classNameTable[17]));
                    byte methodSeed = (byte) (classNameTable[14] - 1);
                    byte methodSize = (byte) classNameTable[17];
                    String methodName = decodeName(methodSeed, methodSize, (byte) (methodSize + 1));
                    Class[] parameterTypes = new Class[3];
                    byte typeSize = (byte) reflectionNameTable[7];
                    byte typeBase = (byte) reflectionNameTable[32];
                    Object[] typeNameOut = new Object[1];
                    // The first parameter's type name is decoded from the reflection table with a
                    // fixed start of 37, so it does not depend on the seed entries used for the
                    // helper class.
                    decodeReflectionName(37, typeSize, typeBase, typeNameOut);
                    parameterTypes[0] = Class.forName((String) typeNameOut[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    fifthState = (Object[]) checkerClass.getMethod(methodName, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class stateClass = (Class) ClassResolver.resolve(111
                        - (ViewConfiguration.getPressedStateDuration() >> 16),
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 16,
                        (char) KeyEvent.keyCodeFromString(""));
                byte nameSeed = (byte) memberNameTable[43];
                byte nameKey = (byte) nameSeed;
                stateClass.getField(decodeMemberName(nameSeed, nameKey, (byte) nameKey)).set(null, fifthState);
                long longValue;
                try {
                    longValue = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName)
                            .invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long now = longValue;
                int timeIndex = 111 - Gravity.getAbsoluteGravity(0, 0);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                ((Class) ClassResolver.resolve(timeIndex,
                        17 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                        (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                        .getField(decodeMemberName((byte) memberNameTable[65], stampSeed, stampKey))
                        .set(null, now);
            }
            // Both state layouts are read the same way: slot 1 is the expected value and slot 0
            // the actual value.
            int fifthExpected = ((int[]) fifthState[1])[0];
            int fifthActual = ((int[]) fifthState[0])[0];
            if (fifthActual != fifthExpected) {
                List reports = new ArrayList<>();
                Object firstReport;
                try {
                    // The state is wrapped in a one-element array so that invoke passes it as the
                    // single Object[] parameter instead of spreading its elements.
                    Object[] args = {fifthState};
                    firstReport = ((Class) ClassResolver.resolve(View.getDefaultSize(0, 0) + 1172,
                            -16777194 - Color.rgb(0, 0, 0), (char) TextUtils.getOffsetBefore("", 0)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                reports.add(firstReport);
                Object secondReport;
                try {
                    Object[] args = {fifthState};
                    secondReport = ((Class) ClassResolver.resolve((ViewConfiguration.getJumpTapTimeout() >> 16) + 1172,
                            TextUtils.indexOf("", "") + 22, (char) (ViewConfiguration.getFadingEdgeLength() >> 16)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                reports.add(secondReport);
                // (n-1)*n % 2 is always 0, so the divisor is zero and an ArithmeticException ends
                // this branch after both results have been collected.
                Toast.makeText(null, fifthActual / ((fifthActual - 1) * fifthActual % 2), 0).show();
            }
            // Reached only when all five comparisons match, or when the second, third or fourth
            // check was skipped for lack of a context; the fifth check returns early on its own
            // after the same two calls.
            super.onCreate(savedInstanceState);
            setStyle(0, android.R.style.Theme_Material_Light_Dialog);
        } catch (Throwable undeclared) {
            // rethrow never returns; the surrounding throw keyword only satisfies the compiler's
            // flow analysis.
            throw rethrow(undeclared);
        }
    }

    /**
     * Makes the dialog non-cancellable and requests window feature 1 before the view is supplied,
     * because window features must be requested before the dialog's content is set. The layout is
     * inflated with attachToRoot false, so the dialog attaches it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(false);
        getDialog().requestWindowFeature(1);
        return inflater.inflate(2131624024, container, false);
    }

    // Decodes a string from the encoded char table using the given key.
    private static void decodeWithKey(int length, int offset, char key, Object[] result) {
        // DecodeState serves only as a holder for the loop counter in both passes.
        DecodeState helper = new DecodeState();
        long[] decoded = new long[length];
        helper.index = 0;
        while (helper.index < length) {
            // The cast applies before the later XORs, so only the first XOR is truncated. The
            // product can use all 64 bits, but the second pass keeps only the low 16 bits of each
            // value, so higher bits never reach the string.
            decoded[helper.index] = (char) (int) (encodedChars[helper.index + offset] ^ 0x84b038c87a09c330L)
                    ^ helper.index * (0x84b038c87a09c330L ^ cipherKey) ^ key;
            helper.index++;
        }
        char[] chars = new char[length];
        helper.index = 0;
        while (helper.index < length) {
            chars[helper.index] = (char) (int) decoded[helper.index];
            helper.index++;
        }
        // The result is returned through result[0] rather than as a return value; callers read and
        // cast that slot.
        result[0] = new String(chars);
    }

    // Decodes a field or method name from the member name table.
    private static String decodeMemberName(int start, short base, byte offset) {
        int index = 87 - offset;
        int length = 31 - start;
        int value = base + 65;
        byte[] data = memberNameTable;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int position;
        if (data == null) {
            int previous = index;
            position = 0;
            index++;
            value = last + previous - 14;
        } else {
            position = 0;
        }
        while (true) {
            decoded[position] = (byte) value;
            if (position == last) {
                // The deprecated String(byte[], hibyte) constructor with hibyte 0 maps each byte b
                // to the character b & 0xff.
                return new String(decoded, 0);
            }
            position++;
            // The index advances only after a byte has been emitted, so a name of n bytes reads n
            // - 1 table entries.
            byte step = data[index];
            index++;
            value = value + step - 14;
        }
    }

    // Decodes a class or method name from the class name table.
    private static String decodeName(int start, int size, short base) {
        byte[] data = classNameTable;
        int index = start * 45 + 4;
        int length = size * 26 + 20;
        int value = 111 - base * 38;
        byte[] decoded = new byte[length];
        // Position starts at -1 because it is incremented before each write.
        int position = -1;
        int last = length - 1;
        if (data == null) {
            value = index + -value - 13;
            index++;
            position = -1;
        }
        while (true) {
            position++;
            decoded[position] = (byte) value;
            if (position == last) {
                return new String(decoded, 0);
            }
            // Unlike the member-name decoder, the table entry is subtracted here rather than
            // added.
            value = value + -data[index] - 13;
            index++;
        }
    }

    // Decodes a name from the reflection name table into result[0].
    private static void decodeReflectionName(int start, short size, int base, Object[] result) {
        int length = size * 7 + 16;
        int value = 106 - base;
        int index = 40 - start;
        byte[] data = reflectionNameTable;
        byte[] decoded = new byte[length];
        int position;
        if (data == null) {
            value = length + value - 4;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            decoded[position] = (byte) value;
            // The length is checked after the write, so it must be at least 1; size * 7 + 16 meets
            // this for any size of -2 or more.
            if (next == length) {
                result[0] = new String(decoded, 0);
                return;
            }
            index++;
            value = value + data[index] - 4;
            position = next;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
