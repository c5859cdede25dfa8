/*
 * Writes and reads biometric signature data through Android's Parcel, after a gate that must pass
 * before anything is written. writeToParcel first loads a state array cached in a static field of
 * a class resolved by reflection. It rebuilds that array and its timestamp when the stored time is
 * -1 or older than a 1931-unit window of a reflectively invoked clock. It then compares two int
 * counts in the array and throws when they differ. Class, method and field names come from static
 * decoders over the key, character and byte tables declared here; CREATOR reads fields back in the
 * order writeToParcel writes them.
 */
package com.pspdfkit.signatures;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import o.ClassResolver;
import o.UserAgentHolder;

/**
 * Parcelable subclass that keeps its values in the superclass and adds only the parcel format and
 * the gate run before writing.
 */
final class AutoValue_BiometricSignatureData extends $AutoValue_BiometricSignatureData {

    /**
     * Key mixed into every character by decodeString; initCipher sets it together with
     * cipherChars.
     */
    private static long cipherKey;
    /**
     * Source characters for decodeString; each call reads the range offset to offset + length - 1,
     * so that range must lie inside this array.
     */
    private static char[] cipherChars;
    /**
     * Delta table walked by decodeReflectionName, which yields the class and method names for
     * rebuilding the state.
     */
    public static final byte[] reflectionNameTable = {};
    public static final int reflectionNameSeed;
    /**
     * Delta table walked by decodeFieldName, which yields the names of the static state and
     * timestamp fields.
     */
    public static final byte[] fieldNameTable;
    public static final int fieldNameSeed;
    /**
     * Delta table walked by decodeParameterTypeName for the first parameter type of the rebuild
     * method.
     */
    private static byte[] typeNameTable;
    public static final int typeNameSeed;
    /**
     * Parcel factory whose read order must mirror writeToParcel exactly, or every later field is
     * read from the wrong position.
     */
    public static final Parcelable.Creator<AutoValue_BiometricSignatureData> CREATOR;

    static {
        reflectionNameSeed = 198;
        fieldNameTable = new byte[]{};
        fieldNameSeed = 91;
        typeNameTable = new byte[]{};
        typeNameSeed = 162;
        // Sets the cipher key and characters before any decodeString call can happen.
        initCipher();
        CREATOR = new Parcelable.Creator<AutoValue_BiometricSignatureData>() {

            @Override
            public final AutoValue_BiometricSignatureData createFromParcel(Parcel in) {
                // Reads the float list, then the long list, then for each optional value an int
                // flag where 0 means a value follows and any other value gives null;
                // InputMethod.valueOf throws IllegalArgumentException when the name is not a
                // constant.
                return new AutoValue_BiometricSignatureData(
                    (List<Float>) in.readArrayList(BiometricSignatureData.class.getClassLoader()),
                    (List<Long>) in.readArrayList(BiometricSignatureData.class.getClassLoader()),
                    in.readInt() == 0 ? in.readFloat() : null,
                    in.readInt() == 0 ? InputMethod.valueOf(in.readString()) : null
                );
            }

            @Override
            public final AutoValue_BiometricSignatureData[] newArray(int size) {
                // Array factory required by the Parcelable.Creator contract.
                return new AutoValue_BiometricSignatureData[size];
            }
        };
    }

