/*
 * Mirrors every item and error of an upstream source to the downstream observer. When the upstream
 * completes without emitting anything, it subscribes the same observer to a second, fallback
 * source and completes only when that one does. ObservableRepeat builds a RepeatObserver holding
 * the downstream and the fallback, hands the observer's SequentialDisposable to the downstream
 * first, then subscribes to the upstream. Each onSubscribe call on the observer first runs a
 * reflective state check: it reuses a cached Object[] table while a stored timestamp is fresh,
 * rebuilds it otherwise, and throws when the table's first two entries disagree. Strings for the
 * reflective lookups are produced at run time by three small decoders from static seed tables.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;


import java.util.ArrayList;
import java.util.List;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.SequentialDisposable;

/**
 * The upstream goes to the superclass and the fallback is kept in this class's own field; both are
 * named source, so this.source and super.source refer to different sources below.
 */
public final class ObservableRepeat<T> extends UpstreamObservable<T, T>
{
    /**
     * Fallback that is subscribed to only after an empty upstream completes; it may emit a subtype
     * of T.
     */
    private ObservableSource<? extends T> source;
    
    public ObservableRepeat(final ObservableSource<T> upstream, final ObservableSource<? extends T> source)
    {
        super(upstream);
        this.source = source;
    }
    
    @Override
    public final void subscribeActual(final Observer<? super T> downstream)
    {
        // Each subscriber gets a new observer, so the empty/non-empty flag is not shared between
        // subscriptions.
        final RepeatObserver<T> observer = new RepeatObserver<T>(downstream, this.source);
        // The downstream receives the arbiter before the upstream is subscribed, so it holds a
        // disposal handle before any event can arrive and keeps that same handle when the observer
        // later moves to the fallback.
        downstream.onSubscribe(observer.arbiter);
        // super.source is the upstream passed to the constructor; this.source would be the
        // fallback.
        super.source.subscribe(observer);
    }
    
    /**
     * Single observer reused for both the upstream and the fallback: it forwards events and
     * decides on completion whether to switch.
     */
    static final class RepeatObserver<T> implements Observer<T>
    {
        /**
         * Holds the active source's Disposable; onSubscribe swaps in each new one, so disposing
         * this handle reaches whichever source is current.
         */
        final SequentialDisposable arbiter;
        private Observer<? super T> downstream;
        private ObservableSource<? extends T> source;
        /**
         * True until the first item arrives or the switch to the fallback happens; onComplete
         * reads it to choose between switching and completing.
         */
        private boolean subscribeNext;
        static {
            // The decoders index stringDataA, stringDataC and stringDataD at fixed positions, so
            // the contents and lengths set here and at the declarations must stay in step with
            // those indices.
            stringSeedE = 166;
            stringDataA = new byte[] {};
            stringSeedB = 27;
            stringDataC = new byte[] {};
            seedC = 102;
            charKeyA = '\u1adc';
            charTableA = new char[] {};
        }
        
        /**
         * Starts with the flag set, so an upstream that completes at once leads to the fallback.
         */
        RepeatObserver(final Observer<? super T> downstream, final ObservableSource<? extends T> source) {
            this.downstream = downstream;
            this.source = source;
            this.subscribeNext = true;
            this.arbiter = new SequentialDisposable();
        }
        
