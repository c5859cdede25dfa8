/*
 * Holds a configuration made of an int key, an array of zzi entries also indexed by name in a
 * sorted map, and an optional string array sorted at construction, and can write itself to a
 * Parcel. Ordering uses only the key, while equality also compares the name map and the sorted
 * strings. Before writing, writeToParcel runs a reflective check: class and member names come from
 * decodeBytes, decodeString and ClassResolver, and a cached pair of value arrays plus a timestamp
 * live in static fields of resolved classes. When the timestamp is unset or stale, the pair is
 * recomputed from the application context and the flags and then stored. Writing fails if the
 * first ints of the two arrays differ.
 */
package com.google.android.gms.phenotype;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import o.ClassResolver;
import o.DecodeState;
import o.DatadogGlideModule;

/**
 * Parcelable set of zzi entries kept by name, plus an optional sorted string array.
 */
public class Configuration extends AbstractSafeParcelable implements Comparable {

    /**
     * Branch flags for decodeString; initDecoder sets both, and the byte branch is tested first.
     */
    private static boolean useCharIndices;
    private static boolean useByteIndices;
    /**
     * Combined with the same 64-bit constant used to unmask charTable; only the low 32 bits of the
     * result are used.
     */
    private static int xorKey;
    private static char[] charTable;
    /**
     * Read by decodeBytes as a delta table and indexed directly by writeToParcel to build
     * decodeBytes arguments.
     */
    public static final byte[] initObject = {};
    public static final int initData;
    public static final Parcelable.Creator<Configuration> CREATOR;
    /**
     * Sole key for compareTo, and the first field compared by equals and printed by toString.
     */
    private final int zzc;
    /**
     * Kept in the caller's order, with duplicates, because this array, not the map, is what gets
     * parceled.
     */
    private final zzi[] zzd;
    /**
     * A TreeMap, so toString lists entries in name order and equals ignores the order of zzd.
     */
    private final Map<String, zzi> zzf;
    /**
     * The caller's own array, sorted in place, so equals can compare it element by element.
     */
    private final String[] zze;

    static {
        initData = 198;
        // Runs before CREATOR is built, so the decoder state is set before any instance can be
        // created or written.
        initDecoder();
        CREATOR = new zzc();
    }

    static void initDecoder() {
        useByteIndices = true;
        charTable = new char[]{};
        useCharIndices = true;
        xorKey = 697405085;
    }

    // Builds a string from the masked character table, reading the given indices back to front.
    private static void decodeString(
            int[] intIndices,
            char[] charIndices,
            byte[] byteIndices,
            int offset,
            Object[] out) {

        DecodeState state = new DecodeState();

        char[] lookupTable = charTable;
        if (lookupTable != null) {
            int length = lookupTable.length;
            char[] unmaskedTable = new char[length];
            for (int ci = 0; ci < length; ++ci) {
                // The cast to int and then to char keeps only the low 16 bits of each XORed value.
                unmaskedTable[ci] = (char) (int) (lookupTable[ci] ^ 0x7ddc058a29918e50L);
            }
            lookupTable = unmaskedTable;
        }

        int xorValue = (int) (0x7ddc058a29918e50L ^ xorKey);

        // Only byteIndices adds the offset; the other two branches subtract it.
        if (useByteIndices) {
            state.length = byteIndices.length;
            char[] decodedChars = new char[state.length];
            for (state.index = 0; state.index < state.length; state.index++) {
                // Indices are read from the end, so with byteIndices {5, 9} and offset 127, out[0]
                // comes from table[136] and out[1] from table[132].
                decodedChars[state.index] =
                        (char) (lookupTable[byteIndices[state.length - 1 - state.index] + offset] - xorValue);
            }
            out[0] = new String(decodedChars);
            return;
        }
        if (useCharIndices) {
            state.length = charIndices.length;
            char[] decodedChars = new char[state.length];
            for (state.index = 0; state.index < state.length; state.index++) {
                decodedChars[state.index] =
                        (char) (lookupTable[charIndices[state.length - 1 - state.index] - offset] - xorValue);
            }
            out[0] = new String(decodedChars);
            return;
        }

        state.length = intIndices.length;
        char[] decodedChars = new char[state.length];
        for (state.index = 0; state.index < state.length; state.index++) {
            decodedChars[state.index] =
                    (char) (lookupTable[intIndices[state.length - 1 - state.index] - offset] - xorValue);
        }
        out[0] = new String(decodedChars);
    }