    AutoValue_BiometricSignatureData(
        final List<Float> floatValues,
        final List<Long> longValues,
        final Float optionalFloat,
        final InputMethod inputMethod) {

        // Passes all four values to the superclass; either of the last two may be null.
        super(floatValues, longValues, optionalFloat, inputMethod);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Funnels every throwable, checked ones included, through rethrow so they propagate
        // unchanged from a method that declares none.
        try {
            // Breaking out of verified skips the count comparison; breaking out of stateReady
            // keeps the cached array; breaking out of reload forces a rebuild.
            verified: {
                Object[] state;
                stateReady: {
                    reload: {
                        // Reuses the cached state unless it is missing or too old.
                        try {
                            int timeClassLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 111;
                            long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            // Reads the static long that holds the time of the last rebuild; the
                            // field name comes from decodeFieldName with the table entries at 25
                            // and 32.
                            long lastTime = ((Class) ClassResolver.resolve(timeClassLength,
                                    17 - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1),
                                    (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1)))
                                    .getField(decodeFieldName((byte) -fieldNameTable[25], (byte) fieldNameTable[32],
                                            (byte) -fieldNameTable[25])).getLong(null);
                            // -1 marks a timestamp never stored, so the state is rebuilt.
                            if (lastTime == -1L) {
                                break reload;
                            }
                            int clockClassLength = View.resolveSizeAndState(0, 0, 0) + 22;
                            int clockClassOffset = View.resolveSizeAndState(0, 0, 0);
                            char clockClassMask = (char) Color.green(0);
                            Object[] clockClassName = new Object[1];
                            decodeString(clockClassLength, clockClassOffset, clockClassMask, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            int clockMethodLength = android.os.Process.getGidForName("") + 16;
                            float minVolume = AudioTrack.getMinVolume();
                            int clockMethodOffset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 22;
                            long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                            char clockMethodMask = (char) ((realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1)
                                    + 39284);
                            Object[] clockMethodName = new Object[1];
                            decodeString(clockMethodLength, clockMethodOffset, clockMethodMask, clockMethodName);
                            // The cache counts as fresh only while lastTime + 1931 is not below
                            // the clock's value; for example, lastTime 10000 and a clock of 12000
                            // give 11931 < 12000, so the state is rebuilt.
                            if (lastTime + 1931L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0])
                                    .invoke(null)).longValue()) {
                                break reload;
                            }
                        } catch (Exception e) {
                            // Any reflection failure here surfaces as a RuntimeException with no
                            // message and no cause.
                            throw new RuntimeException();
                        }
                        // Fresh-cache path: loads the state array from the static field named by
                        // decodeFieldName with the entries at 32 and 25 swapped, then skips the
                        // rebuild.
                        int stateClassLength = 111 - Color.green(0);
                        int stateClassOffset = 16 - (ViewConfiguration.getTouchSlop() >> 8);
                        double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class stateClass = (Class) ClassResolver.resolve(stateClassLength, stateClassOffset,
                                (char) (decDegrees > 0.0 ? 1
                                : decDegrees == 0.0 ? 0 : -1));
                        byte[] table = fieldNameTable;
                        state = (Object[]) stateClass.getField(decodeFieldName((byte) table[32], (byte) -table[25],
                                (byte) table[32])).get(null);
                        break stateReady;
                    }
                    // Rebuild path: gets a Context by calling a no-argument static method on a
                    // class whose names decodeString produces.
                    int contextClassLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 26;
                    int contextClassOffset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 37;
                    long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                    char contextClassMask = (char) (45973 - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1));
                    Object[] contextClassName = new Object[1];
                    decodeString(contextClassLength, contextClassOffset, contextClassMask, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    float maxVolume = AudioTrack.getMaxVolume();
                    int contextMethodLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 17;
                    int contextMethodOffset = 62 - TextUtils.indexOf("", '0', 0);
                    char contextMethodMask = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                    Object[] contextMethodName = new Object[1];
                    decodeString(contextMethodLength, contextMethodOffset, contextMethodMask, contextMethodName);
                    Context context = (Context) contextClass.getMethod((String) contextMethodName[0])
                            .invoke(null, (Object[]) null);
                    // The application context is preferred; with no context at all the comparison
                    // is skipped and the parcel is still written.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break verified;
                    }
                    try {
                        // The argument order (context, flags, 4) lines up with the parameter types
                        // built below: the decoded type, int, int.
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = flags;
                        args[0] = context;
                        byte classKey = (byte) reflectionNameTable[13];
                        byte classLength = (byte) reflectionNameTable[5];
                        Class<?> computeClass = Class.forName(decodeReflectionName(classKey, classLength,
                                (byte) classLength));
                        byte methodKey = (byte) reflectionNameTable[5];
                        byte methodLength = (byte) reflectionNameTable[13];
                        String computeMethod = decodeReflectionName(methodKey, methodLength, (byte) methodLength);
                        Class[] parameterTypes = new Class[3];
                        Object[] typeName = new Object[1];
                        decodeParameterTypeName(typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        state = (Object[]) computeClass.getMethod(computeMethod, parameterTypes).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps errors in InvocationTargetException; throwing its cause
                        // passes the callee's own exception up instead.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Stores the rebuilt array in the same static field the fresh-cache path
                    // reads, so later calls within the window reuse it.
                    Class stateClass = (Class) ClassResolver.resolve(111
                            - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            16 - View.resolveSizeAndState(0, 0, 0),
                            (char) ExpandableListView.getPackedPositionGroup(0L));
                    byte[] table = fieldNameTable;
                    stateClass.getField(decodeFieldName((byte) table[32], (byte) -table[25], (byte) table[32]))
                            .set(null, state);
                    long now;
                    try {
                        // Reads the current time through a clock class and method whose names
                        // decodeString produces, with the same 1931-unit scale used above.
                        int clockClassLength = MotionEvent.axisFromString("") + 23;
                        int clockClassOffset = 48 - AndroidCharacter.getMirror('0');
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        char clockClassMask = (char) (1 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1));
                        Object[] clockClassName = new Object[1];
                        decodeString(clockClassLength, clockClassOffset, clockClassMask, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        long realtime = SystemClock.elapsedRealtime();
                        int clockMethodLength = 16 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1);
                        int clockMethodOffset = 22 - TextUtils.getTrimmedLength("");
                        long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        char clockMethodMask = (char) ((packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1)
                                + 39286);
                        Object[] clockMethodName = new Object[1];
                        decodeString(clockMethodLength, clockMethodOffset, clockMethodMask, clockMethodName);
                        now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Stores the time in the field checked at the start of writeToParcel, which
                    // opens a new 1931-unit window.
                    Long timestamp = now;
                    Class timeClass = (Class) ClassResolver.resolve(TextUtils.getOffsetAfter("", 0) + 111,
                            15 - TextUtils.lastIndexOf("", '0'), (char) View.MeasureSpec.makeMeasureSpec(0, 0));
                    byte[] timeTable = fieldNameTable;
                    timeClass.getField(decodeFieldName((byte) -timeTable[25], (byte) timeTable[32],
                            (byte) -timeTable[25])).set(null, timestamp);
                }
                // state[1] and state[0] must each be a non-empty int[]; only their first elements
                // are compared.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                // On a mismatch two static methods each receive the array, then a RuntimeException
                // whose message is the actual count stops the write, so nothing is written to the
                // parcel.
                if (actual != expected) {
                    List<Object> report = new ArrayList<>();
                    Object first;
                    try {
                        Object[] args = {state};
                        long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        first = ((Class) ClassResolver.resolve(1171
                                - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1),
                                22 - TextUtils.getOffsetBefore("", 0),
                                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    report.add(first);
                    Object second;
                    try {
                        Object[] args = {state};
                        long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                        second = ((Class) ClassResolver.resolve((realtimeNanos < 0L ? -1
                                : realtimeNanos == 0L ? 0 : 1) + 1171, View.combineMeasuredStates(0, 0) + 22,
                                (char) (TextUtils.indexOf("", '0', 0) + 1)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    report.add(second);
                    throw new RuntimeException(String.valueOf(actual));
                }
            }
            // Fixed wire order: float list, long list, optional float, optional enum name.
            out.writeList(read());
            out.writeList(IconCompatParcelizer());
            // A flag of 1 means null and 0 means a value follows, matching the test in CREATOR.
            if (AudioAttributesCompatParcelizer() == null) {
                out.writeInt(1);
            } else {
                out.writeInt(0);
                out.writeFloat(AudioAttributesCompatParcelizer().floatValue());
            }
            if (write() == null) {
                out.writeInt(1);
                // Returning here leaves out the enum name, which CREATOR then reads as null.
                return;
            }
            out.writeInt(0);
            out.writeString(write().name());
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes a string from the character table into result[0].
    private static void decodeString(int length, int offset, char mask, Object[] result) {
        // A mutable holder serves as the loop counter for both passes.
        UserAgentHolder counter = new UserAgentHolder();
        long[] decoded = new long[length];
        counter.index = 0;
        while (counter.index < length) {
            // Each character is the source character XOR a constant, cut to a char, then XOR index
            // * (constant XOR cipherKey), then XOR mask; the long result is cut to a char again
            // below.
            decoded[counter.index] = (char) (int) (cipherChars[counter.index + offset] ^ 0x84b038c87a09c330L)
                    ^ counter.index * (0x84b038c87a09c330L ^ cipherKey) ^ mask;
            counter.index++;
        }
        char[] chars = new char[length];
        counter.index = 0;
        while (counter.index < length) {
            chars[counter.index] = (char) (int) decoded[counter.index];
            counter.index++;
        }
        result[0] = new String(chars);
    }

    /**
     * Builds length * 26 + 5 bytes: the first is start * 54 + 65, and each next is the previous
     * minus table[index] plus 2, with index starting at 8 - offset * 4. For example, length 1 and
     * offset 1 give 31 bytes read from table[4] onward.
     */
    private static String decodeFieldName(short start, byte length, int offset) {
        int index = 8 - offset * 4;
        int size = length * 26 + 5;
        byte[] table = fieldNameTable;
        int first = start * 54 + 65;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int pos;
        int current;
        if (table == null) {
            pos = 0;
            current = index++ + -last + 2;
        } else {
            pos = 0;
            current = first;
        }
        while (true) {
            // The byte cast wraps values outside -128..127, and the hibyte String constructor maps
            // each byte to a char with its high byte 0.
            bytes[pos] = (byte) current;
            if (pos == last) {
                return new String(bytes, 0);
            }
            pos++;
            byte delta = table[index];
            index++;
            current = current + -delta + 2;
        }
    }

    /**
     * Builds length * 49 + 4 bytes starting from 114 - start * 3; index starts at 6 - offset * 3
     * and is incremented before each read, so offset 1 takes its first delta from table[4].
     */
    private static String decodeReflectionName(short offset, byte start, byte length) {
        int index = 6 - offset * 3;
        int size = length * 49 + 4;
        byte[] table = reflectionNameTable;
        int current = 114 - start * 3;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int pos;
        if (table == null) {
            pos = 0;
            current = current + -index - 3;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            bytes[pos] = (byte) current;
            if (pos == last) {
                return new String(bytes, 0);
            }
            pos++;
            // Each next byte is the previous minus the table entry minus 3, wrapped by the byte
            // cast on the next write.
            current = current + -table[index] - 3;
        }
    }

    /**
     * Builds a fixed 23-byte name into result[0]: it starts from 97, and each next byte is the
     * previous minus a delta minus 8, with deltas read from table[4] onward because index is
     * incremented before each read.
     */
    private static void decodeParameterTypeName(Object[] result) {
        byte[] table = AutoValue_BiometricSignatureData.typeNameTable;
        byte[] bytes = new byte[23];
        int start = 3;
        int first = 97;
        int current;
        int index;
        int pos;
        if (table == null) {
            current = start - first - 8;
            index = 3;
            pos = 0;
        } else {
            current = 97;
            index = 3;
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) current;
            index++;
            if (pos == 22) {
                result[0] = new String(bytes, 0);
                return;
            }
            pos++;
            current = current - table[index] - 8;
        }
    }

    /**
     * Resets both cipher fields; decodeString reads them, so this must run first, as the static
     * initializer ensures.
     */
    static void initCipher() {
        cipherKey = 5019653833833294119L;
        cipherChars = new char[]{};
    }

    @Override
    public final int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
