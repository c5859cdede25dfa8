/*
 * Models a rich-media execute action that targets a screen annotation by object number and carries
 * a kind (play, pause, seek, rewind or unknown) on top of the inherited target data. The public
 * side is plain: the constructor checks the kind, asObservable resolves the target and casts it to
 * ScreenAnnotation, and equals and hashCode combine the parent's values with the kind. toString
 * gets the object number through a guarded path that finds classes, methods and fields by names
 * built at runtime from the static byte and char tables. That path caches a state array and its
 * time in static fields, and throws when two counters in that state differ. The three name
 * builders share no state besides the tables they read.
 */
package com.pspdfkit.annotations.actions;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.pspdfkit.internal.Preconditions2;

import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lib.AnnotationTargetAction;
import lib.AssemblyHooks;
import lib.AsyncSource;
import o.ClassResolver;
import o.DecodeState;
import lib.MapOperation;
import lib.Mapper;
import lib.NullChecks;
import lib.PdfDocument;
import lib.ScreenAnnotation;
import lib.SubAction;

public class RichMediaExecuteAction extends AnnotationTargetAction {
    /**
     * Never null, since the constructor checks it. It takes part in equals and hashCode.
     */
    public final RichMediaExecuteActionType actionType;

    /**
     * Delta table read by decodeReflectionName. Its entries at 17 also serve as keys for the state
     * class and method names.
     */
    public static final byte[] substitutions = {};

    /**
     * Delta table read by decodeName, and a source of the keys passed to it.
     */
    private static byte[] nameBytes = {};

    /**
     * Delta table read by uStrAlloc. Entries 25 and 32 are the keys that pick the timestamp and
     * state field names.
     */
    public static final byte[] arrayOfFields = new byte[]{};

    /**
     * Masked with 0x38 for the helper method name: 206 & 0x38 = 8 becomes the value key.
     */
    public static final int nameSeed = 206;

    /**
     * Masked source for decodeStringI. Each call unmasks it into a new array, so the stored chars
     * stay as they are.
     */
    private static char[] valueOfArray = new char[]{};

    public static final int fieldSeed = 51;

    /**
     * Masked with 5 for the state method name: 115 & 5 = 1 becomes the value key.
     */
    public static final int substitutionSeed = 115;

    public enum RichMediaExecuteActionType {

        PLAY,
        PAUSE,
        SEEK,
        REWIND,
        UNKNOWN
    }

    /**
     * The parent constructor runs first and stores the target number and sub-actions. A null kind
     * is then rejected by Preconditions2.
     */
    public RichMediaExecuteAction(RichMediaExecuteActionType actiontype, int screenAnnotationObjectNumber, List<SubAction> subActions) {
        super(screenAnnotationObjectNumber, subActions);
        Preconditions2.checkNotNull(actiontype, "actionType");
        this.actionType = actiontype;
    }