    // Builds a string from running sums over initObject.
    private static String decodeBytes(byte start, int seed, byte lengthBase) {
        // The first byte is 114 - seed, and each later byte adds the next source byte plus 2; e.g.
        // seed 14, lengthBase 28 and deltas 1, -3 give bytes 100, 103, 102.
        int value = 114 - seed;
        byte[] source = initObject;
        // lengthBase must be below 31 so that at least one byte is allocated and written.
        int length = 31 - lengthBase;
        int position = start + 4;
        byte[] decoded = new byte[length];
        int count;
        // With no source table, the starting value becomes position + length + 2.
        if (source == null) {
            value = position + length + 2;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            position++;
            int next = count + 1;
            decoded[count] = (byte) value;
            if (next == length) {
                // The high-byte constructor with 0 maps each byte b to the char b & 0xff.
                return new String(decoded, 0);
            }
            byte delta = source[position];
            count = next;
            value = value + delta + 2;
        }
    }

    public Configuration(int zzc, zzi[] zzd, String[] zze) {
        this.zzc = zzc;
        this.zzd = zzd;
        this.zzf = new TreeMap<String, zzi>();
        // A later entry with the same name replaces the earlier one in the map, but both stay in
        // zzd; a null array throws here.
        for (zzi entry : zzd) {
            this.zzf.put(entry.name, entry);
        }
        this.zze = zze;
        if (zze != null) {
            // Sorting makes equals independent of the order in which the strings were given.
            Arrays.sort(zze);
        }
    }

