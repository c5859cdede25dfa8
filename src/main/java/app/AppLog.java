/*
 * Routes log calls, tagged by a class name, to loggers taken from LoggerRegistry, and keeps one
 * shared sink registered there only while a stored boolean flag is on. The static initializer runs
 * init, creates the sink and applies the current flag. loadFlag later reads the preference whose
 * key is built by decode and applies it again through applyEnabled. decode builds the key one
 * character at a time from byteTable or shortTable, calling helper methods that it resolves
 * through ClassResolver under names produced by buildLookupName. The toggle counters are advanced
 * on many paths, and their parity chooses between some branches.
 */
package app;

import o.ClassResolver;
import o.DecodeState;

import o.MainApplication;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class AppLog {
    /**
     * Source bytes for buildLookupName: each output byte after the first adds the table entry at
     * the next key offset to the running value.
     */
    public static final byte[] DECODE_TABLE = {};
    public static final int DECODE_MASK = 197;
    /**
     * Set by init. decode reads from it whenever the reflective lookup reports -1, and it also
     * decides which table the character loop reads.
     */
    private static byte[] byteTable;
    private static short[] shortTable;
    /**
     * Passed as the second argument of decode's first helper call and added into the character
     * count.
     */
    private static int seedA;
    /**
     * Passed to the helper that produces the first decoded character.
     */
    private static int seedB;
    /**
     * XORed with a long constant and added to the offset to find where decoding starts.
     */
    private static int keyMask;
    private static boolean enabled;
    /**
     * The single sink that applyEnabled adds to or removes from the registry. Registry membership
     * is tested with contains on this object.
     */
    private static LoggerRegistry.Sink handle;
    /**
     * Shared counters. Each update is a small positive sum taken mod 128, so the values stay in
     * 0..127.
     */
    private static int toggleA = 0;
    private static int toggleB = 1;
    private static int toggleC = 0;
    private static int toggleD = 1;
    
    /**
     * Must run before anything reads the seeds or byteTable, which is why the static initializer
     * calls it first.
     */
    static void init(){
        seedA = -1541829071;
        seedB = 30513899;
        keyMask = -1904832809;
        byteTable = new byte[] {};
    }

    static {
        try {
            init();
            // The sink has to exist before applyEnabled, because applyEnabled checks whether this
            // exact object is registered.
            handle = new LoggerRegistry.Sink();
            // enabled is still false at this point, so this takes the removal path and the sink
            // stays out of the registry until loadFlag turns it on.
            applyEnabled(enabled);
        } catch (Exception e) {
            throw e;
        }
        int t = AppLog.toggleC + 85;
        AppLog.toggleD = t % 128;
        int parity = t % 2;
    }

    // Reads the stored flag from the default preferences and applies it.
    public static void loadFlag() {
        int t = AppLog.toggleC + 55;
        AppLog.toggleD = t % 128;
        int parity = t % 2;
        // MainApplication.context must already be set, or this call cannot reach the default
        // preferences.
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(MainApplication.context.getApplicationContext());
        long elapsed = SystemClock.elapsedRealtime();
        // elapsedRealtime is positive once any time has passed since boot, so the signum term is 1
        // and shortKey is -61.
        short shortKey = (short) (-60 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1));
        // The scroll delay and touch slop are small platform values, so shifting them right by 16
        // and by 8 gives 0. That makes offset -711917702 and xorKey 0.
        int offset = -711917702 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        byte xorKey = (byte) (ViewConfiguration.getTouchSlop() >> 8);
        // getSize(0) is 0, so key is -89.
        int key = -89 - View.MeasureSpec.getSize(0);
        // lastIndexOf finds nothing in an empty string and returns -1, so codeLen is 1513614247.
        int codeLen = TextUtils.lastIndexOf("", '0', 0) + 1513614248;
        Object[] deobfArr = new Object[1];
        decode(shortKey, offset, xorKey, key, codeLen, deobfArr);
        // The decoded string is the preference key. A missing key reads as false, which removes
        // the sink.
        applyEnabled(Boolean.valueOf(prefs.getBoolean(((String) deobfArr[0]).intern(), false)));
        int t1 = AppLog.toggleD + 15;
        AppLog.toggleC = t1 % 128;
        int parity1 = t1 % 2;
    }

    // Adds or removes the sink so that the registry matches the flag.
    private static void applyEnabled(Boolean value) {
        // Records the flag first, so later reads see it even when the registry is left unchanged.
        enabled = value;
        boolean contains = LoggerRegistry.getSinks().contains(handle);
        int disabled = value.booleanValue() ? 0 : 1;
        int defaultBranch = 61;
        // Flag on: the sink is added only if it is absent, so it is never registered twice. A flag
        // that is on while the sink is present changes nothing.
        if (disabled != 1) {
            if ((!contains ? 25 : 91) == 25) {
                int branch;
                try {
                    int t = AppLog.toggleC + 81;
                    AppLog.toggleD = t % 128;
                    // The parity of the counter chooses between two paths that both register the
                    // sink.
                    branch = t % 2 != 0 ? 22 : defaultBranch;
                } catch (Exception e) {
                    throw e;
                }
                if (branch != 22) {
                    LoggerRegistry.addSink(handle);
                    try {
                        ((AppLog) null).superHashCode();
                        return;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                LoggerRegistry.addSink(handle);
                return;
            }
        } else if (contains) {
            int t = AppLog.toggleD + 61;
            AppLog.toggleC = t % 128;
            if (t % 2 != 0) {
                LoggerRegistry.removeSink(handle);
                try {
                    int quotient = 39 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                LoggerRegistry.removeSink(handle);
            }
        }
    }

    /**
     * Every log method is a static synchronized method that also locks AppLog.class. Both use the
     * same monitor, which is reentrant, so log calls from all threads are serialized. The logger
     * is looked up by classname on every call.
     */
    public static synchronized void logDebug(String classname, String message) {
        synchronized (AppLog.class) {
            LoggerRegistry.getLogger(classname).debug(message);
        }
    }

    public static synchronized void logVerbose(String classname, String message) {
        synchronized (AppLog.class) {
            LoggerRegistry.getLogger(classname).verbose(message);
        }
    }

    public static synchronized void logDebug(String classname, String message, Exception exception) {
        synchronized (AppLog.class) {
            // The logger API takes the exception before the message.
            LoggerRegistry.getLogger(classname).debug(exception, message);
        }
    }

    public static synchronized void logInfo(String classname, String message) {
        synchronized (AppLog.class) {
            LoggerRegistry.getLogger(classname).info(message);
        }
    }

    public static synchronized void logError(String classname, String message, Exception exception) {
        synchronized (AppLog.class) {
            LoggerRegistry.getLogger(classname).error(exception, message);
        }
    }

    public static synchronized void logError(String classname, String message, Throwable throwable) {
        synchronized (AppLog.class) {
            LoggerRegistry.getLogger(classname).error(throwable, message);
        }
    }

    public static synchronized void logTrace(String classname, String message) {
        synchronized (AppLog.class) {
            LoggerRegistry.getLogger(classname).trace(message);
        }
    }

    public static synchronized void logWarning(String classname, String message, Exception exception) {
        synchronized (AppLog.class) {
            LoggerRegistry.getLogger(classname).warn(exception, message);
        }
    }

    public static synchronized void logWarning(String classname, String message, Throwable throwable) {
        synchronized (AppLog.class) {
            LoggerRegistry.getLogger(classname).warn(throwable, message);
        }
    }

    // Decodes an encoded string with reflectively resolved helpers and stores it in dest[0].
    private static void decode(short shortKey, int offset, byte xorKey, int key, int codeLen, Object[] dest) {
        try {
            // Carries index, counter, current and previous between the helper call and the
            // character loop.
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            byte nameKey1;
            byte nameKey2;
            byte nameKey3;
            int count;
            int notFound;
            Exception failure;
            try {
                int seed = seedA;
                try {
                    Object[] args = new Object[2];
                    args[1] = seed;
                    // The helper receives (key, seedA) in that order.
                    args[0] = key;
                    // Color.green(0) is 0, the jump-tap timeout shifted right by 16 is 0, and argb
                    // of all zeros is 0, so the resolver gets 498, 3 and char 0.
                    Class helper = (Class) ClassResolver.resolve(Color.green(0) + 498,
                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 3, (char) Color.argb(0, 0, 0, 0));
                    nameKey1 = (byte) 0;
                    nameKey2 = (byte) nameKey1;
                    nameKey3 = (byte) nameKey2;
                    // The returned count is the number of characters to produce. -1 marks "not
                    // found" and switches to the table path below.
                    count = (Integer) helper.getMethod(buildLookupName(nameKey1, nameKey2, nameKey3), int.class, int.class)
                            .invoke(null, args);
                    notFound = count == -1 ? 1 : 0;
                } catch (Throwable invocationError) {
                    // Reflection wraps the helper's exceptions, so the cause is rethrown to let
                    // callers see the helper's own exception.
                    Throwable cause = invocationError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invocationError;
                }
            } catch (Exception e1) {
                failure = e1;
                throw failure;
            }
            int useBytes;
            if (notFound != 0) {
                int t = toggleA + 71;
                toggleB = t % 128;
                int parity = t % 2;
                useBytes = 1;
            } else {
                useBytes = 0;
            }
            if (useBytes != 0) {
                // Each entry of the byte table is mapped through a reflectively resolved method
                // that takes one int and returns a Byte, producing a new array.
                byte[] table = byteTable;
                if (table != null) {
                    int tableLength = table.length;
                    byte[] decoded = new byte[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        int t = toggleA + 83;
                        toggleB = t % 128;
                        int parity = t % 2;
                        byte raw = table[index];
                        byte value;
                        try {
                            Object[] args = {(int) raw};
                            float complexToFloat = TypedValue.complexToFloat(0);
                            value = (Byte) ((Class) ClassResolver.resolve((complexToFloat > 0.0F ? 1
                                    : complexToFloat == 0.0F ? 0 : -1) + 1064,
                                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 19,
                                    (char) (-16742688 - Color.rgb(0, 0, 0)))).getMethod("", int.class)
                                    .invoke(null, args);
                        } catch (Throwable invocationError) {
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                        decoded[index] = value;
                    }
                    table = decoded;
                }
                // A null table falls back to shortTable. Otherwise the count is read from
                // byteTable at a position computed by the helper.
                if ((table != null ? 1 : 0) != 1) {
                    count = (short) ((short) (int) (shortTable[offset
                            + (int) (AppLog.keyMask ^ 0x697ff95a4198e51L)] ^ 0x697ff95a4198e51L)
                            + (int) (seedA ^ 0x697ff95a4198e51L));
                } else {
                    byte[] bytes = byteTable;
                    int mask = AppLog.keyMask;
                    int position;
                    try {
                        Object[] args = new Object[2];
                        args[1] = mask;
                        args[0] = offset;
                        position = (Integer) ((Class) ClassResolver.resolve(498
                                - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 3,
                                (char) TextUtils.indexOf("", ""))).getMethod(buildLookupName(nameKey1, nameKey2, nameKey3), int.class, int.class)
                                .invoke(null, args);
                    } catch (Throwable invocationError) {
                        Throwable cause = invocationError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invocationError;
                    }
                    // The count is narrowed to a byte, so on this path it lies in -128..127.
                    count = (byte) ((byte) (int) (bytes[position] ^ 0x697ff95a4198e51L)
                            + (int) (seedA ^ 0x697ff95a4198e51L));
                }
            }
            // A count of 0 or less skips decoding, and dest[0] becomes the empty builder's string.
            if (count > 0) {
                int start = offset + count - 2 + (int) (AppLog.keyMask ^ 0x697ff95a4198e51L);
                int adjust;
                if ((useBytes != 0 ? 72 : 42) != 72) {
                    adjust = 0;
                } else {
                    int t = toggleB + 105;
                    toggleA = t % 128;
                    int parity = t % 2;
                    adjust = 1;
                }
                // The index is decremented once for each character, so the table is read backwards
                // from this start position.
                state.index = start + adjust;
                int seed = seedB;
                Object first;
                try {
                    Object[] args = new Object[4];
                    args[3] = builder;
                    args[2] = seed;
                    args[1] = codeLen;
                    args[0] = state;
                    Class helper = (Class) ClassResolver.resolve(434 - TextUtils.indexOf("", '0', 0, 0),
                            17 - KeyEvent.keyCodeFromString(""), (char) Color.green(0));
                    // 197 & 3 is 1, so the name keys become (1, 0, 0).
                    byte nameKey4 = (byte) (DECODE_MASK & 3);
                    byte nameKey5 = (byte) (nameKey4 - 1);
                    // The helper receives the state, codeLen, seedB and the builder, and returns
                    // the builder used to append the first character.
                    first = helper.getMethod(buildLookupName(nameKey4, nameKey5, (byte) nameKey5), Object.class, int.class, int.class, Object.class)
                            .invoke(null, args);
                } catch (Throwable invocationError) {
                    Throwable cause = invocationError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invocationError;
                }
                ((StringBuilder) first).append(state.current);
                // Each later character is computed relative to the one before it, so previous must
                // be set before the loop starts.
                state.previous = state.current;
                byte[] table = byteTable;
                if (table != null) {
                    int branch;
                    try {
                        int t = toggleA + 53;
                        toggleB = t % 128;
                        branch = t % 2 == 0 ? 25 : 83;
                    } catch (Exception e1) {
                        throw e1;
                    }
                    int tableLength;
                    byte[] decoded;
                    int index;
                    if (branch != 83) {
                        tableLength = table.length;
                        decoded = new byte[tableLength];
                        index = 1;
                    } else {
                        tableLength = table.length;
                        decoded = new byte[tableLength];
                        index = 0;
                    }
                    while (index < tableLength) {
                        int t = toggleB + 73;
                        toggleA = t % 128;
                        if (t % 2 != 0) {
                            decoded[index] = (byte) (int) (table[index] - 475129303879224913L);
                            index >>>= 1;
                            continue;
                        }
                        decoded[index] = (byte) (int) (table[index] ^ 0x697ff95a4198e51L);
                        index++;
                    }
                    table = decoded;
                }
                int useTable;
                // useTable depends only on whether the transformed copy is non-null.
                if ((table != null ? 37 : 27) != 37) {
                    int t = toggleA + 27;
                    toggleB = t % 128;
                    int parity = t % 2;
                    useTable = 0;
                } else {
                    int t = toggleA + 99;
                    toggleB = t % 128;
                    int parity = t % 2;
                    useTable = 1;
                }
                // The counter starts at 1 because the first character is already appended. For
                // example, a count of 3 appends two more characters, giving three in total.
                state.counter = 1;
                while (state.counter < count) {
                    if ((useTable != 0 ? 1 : 0) != 1) {
                        short value = (short) (int) (shortTable[state.index--] ^ 0x697ff95a4198e51L);
                        // The character is previous + ((value + shortKey) ^ xorKey), narrowed to a
                        // char. With xorKey 0, this adds value + shortKey to the previous
                        // character.
                        state.current = (char) (state.previous + ((short) (value + shortKey) ^ xorKey));
                    } else {
                        int t = toggleA + 89;
                        toggleB = t % 128;
                        int parity = t % 2;
                        byte value = (byte) (int) (byteTable[state.index--] ^ 0x697ff95a4198e51L);
                        state.current = (char) (state.previous + ((byte) (value + shortKey) ^ xorKey));
                    }
                    builder.append(state.current);
                    state.previous = state.current;
                    state.counter++;
                }
            }
            try {
                // The result is handed back through the one-element array, because the method
                // returns void.
                dest[0] = builder.toString();
            } catch (Exception e1) {
                failure = e1;
                throw failure;
            }
            int t = toggleB + 13;
            toggleA = t % 128;
            int parity = t % 2;
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables leave a method that declares none.
            throw rethrow(undeclared);
        }
    }
    
    // Builds the name of a reflectively looked-up method from DECODE_TABLE.
    private static String buildLookupName(byte key1, byte key2, int key3) {
        // The key offset starts at 3 - 3*key3, the first byte is 97 + 2*key1, and the length is
        // 2*key2 + 1. For example, keys (0, 0, 0) give a length of 1, and the method returns at
        // once without reading the table.
        int keyOff = 3 - key3 * 3;
        int buffLen = key1 * 2 + 97;
        int outLen = key2 * 2 + 1;
        byte[] table = DECODE_TABLE;
        byte[] out = new byte[outLen];
        int i = -1;
        int lastIndex = outLen - 1;
        if (table == null) {
            // Without a table, the first byte is raised by the last index.
            buffLen += lastIndex;
        }
        for (;;) {
            i++;
            out[i] = (byte) buffLen;
            keyOff++;
            if (i == lastIndex) {
                // This deprecated constructor makes each char from the high byte 0 and the low
                // eight bits of the byte.
                return new String(out, 0);
            }
            buffLen = table[keyOff] + buffLen;
        }

    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so no throws clause is needed. The
        // cast is erased, so the original throwable propagates unchanged. The return type only
        // lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