        /**
         * Loads the cached state table, rebuilding it when it is unset or older than the allowed age,
         * and aborts with an exception when its first two entries disagree.
         */
        @Override
        public final void onSubscribe(final Disposable subscription) {
            // Labeled blocks choose the path. Breaking out of refresh rebuilds the table and
            // stores it with a new timestamp. Breaking out of loaded skips to the comparison with
            // the cached table. Either way state is assigned before the comparison that follows
            // both blocks.
            try {
                Object[] state;
                loaded: {
                    refresh: {
                        try {
                            // Resolves the class holding the cached timestamp and table;
                            // Color.green(0) is 0, so the first argument is 111.
                            final Class holderClass = (Class)ClassResolver.write(Color.green(0) + 111, Color.red(0) + 16, (char)(ViewConfiguration.getKeyRepeatDelay() >> 16));
                            final byte timeKey = (byte)stringDataA[32];
                            final long cachedTime = holderClass.getField(decodeFromSeedA(timeKey, (byte)timeKey, (byte)stringDataA[25])).getLong(null);
                            // -1 marks a table that has never been stored, so the rebuild path is
                            // taken.
                            if (cachedTime == -1L) {
                                break refresh;
                            }
                            final byte timeClassKey = (byte)(7 - TextUtils.indexOf("", '0', 0, 0));
                            final char[] timeClassData = {};
                            final float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            // complexToFraction(0, 0, 0) is 0, so the sign term is 0 and the
                            // decoded length is 22.
                            final int timeClassLength = 22 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                            final Object[] timeClassName = new Object[1];
                            decodeFromCharsA(timeClassKey, timeClassData, timeClassLength, timeClassName);
                            final Class<?> timeClass = Class.forName((String)timeClassName[0]);
                            final byte timeMethodKey = (byte)(android.os.Process.getGidForName("") + 116);
                            final char[] timeMethodData = {};
                            final int timeMethodLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 15;
                            final Object[] timeMethodName = new Object[1];
                            decodeFromCharsA(timeMethodKey, timeMethodData, timeMethodLength, timeMethodName);
                            // Staleness test: with a cached time of 1000, a current reading of
                            // 2935 keeps the table because 1000 + 1935 is not less than 2935,
                            // while 2936 forces a rebuild.
                            if (cachedTime + 1935L < ((Long)timeClass.getDeclaredMethod((String)timeMethodName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        }
                        catch (Exception e) {
                            // Any reflective failure while reading or comparing timestamps becomes
                            // a bare RuntimeException that carries no cause.
                            throw new RuntimeException();
                        }
                        final int n = 111 - (ViewConfiguration.getTouchSlop() >> 8);
                        final int n2 = 16 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        final float maxVolume = AudioTrack.getMaxVolume();
                        final Class holderClass = (Class)ClassResolver.write(n, n2, (char)((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1));
                        final byte[] seeds = stringDataA;
                        final byte stateKey = (byte)seeds[25];
                        // Fresh path: the table is read from a static field of the holder class
                        // and the rebuild block is skipped.
                        state = (Object[])holderClass.getField(decodeFromSeedA(stateKey, (byte)stateKey, (byte)seeds[32])).get(null);
                        break loaded;
                    }
                    // The rebuild path starts by obtaining a Context through a static method found
                    // by reflection.
                    final byte contextClassKey = (byte)(103 - (KeyEvent.getMaxKeyCode() >> 16));
                    final char[] contextClassData = {};
                    final int contextClassLength = ImageFormat.getBitsPerPixel(0) + 27;
                    final Object[] contextClassName = new Object[1];
                    decodeFromCharsA(contextClassKey, contextClassData, contextClassLength, contextClassName);
                    final Class<?> contextClass = Class.forName((String)contextClassName[0]);
                    final byte contextMethodKey = (byte)(Color.argb(0, 0, 0, 0) + 17);
                    final char[] contextMethodData = {};
                    final int contextMethodLength = 18 - (ViewConfiguration.getScrollBarSize() >> 8);
                    final Object[] contextMethodName = new Object[1];
                    decodeFromCharsA(contextMethodKey, contextMethodData, contextMethodLength, contextMethodName);
                    Context context = (Context)contextClass.getMethod((String)contextMethodName[0]).invoke(null, (Object[])null);
                    if (context != null) {
                        // Narrowed to the application context before it is passed to the table
                        // builder.
                        context = context.getApplicationContext();
                    }
                    // Without a context no table is built: the subscription is attached and the
                    // check is skipped, and no timestamp is stored, so the next subscription tries
                    // again.
                    if (context == null) {
                        this.arbiter.update(subscription);
                        return;
                    }
                    int intValue;
                    try {
                        final Object[] args = { this };
                        final byte b16 = (byte)stringDataC[25];
                        final byte b17 = (byte)-stringDataC[32];
                        final byte b18 = (byte)stringDataC[25];
                        final Object[] className = new Object[1];
                        decodeFromBytesC(b16, b17, b18, className);
                        final Class<?> targetClass = Class.forName((String)className[0]);
                        final byte b19 = (byte)-stringDataC[31];
                        final byte b20 = (byte)stringDataC[25];
                        final Object[] methodName = new Object[1];
                        decodeFromBytesC(b19, (byte)(b19 & 0x38), b20, methodName);
                        // Passes this observer to a static method and takes its Integer result,
                        // which becomes the builder's second argument.
                        intValue = (Integer)targetClass.getMethod((String)methodName[0], Object.class).invoke(null, args);
                    }
                    catch (Throwable exception) {
                        // Method.invoke wraps exceptions thrown by the called method in
                        // InvocationTargetException; throwing the cause surfaces the original
                        // error, and the wrapper itself is thrown when there is no cause.
                        final Throwable cause = exception.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw exception;
                    }
                    try {
                        final Object[] args = new Object[3];
                        // Arguments are (context, the integer just obtained, 4), matching the
                        // three-parameter signature assembled below.
                        args[2] = 4;
                        args[1] = intValue;
                        args[0] = context;
                        final byte b21 = (byte)(stringDataD[17] + 1);
                        final byte b22 = (byte)stringDataD[17];
                        final Class<?> builderClass = Class.forName(decodeFromSeedD(b21, b22, (byte)(b22 - 1)));
                        final byte b23 = (byte)stringDataD[17];
                        final String builderMethodName = decodeFromSeedD(b23, (byte)(b23 + 1), (byte)stringDataD[40]);
                        final Class[] parameterTypes = new Class[3];
                        final byte b24 = (byte)stringDataC[25];
                        final byte b25 = (byte)stringDataC[9];
                        final Object[] contextTypeName = new Object[1];
                        decodeFromBytesC(37, b24, b25, contextTypeName);
                        // The first parameter type is resolved by name so that getMethod matches
                        // the builder's declared signature exactly.
                        parameterTypes[0] = Class.forName((String)contextTypeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // The builder returns the table whose entries 0 and 1 are read as int
                        // arrays below.
                        state = (Object[])builderClass.getMethod(builderMethodName, parameterTypes).invoke(null, args);
                    }
                    catch (Throwable exception) {
                        final Throwable cause = exception.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw exception;
                    }
                    final Class stateHolder = (Class)ClassResolver.write(111 - TextUtils.getOffsetBefore("", 0), MotionEvent.axisFromString("") + 17, (char)(-1 - TextUtils.indexOf("", '0', 0, 0)));
                    final byte[] seeds = stringDataA;
                    final byte stateKey = (byte)seeds[25];
                    // The table is stored before the timestamp. If reading the time fails below,
                    // the new table is kept but the old or -1 timestamp remains, so a later
                    // subscription rebuilds again.
                    stateHolder.getField(decodeFromSeedA(stateKey, (byte)stateKey, (byte)seeds[32])).set(null, state);
                    long longValue;
                    try {
                        final byte timeClassKey = (byte)(TextUtils.lastIndexOf("", '0', 0, 0) + 9);
                        final char[] timeClassData = {};
                        final int timeClassLength = TextUtils.lastIndexOf("", '0', 0, 0) + 23;
                        final Object[] timeClassName = new Object[1];
                        decodeFromCharsA(timeClassKey, timeClassData, timeClassLength, timeClassName);
                        final Class<?> timeClass = Class.forName((String)timeClassName[0]);
                        final byte timeMethodKey = (byte)(View.combineMeasuredStates(0, 0) + 115);
                        final char[] timeMethodData = {};
                        final int timeMethodLength = 15 - (ViewConfiguration.getEdgeSlop() >> 16);
                        final Object[] timeMethodName = new Object[1];
                        decodeFromCharsA(timeMethodKey, timeMethodData, timeMethodLength, timeMethodName);
                        // Current reading, stored below as the table's timestamp for the staleness
                        // test on later subscriptions.
                        longValue = ((Long)timeClass.getDeclaredMethod((String)timeMethodName[0]).invoke(null)).longValue();
                    }
                    catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Boxed because Field.set takes an Object; for a primitive long field,
                    // Field.set unboxes it.
                    final Long timestamp = longValue;
                    final Class timeHolder = (Class)ClassResolver.write(Color.green(0) + 111, 16 - (ViewConfiguration.getJumpTapTimeout() >> 16), (char)(ViewConfiguration.getJumpTapTimeout() >> 16));
                    final byte[] timeSeeds = stringDataA;
                    final byte timeKey = (byte)timeSeeds[32];
                    timeHolder.getField(decodeFromSeedA(timeKey, (byte)timeKey, (byte)timeSeeds[25])).set(null, timestamp);
                }
                // Index 1 supplies the expected value and index 0 the actual one, each as the
                // first element of an int array. A table with fewer than two entries, or holding
                // other types, fails here with an exception.
                final int expected = ((int[])state[1])[0];
                final int actual = ((int[])state[0])[0];
                if (actual != expected) {
                    // On a mismatch, two reflective helpers are each called with the whole table
                    // and their results are collected. The actual value is then thrown as the
                    // message of a RuntimeException, so the subscription is never attached.
                    final List<Object> obj = new ArrayList<Object>();
                    Object first;
                    try {
                        final Object[] args = { state };
                        final long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        // A negative, zero or positive timeout gives 1174, 1173 or 1172
                        // respectively.
                        final int n = 1173 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                        final int n2 = Drawable.resolveOpacity(0, 0) + 22;
                        final float maxVolume = AudioTrack.getMaxVolume();
                        first = ((Class)ClassResolver.write(n, n2, (char)((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1))).getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
                    }
                    catch (Throwable exception) {
                        final Throwable cause = exception.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw exception;
                    }
                    obj.add(first);
                    Object second;
                    try {
                        final Object[] args = { state };
                        final int n = 1172 - (ViewConfiguration.getTapTimeout() >> 16);
                        final float complexToFloat = TypedValue.complexToFloat(0);
                        second = ((Class)ClassResolver.write(n, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 22, (char)(android.os.Process.myPid() >> 22))).getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    }
                    catch (Throwable exception) {
                        final Throwable cause = exception.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw exception;
                    }
                    obj.add(second);
                    throw new RuntimeException(String.valueOf(actual));
                }
                // Reached only when the two values match. The subscription is attached to the
                // arbiter, replacing the previous source's disposable when this call comes from
                // the fallback.
                this.arbiter.update(subscription);
            }
            catch (Throwable exception) {
                // rethrow lets checked throwables from the reflective calls leave onSubscribe,
                // which declares none, without wrapping them.
                throw rethrow(exception);
            }
        }
        
        @Override
        public final void onNext(final T t) {
            // Any item clears the flag, so a later completion goes downstream instead of to the
            // fallback.
            if (this.subscribeNext) {
                this.subscribeNext = false;
            }
            this.downstream.onNext(t);
        }
        
        @Override
        public final void onError(final Throwable t) {
            // An error from either source ends the sequence; the fallback is not tried after an
            // error.
            this.downstream.onError(t);
        }
        
        @Override
        public final void onComplete() {
            // Nothing was emitted: continue with the fallback source instead of completing.
            if (this.subscribeNext) {
                // Cleared before subscribing, so the fallback's own completion reaches the
                // downstream instead of subscribing to the fallback again.
                this.subscribeNext = false;
                // Reuses this observer, so the fallback's onSubscribe replaces the arbiter's
                // disposable and runs the state check again.
                this.source.subscribe(this);
                return;
            }
            this.downstream.onComplete();
        }
        
        // Decodes a string by pairwise substitution through the unmasked character table.
        private static void decodeFromCharsA(final byte n, final char[] array, final int n2, final Object[] array2) {
            // Shared scratch state for the pair loop: the index, the current pair, and each char's
            // quotient and remainder.
            final CipherState o = new CipherState();
            // The table and key are stored masked and are unmasked by XOR with a long constant;
            // the char casts keep only its low 16 bits.
            char[] table = charTableA;
            if (table != null) {
                final int length = table.length;
                final char[] unmasked = new char[length];
                for (int i = 0; i < length; ++i) {
                    unmasked[i] = (char)(int)(table[i] ^ 0x59D0B6FD3AF81AD9L);
                }
                table = unmasked;
            }
            final char charKey = (char)(int)(0x59D0B6FD3AF81AD9L ^ charKeyA);
            final char[] data = new char[n2];
            int pairedLength;
            // An odd length leaves the last char unpaired; it is decoded alone by subtracting n.
            if (n2 % 2 != 0) {
                pairedLength = n2 - 1;
                data[pairedLength] = (char)(array[pairedLength] - n);
            }
            else {
                pairedLength = n2;
            }
            if (pairedLength > 1) {
                o.index = 0;
                while (o.index < pairedLength) {
                    o.charA = array[o.index];
                    o.charB = array[o.index + 1];
                    // An equal pair is only shifted by n, because the grid rules below need two
                    // distinct cells.
                    if (o.charA == o.charB) {
                        data[o.index] = (char)(o.charA - n);
                        data[o.index + 1] = (char)(o.charB - n);
                    }
                    else {
                        // Each char is treated as a cell in a grid charKey wide, with the quotient
                        // as the row and the remainder as the column. With charKey 5, 7 is row 1,
                        // column 2 and 12 is row 2, column 2.
                        o.quotientA = o.charA / charKey;
                        o.remainderA = o.charA % charKey;
                        o.quotientB = o.charB / charKey;
                        o.remainderB = o.charB % charKey;
                        // Same column: each row moves back by one with wraparound. For 7 and 12
                        // with charKey 5, rows 1 and 2 become 0 and 1, giving table indices 2 and
                        // 7.
                        if (o.remainderA == o.remainderB) {
                            o.quotientA = (o.quotientA + charKey - 1) % charKey;
                            o.quotientB = (o.quotientB + charKey - 1) % charKey;
                            final int first = o.quotientA * charKey + o.remainderA;
                            final int second = o.quotientB * charKey + o.remainderB;
                            data[o.index] = table[first];
                            data[o.index + 1] = table[second];
                        }
                        else if (o.quotientA == o.quotientB) {
                            o.remainderA = (o.remainderA + charKey - 1) % charKey;
                            o.remainderB = (o.remainderB + charKey - 1) % charKey;
                            final int first = o.quotientA * charKey + o.remainderA;
                            final int second = o.quotientB * charKey + o.remainderB;
                            data[o.index] = table[first];
                            data[o.index + 1] = table[second];
                        }
                        else {
                            // Different row and column: the two columns are swapped. With charKey
                            // 5, 7 (row 1, column 2) and 13 (row 2, column 3) map to indices 8 and
                            // 12.
                            final int first = o.quotientA * charKey + o.remainderB;
                            final int second = o.quotientB * charKey + o.remainderA;
                            data[o.index] = table[first];
                            data[o.index + 1] = table[second];
                        }
                    }
                    o.index += 2;
                }
            }
            for (int i = 0; i < n2; ++i) {
                // The final XOR covers every char, including the unpaired last one and the equal
                // pairs.
                data[i] ^= 0x359a;
            }
            // The result is handed back through the one-element array instead of a return value.
            array2[0] = new String(data);
        }
        
        // Decodes a string as a running sum over the seed table stringDataA.
        private static String decodeFromSeedA(final int n, final byte b, final byte b2) {
            // Each output byte is a running total. It starts at b2 * 54 + 65, and each step adds
            // the next table byte plus 2, reading from position b * 4 + 4 onward.
            int value = b2 * 54 + 65;
            int position = b * 4 + 4;
            final byte[] source = stringDataA;
            // Length is n * 26 + 5, so n = 0 gives 5 bytes and n = 1 gives 31; length - 1 table
            // bytes are read.
            final int length = n * 26 + 5;
            final byte[] out = new byte[length];
            int index;
            if (source == null) {
                ++position;
                index = 0;
                value = value + length + 2;
            }
            else {
                index = 0;
            }
            while (true) {
                final int next = index + 1;
                out[index] = (byte)value;
                if (next == length) {
                    // With a high byte of 0, this String constructor turns each byte into a char
                    // in the range 0 to 255.
                    return new String(out, 0);
                }
                final byte delta = source[position];
                ++position;
                index = next;
                value = value + delta + 2;
            }
        }
        
        // Decodes a string as a running sum over the seed table stringDataD.
        private static String decodeFromSeedD(final short n, final byte b, final short n2) {
            // Position is incremented before each read, so the first table byte used is at n2 + 5.
            // The value starts at 111 - b * 38 and each step adds the byte minus 13.
            int position = n2 + 4;
            final byte[] source = stringDataD;
            // n = 0 gives 20 bytes and n = 1 gives 46.
            final int length = n * 26 + 20;
            int value = 111 - b * 38;
            final byte[] out = new byte[length];
            final int last = length - 1;
            int index;
            if (source == null) {
                value = position + value - 13;
                index = 0;
            }
            else {
                index = 0;
            }
            while (true) {
                ++position;
                out[index] = (byte)value;
                final int next = index + 1;
                if (index == last) {
                    return new String(out, 0);
                }
                value = value + source[position] - 13;
                index = next;
            }
        }
        
        // Decodes a string as a running difference over the seed table stringDataC.
        private static void decodeFromBytesC(final int n, final int n2, final int n3, final Object[] out) {
            // Running difference: start at n2 + 97 and subtract each table byte plus 4, reading
            // from 41 - n. Length is n3 * 7 + 16, so n3 = 0 gives 16 bytes.
            int value = n2 + 97;
            int position = 41 - n;
            final byte[] source = stringDataC;
            final int length = n3 * 7 + 16;
            final byte[] b = new byte[length];
            final int last = length - 1;
            int index = 0;
            if (source == null) {
                value = position++ - value - 4;
            }
            while (true) {
                b[index] = (byte)value;
                if (index == last) {
                    out[0] = new String(b, 0);
                    return;
                }
                ++index;
                final byte delta = source[position];
                ++position;
                value = value - delta - 4;
            }
        }
        
        /**
         * The cast to a type variable is erased, so any Throwable, checked or not, is thrown
         * unchanged. The RuntimeException return type lets callers write throw rethrow(e), so the
         * compiler treats the branch as ended.
         */
        private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
            throw (T)t;
        }
        
        /**
         * Seed table for decodeFromSeedA; indices 25 and 32 supply keys, and data is read from b *
         * 4 + 4 onward.
         */
        public static final byte[] stringDataA;
        public static final int stringSeedB;
        /**
         * Seed table for decodeFromBytesC; indices 9, 25, 31 and 32 supply keys, and data is read
         * from 41 - n onward.
         */
        private static byte[] stringDataC;
        /**
         * Seed table for decodeFromSeedD; indices 17 and 40 supply keys.
         */
        public static final byte[] stringDataD = {};
        public static final int seedC;
        public static final int stringSeedE;
        /**
         * Masked grid for decodeFromCharsA; the largest index reached is charKey squared minus 1,
         * so the table needs at least charKey squared entries.
         */
        private static char[] charTableA;
        /**
         * Masked grid width used by decodeFromCharsA once it is unmasked.
         */
        private static char charKeyA;
    }
}