    @Override
    public int compareTo(Object object) {
        // Throws ClassCastException for any argument that is not a Configuration.
        Configuration configuration = (Configuration) object;
        return this.zzc - configuration.zzc;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof Configuration) {
            Configuration configuration = (Configuration) object;
            // The map comparison is delegated to zzn.
            if (this.zzc == configuration.zzc && zzn.equals(this.zzf, configuration.zzf)
                    && Arrays.equals(this.zze, configuration.zze)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Configuration(");
        stringBuilder.append(this.zzc);
        stringBuilder.append(", ");
        stringBuilder.append("(");
        // Every entry is followed by ", ", so with key 3, no entries and null strings the result
        // is "Configuration(3, (), (null))".
        for (zzi entry : this.zzf.values()) {
            stringBuilder.append(entry);
            stringBuilder.append(", ");
        }
        stringBuilder.append(")");
        stringBuilder.append(", ");
        stringBuilder.append("(");
        if (this.zze != null) {
            for (String string : this.zze) {
                stringBuilder.append(string);
                stringBuilder.append(", ");
            }
        } else {
            stringBuilder.append("null");
        }
        stringBuilder.append(")");
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Labels steer control: break refresh recomputes, break loaded skips recomputing, and
        // break check skips the comparison and goes straight to writing.
        try {
            check: {
                Object[] values;
                loaded: {
                    refresh: {
                        // Cached values are used unless the cache time is unset or too old.
                        try {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            // The sign of the elapsed CPU time is subtracted, so the id is 94, 95
                            // or 96.
                            int cacheClassId = 95 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                            int cacheClassGroup = 17 - Color.argb(0, 0, 0, 0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            long cachedAt = ((Class) ClassResolver.resolve(cacheClassId, cacheClassGroup,
                                    (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                                    .getField(decodeBytes((byte) -initObject[32], (byte) (initObject[11] - 1), (byte) initObject[25]))
                                    .getLong(null);
                            // A stored value of -1 means no cached pair yet, so the pair is
                            // recomputed.
                            if (cachedAt == -1L) {
                                break refresh;
                            }
                            byte[] timeClassData = {};
                            int timeClassOffset = View.resolveSizeAndState(0, 0, 0) + 127;
                            Object[] timeClassName = new Object[1];
                            decodeString(null, null, timeClassData, timeClassOffset, timeClassName);
                            Class<?> timeSourceClass = Class.forName((String) timeClassName[0]);
                            byte[] timeMethodData = {};
                            int timeMethodOffset = -16777089 - Color.rgb(0, 0, 0);
                            Object[] timeMethodName = new Object[1];
                            decodeString(null, null, timeMethodData, timeMethodOffset, timeMethodName);
                            // The cache counts as stale once the current reading exceeds the
                            // stored time by more than 1906.
                            if (cachedAt + 1906L < ((Long) timeSourceClass.getDeclaredMethod((String) timeMethodName[0])
                                    .invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception exception) {
                            // Any reflection failure while reading the cache time becomes a
                            // RuntimeException without a cause.
                            throw new RuntimeException();
                        }
                        // Color.rgb(0, 0, 0) is -16777216 and lastIndexOf on "" is -1, so the
                        // arguments are 94, 17 and char 0.
                        Class cacheClass = (Class) ClassResolver.resolve(-16777122 - Color.rgb(0, 0, 0),
                                16 - TextUtils.lastIndexOf("", '0', 0, 0),
                                (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1));
                        byte[] names = initObject;
                        // These are the same field-name arguments that the store at the end of the
                        // refresh path uses.
                        values = (Object[]) cacheClass.getField(decodeBytes((byte) 21, (byte) names[31], (byte) names[20]))
                                .get(null);
                        break loaded;
                    }
                    // Recompute the values from the application context and store them with the current time.
                    byte[] contextClassData = {};
                    int contextClassOffset = TextUtils.getOffsetBefore("", 0) + 127;
                    Object[] contextClassName = new Object[1];
                    decodeString(null, null, contextClassData, contextClassOffset, contextClassName);
                    Class<?> contextSourceClass = Class.forName((String) contextClassName[0]);
                    byte[] contextMethodData = {};
                    float length = PointF.length(0.0F, 0.0F);
                    // PointF.length(0, 0) is 0, so the offset is 127.
                    int contextMethodOffset = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 127;
                    Object[] contextMethodName = new Object[1];
                    decodeString(null, null, contextMethodData, contextMethodOffset, contextMethodName);
                    Context context = (Context) contextSourceClass.getMethod((String) contextMethodName[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without an application context the check is skipped and the object is still
                    // written.
                    if (context == null) {
                        break check;
                    }
                    try {
                        Object[] arguments = new Object[2];
                        // The argument order must match the Context and int parameter types passed
                        // to getMethod.
                        arguments[1] = flags;
                        arguments[0] = context;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        Class checkerClass = (Class) ClassResolver.resolve(94
                                        - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 16,
                                (char) (-1 - TextUtils.indexOf("", '0')));
                        byte nameStart = (byte) -initObject[6];
                        byte nameSeed = (byte) initObject[20];
                        values = (Object[]) checkerClass.getMethod(decodeBytes(nameStart, nameSeed, (byte) (nameSeed | 0x1b)),
                                Context.class, int.class).invoke(null, arguments);
                    } catch (Throwable throwable) {
                        // Reflection wraps the target's exception, so the cause is rethrown when
                        // present.
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                    int storeClassId = View.MeasureSpec.getSize(0) + 94;
                    int storeClassGroup = TextUtils.getTrimmedLength("") + 17;
                    float storeLength = PointF.length(0.0F, 0.0F);
                    Class storeClass = (Class) ClassResolver.resolve(storeClassId, storeClassGroup,
                            (char) (storeLength > 0.0F ? 1 : storeLength == 0.0F ? 0 : -1));
                    byte[] storeNames = initObject;
                    // Stores the fresh pair where the cached path reads it.
                    storeClass.getField(decodeBytes((byte) 21, (byte) storeNames[31], (byte) storeNames[20])).set(null, values);
                    long now;
                    try {
                        byte[] nowClassData = {};
                        int nowClassOffset = 127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        Object[] nowClassName = new Object[1];
                        decodeString(null, null, nowClassData, nowClassOffset, nowClassName);
                        Class<?> nowSourceClass = Class.forName((String) nowClassName[0]);
                        byte[] nowMethodData = {};
                        int nowMethodOffset = 127 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        Object[] nowMethodName = new Object[1];
                        decodeString(null, null, nowMethodData, nowMethodOffset, nowMethodName);
                        now = ((Long) nowSourceClass.getDeclaredMethod((String) nowMethodName[0]).invoke(null)).longValue();
                    } catch (Exception exception) {
                        throw new RuntimeException();
                    }
                    // Boxed because Field.set takes an Object.
                    Long timestamp = now;
                    Class timestampClass = (Class) ClassResolver.resolve(93 - TextUtils.indexOf("", '0'),
                            ExpandableListView.getPackedPositionGroup(0L) + 17,
                            (char) Color.argb(0, 0, 0, 0));
                    byte[] timestampNames = initObject;
                    // Uses the same name arguments as the timestamp read at the start, so the next
                    // write finds a fresh time.
                    timestampClass.getField(decodeBytes((byte) -timestampNames[32], (byte) (timestampNames[11] - 1),
                            (byte) timestampNames[25])).set(null, timestamp);
                }
                // Both entries must be int arrays with at least one element.
                int expected = ((int[]) values[1])[0];
                int actual = ((int[]) values[0])[0];
                if (actual != expected) {
                    // The DatadogGlideModule instance is created with the two values and 4, and is
                    // not kept.
                    new DatadogGlideModule(actual, expected, 4);
                    throw new RuntimeException(String.valueOf(actual));
                }
            }
            // The returned start position lets finishObjectHeader fill in the total length once
            // fields 2 to 4 are written.
            int headerStart = SafeParcelWriter.beginObjectHeader(dest);
            SafeParcelWriter.writeInt(dest, 2, this.zzc);
            // With writeNull false, a null array or string array is left out of the parcel instead
            // of being written as null.
            SafeParcelWriter.writeTypedArray(dest, 3, this.zzd, flags, false);
            SafeParcelWriter.writeStringArray(dest, 4, this.zze, false);
            SafeParcelWriter.finishObjectHeader(dest, headerStart);
        } catch (Throwable thrown) {
            // Declared as a throw so the compiler sees this path end; rethrowUnchecked never
            // returns normally.
            throw rethrowUnchecked(thrown);
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so checked throwables pass through without a throws clause.
        throw (T) thrown;
    }
}