    /**
     * Returns the inherited object number after validating a state array. A cached copy is reused
     * when its stored time is set and not older than 2034 clock units. Otherwise the state is
     * rebuilt from the application context and an integer key derived from this action, and both
     * state and time are stored. If the first elements of state[0] and state[1] differ, two
     * reporting methods run and an exception is thrown. With no context, the number is returned
     * unchecked.
     */
    private int getScreenAnnotationObjectNumber() {
        try {
            Object[] state;
            load: {
                refresh: {
                    // The cached state is reused unless it is missing or has expired.
                    try {
                        // With the fling-velocity shift at 0, the arguments are 111 and 16
                        // (indexOf on an empty string gives -1, plus 17). The later holder lookups
                        // reduce to the same triple, so one class holds both the time and the
                        // state field.
                        Class holderClass = (Class) ClassResolver.loadClass((ViewConfiguration.getMaximumFlingVelocity()
                                >> 16) + 111, TextUtils.indexOf("", '0', 0, 0) + 17,
                                (char) View.MeasureSpec.makeMeasureSpec(0, 0));
                        byte key = (byte) arrayOfFields[25];
                        long timestamp = holderClass.getField(uStrAlloc(key, (byte) key, (byte) arrayOfFields[32])).getLong(null);
                        // -1 means no state has been cached yet, so control jumps to the rebuild
                        // path.
                        if (timestamp == -1L) {
                            break refresh;
                        }
                        int[] clockClassParams = {};
                        byte[] clockClassFlags = {};
                        Object[] clockClassName = new Object[1];
                        decodeStringI(true, clockClassParams, clockClassFlags, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int[] clockMethodParams = {};
                        byte[] clockMethodFlags = {};
                        Object[] clockMethodName = new Object[1];
                        decodeStringI(false, clockMethodParams, clockMethodFlags, clockMethodName);
                        // The state is stale once the clock reading exceeds the stored time plus
                        // 2034. For example, a stored 1000 with a reading of 3035 rebuilds, while
                        // a reading of 3034 reuses the cache.
                        if (timestamp + 2034L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure here becomes a RuntimeException with no message
                        // or cause.
                        throw new RuntimeException();
                    }
                    int holderKey = TextUtils.indexOf("", "", 0) + 111;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class cachedHolder = (Class) ClassResolver.loadClass(holderKey,
                            (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 15,
                            (char) (ExpandableListView.getPackedPositionChild(0L) + 1));
                    byte[] cachedTable = arrayOfFields;
                    byte cachedKey = (byte) cachedTable[32];
                    // The state field name passes the table keys in the opposite order to the
                    // timestamp field (32 before 25), so it names a separate field.
                    state = (Object[]) cachedHolder.getField(uStrAlloc(cachedKey, (byte) cachedKey, (byte) cachedTable[25])).get(null);
                    break load;
                }
                int[] contextClassParams = {};
                byte[] contextClassFlags = {};
                Object[] contextClassName = new Object[1];
                decodeStringI(true, contextClassParams, contextClassFlags, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                int[] contextMethodParams = {};
                byte[] contextMethodFlags = {};
                Object[] contextMethodName = new Object[1];
                decodeStringI(true, contextMethodParams, contextMethodFlags, contextMethodName);
                // The provider class and method are found by runtime-built names and called
                // statically with no arguments.
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context nothing can be rebuilt, so the plain number is returned and
                // nothing is cached.
                if (context == null) {
                    return getObjectNumber();
                }
                int objectKey;
                try {
                    Object[] objectArgs = {this};
                    byte classFirst = (byte) nameBytes[32];
                    byte classSecond = (byte) nameBytes[7];
                    byte classThird = (byte) nameBytes[25];
                    Object[] helperClassName = new Object[1];
                    decodeName(classFirst, classSecond, classThird, helperClassName);
                    Class<?> helperClass = Class.forName((String) helperClassName[0]);
                    byte methodFirst = (byte) (nameSeed & 0x38);
                    byte methodSecond = (byte) nameBytes[7];
                    byte methodThird = (byte) nameBytes[31];
                    Object[] helperMethodName = new Object[1];
                    decodeName(methodFirst, methodSecond, methodThird, helperMethodName);
                    // The helper takes this action as its single Object argument. The integer it
                    // returns becomes the second state argument.
                    objectKey = (Integer) helperClass.getMethod((String) helperMethodName[0], Object.class).invoke(null, objectArgs);
                } catch (Throwable e) {
                    // Reflection wraps the callee's exception. Rethrowing the cause keeps the
                    // callee's own exception type for callers.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // These arguments follow the parameter types built below: a context-typed
                    // first parameter, then the key and the constant 4 as ints.
                    Object[] stateArgs = new Object[3];
                    stateArgs[2] = 4;
                    stateArgs[1] = objectKey;
                    stateArgs[0] = context;
                    byte stateClassKey = (byte) substitutions[17];
                    Class<?> stateClass = Class.forName(decodeReflectionName(stateClassKey, (byte) (stateClassKey + 1), (byte) substitutions[17]));
                    byte stateMethodKey = (byte) (substitutionSeed & 5);
                    byte stateMethodLength = (byte) substitutions[17];
                    String stateMethodName = decodeReflectionName(stateMethodKey, stateMethodLength, (byte) (stateMethodLength + 1));
                    Class[] parameterTypes = new Class[3];
                    byte parameterKey = (byte) nameBytes[25];
                    byte parameterLength = (byte) parameterKey;
                    Object[] parameterClassName = new Object[1];
                    decodeName(parameterKey, parameterLength, (byte) (parameterLength | 0x25), parameterClassName);
                    parameterTypes[0] = Class.forName((String) parameterClassName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // A static call with a null receiver; its result must be an Object array whose
                    // first two entries are int arrays.
                    state = (Object[]) stateClass.getMethod(stateMethodName, parameterTypes).invoke(null, stateArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class stateHolder = (Class) ClassResolver.loadClass(111
                        - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 16,
                        (char) (ExpandableListView.getPackedPositionChild(0L) + 1));
                byte[] stateTable = arrayOfFields;
                byte stateKey = (byte) stateTable[32];
                // Writes the rebuilt state to the same field the cached path reads, so calls
                // inside the time window skip the rebuild.
                stateHolder.getField(uStrAlloc(stateKey, (byte) stateKey, (byte) stateTable[25])).set(null, state);
                long now;
                try {
                    int[] clockClassParams = {};
                    byte[] clockClassFlags = {};
                    Object[] clockClassName = new Object[1];
                    decodeStringI(true, clockClassParams, clockClassFlags, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    int[] clockMethodParams = {};
                    byte[] clockMethodFlags = {};
                    Object[] clockMethodName = new Object[1];
                    decodeStringI(false, clockMethodParams, clockMethodFlags, clockMethodName);
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Boxed because Field.set takes an Object. The cached path reads it back with
                // getLong.
                Long timestamp = now;
                Class timestampHolder = (Class) ClassResolver.loadClass(TextUtils.getTrimmedLength("") + 111,
                        16 - Color.red(0), (char) (ViewConfiguration.getPressedStateDuration() >> 16));
                byte[] timestampTable = arrayOfFields;
                byte timestampKey = (byte) timestampTable[25];
                timestampHolder.getField(uStrAlloc(timestampKey, (byte) timestampKey, (byte) timestampTable[32])).set(null, timestamp);
            }
            // Only the first element of each int array is compared.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                List reports = new ArrayList<>();
                Object firstReport;
                try {
                    Object[] reportArgs = {state};
                    // When the drawing-cache shift is 0 this key is 1172. The packed child
                    // position has its top bit set and so is negative, which makes the second
                    // argument 21 - (-1) = 22. That is the same pair the second report uses.
                    int reporterKey = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1172;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    firstReport = ((Class) ClassResolver.loadClass(reporterKey,
                            21 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            (char) (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Each reporter gets the whole state array, and both run before the exception is
                // thrown.
                reports.add(firstReport);
                Object secondReport;
                try {
                    Object[] reportArgs = {state};
                    // Here 1171 - (-1) gives 1172 and 22 - 0 gives 22, so this loads the same
                    // class as the first report.
                    secondReport = ((Class) ClassResolver.loadClass(1171 - TextUtils.indexOf("", '0', 0, 0),
                            22 - TextUtils.indexOf("", ""), (char) (ViewConfiguration.getTapTimeout() >> 16)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                reports.add(secondReport);
                // The message is the counter value read from state[0].
                throw new RuntimeException(String.valueOf(actual));
            }
            return getObjectNumber();
        } catch (Throwable undeclared) {
            // Passes any throwable on unchanged, including checked ones, since this method
            // declares none.
            throw rethrow(undeclared);
        }
    }

    @Override
    public final ActionType getType() {
        return ActionType.RICH_MEDIA_EXECUTE;
    }

    /**
     * Rejects a null document first. Each item from resolveTarget is then cast to ScreenAnnotation
     * through Functions.castFunction, which uses Class.cast, so a target of another type fails
     * with ClassCastException.
     */
    public final AsyncSource<ScreenAnnotation> asObservable(PdfDocument pDFDocument) {
        Preconditions2.checkNotNull(pDFDocument, "pdfDocument");
        AsyncSource flatMap = resolveTarget(pDFDocument);
        NullChecks.requireNonNull(ScreenAnnotation.class, "clazz is null");
        Mapper mapper = Functions.castFunction(ScreenAnnotation.class);
        NullChecks.requireNonNull(mapper, "mapper is null");
        return AssemblyHooks.onAssembly(new MapOperation(flatMap, mapper));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also admits subclasses. The parent comparison covers the inherited fields
        // before the kinds are compared.
        if (!(obj instanceof RichMediaExecuteAction)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        return this.actionType == ((RichMediaExecuteAction) obj).actionType;
    }

    @Override
    public int hashCode() {
        // Hashes the parent's hash together with the kind, the same two parts equals compares, so
        // equal actions hash alike.
        return Objects.hash(Integer.valueOf(super.hashCode()), Integer.valueOf(this.actionType.hashCode()));
    }

    @Override
    public String toString() {
        // The number comes from the guarded getter, so toString can throw when the state check or
        // any reflective step fails.
        return "RichMediaExecuteAction{actionType=" + this.actionType + ", screenAnnotationObjectNumber=" + getScreenAnnotationObjectNumber() + '}';
    }

    // Decodes a string from the shared character table into out[0].
    private static void decodeStringI(boolean reverse, int[] params, byte[] flags, Object[] out) {
        // params holds offset, length, shift and rotation in that order. The steps run unmask,
        // difference decode, rotate, reverse and shift, each working on the previous step's
        // output.
        DecodeState decodeCursor = new DecodeState();
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] source = RichMediaExecuteAction.valueOfArray;
        if (source != null) {
            int sourceLength = source.length;
            char[] unmasked = new char[sourceLength];
            for (int index = 0; index < sourceLength; index++) {
                // The XOR result is cast to int and then to char, so only the low 16 bits of the
                // long mask affect the result.
                unmasked[index] = (char) (int) (source[index] ^ 0x99efad42c5ac6d0dL);
            }
            source = unmasked;
        }
        char[] chars = new char[length];
        System.arraycopy(source, offset, chars, 0, length);
        if (flags != null) {
            char[] decoded = new char[length];
            decodeCursor.index = 0;
            char previous = '\0';
            while (decodeCursor.index < length) {
                if (flags[decodeCursor.index] == 1) {
                    // Each char is doubled, plus one where its flag is 1, minus the previously
                    // decoded char. For example, a stored 50 with flag 1 after a decoded 60 gives
                    // 100 + 1 - 60 = 41.
                    decoded[decodeCursor.index] = (char) ((chars[decodeCursor.index] << 1) + 1 - previous);
                } else {
                    decoded[decodeCursor.index] = (char) ((chars[decodeCursor.index] << 1) - previous);
                }
                previous = decoded[decodeCursor.index];
                decodeCursor.index++;
            }
            chars = decoded;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            // Rotates left by rotation: "abcde" with rotation 2 becomes "cdeab".
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
        }
        if (reverse) {
            char[] reversed = new char[length];
            decodeCursor.index = 0;
            while (decodeCursor.index < length) {
                reversed[decodeCursor.index] = chars[length - decodeCursor.index - 1];
                decodeCursor.index++;
            }
            chars = reversed;
        }
        if (shift > 0) {
            decodeCursor.index = 0;
            while (decodeCursor.index < length) {
                // Subtracts params[2], the same value tested as shift, from every char.
                chars[decodeCursor.index] = (char) (chars[decodeCursor.index] - params[2]);
                decodeCursor.index++;
            }
        }
        out[0] = new String(chars);
    }

    // Builds a field name from the field table.
    private static String uStrAlloc(byte lengthKey, short valueKey, byte offsetKey) {
        // The length drops by 26 per key step: key 0 gives 31 bytes and key 1 gives 5. The first
        // byte is valueKey*54+65, and each later byte adds the next table delta plus 2, starting
        // at offsetKey*4+4.
        int length = 31 - lengthKey * 26;
        int index = offsetKey * 4 + 4;
        int value = valueKey * 54 + 65;
        byte[] table = arrayOfFields;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            int next = last + index;
            index++;
            position = 0;
            value = next + 2;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                // new String(bytes, 0) turns each byte into a char with a zero high byte, so the
                // values count modulo 256.
                return new String(result, 0);
            }
            byte delta = table[index];
            position++;
            index++;
            value = value + delta + 2;
        }
    }

    // Builds a class or method name from the substitution table.
    private static String decodeReflectionName(short valueKey, byte indexKey, byte lengthKey) {
        // With every key at 1, the index starts at 3, the value at 73, and the length is 20. The
        // index advances before each read, so the first delta comes from index + 1, and each step
        // adds that delta minus 13.
        int index = 48 - indexKey * 45;
        int value = 111 - valueKey * 38;
        byte[] table = substitutions;
        int length = 46 - lengthKey * 26;
        byte[] result = new byte[length];
        int position;
        if (table == null) {
            value = index + length - 13;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            int next = position + 1;
            result[position] = (byte) value;
            if (next == length) {
                return new String(result, 0);
            }
            value = value + table[index] - 13;
            position = next;
        }
    }

    // Builds a name from the name table into out[0].
    private static void decodeName(short valueKey, short lengthKey, byte indexKey, Object[] out) {
        // A length key of 1 gives 16 bytes and 2 gives 9. The value starts at valueKey + 97, and
        // each step adds the table entry from 41 - indexKey onward, minus 4.
        int length = 23 - lengthKey * 7;
        byte[] table = nameBytes;
        int value = valueKey + 97;
        int index = 41 - indexKey;
        byte[] result = new byte[length];
        int position;
        if (table == null) {
            value = value + index - 4;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            if (next == length) {
                out[0] = new String(result, 0);
                return;
            }
            value = value + table[index] - 4;
            index++;
            position = next;
        }
    }

    /**
     * The cast to T is erased, so the given throwable is thrown as is. The RuntimeException return
     * type lets callers write throw rethrow(e) to end a branch.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
