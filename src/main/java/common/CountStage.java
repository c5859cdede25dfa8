/*
 * Counts the items an upstream ObservableSource emits and delivers the total as a Single<Long>,
 * but subscribeActual first runs a guard. The guard reads a cached Object[] table and a long stamp
 * from static fields of a class obtained through ClassResolver. When the stamp is -1 or older than
 * its window, it rebuilds both through reflectively loaded classes and stores them again. It then
 * compares the first ints of table[0] and table[1]; a mismatch ends in a thrown RuntimeException,
 * otherwise the source is subscribed with a CountObserver. The decode helpers turn key bytes and
 * the static encoded arrays into the class, method and field names the reflective calls use.
 */
package common;

import o.DecodeState;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.internal.operators.observable.ObservableCount;
import io.reactivex.plugins.RxJavaPlugins;
import o.ClassResolver;

/**
 * Implementing FuseToObservable lets fusion-aware operators ask for an Observable<Long> form of
 * this count instead of the Single.
 */
public final class CountStage<T> extends Single<Long> implements FuseToObservable<Long> {

    private static short[] encodedShortsA;

    public static final byte[] encodedDataD = {};

    public static final int encodedDataDMarker = 148;

    public static final byte[] encodedDataA = {};

    public static final int encodedDataAMarker = 74;

    private static byte[] encodedDataF = {};

    public static final int marker = 22;

    /**
     * Stored masked; decodeStringC recovers the working offset by XOR with the low 32 bits of the
     * same 64-bit constant it applies to every table entry.
     */
    private static int indexOffset = 923470809;

    /**
     * Masked like indexOffset; decodeStringC adds the unmasked value to charSeed to get the first
     * character.
     */
    private static int charOffset = -1776199745;

    private static byte[] encodedDataC = {};

    /**
     * Masked like indexOffset; decodeStringC adds the unmasked value to lengthSeed, and also to a
     * length read from the table.
     */
    private static int lengthOffset = -1541829103;

    /**
     * Upstream whose items are counted; a fresh CountObserver subscribes to it on every
     * subscribeActual call.
     */
    private ObservableSource<T> source;

    public CountStage(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super Long> observer) {
        // Everything runs inside one try, so any Throwable, checked or not, leaves through
        // sneakyThrow without being wrapped.
        try {
            // Breaking out of check skips both the table load and the comparison and goes straight
            // to subscribing the source, which happens only when no Context is found.
            check: {
                Object[] table;
                // Breaking out of loaded means table now holds a usable table and only the
                // comparison is left.
                loaded: {
                    // The stored table is rebuilt when the stored stamp is unset or has fallen behind.
                    reload: {
                        try {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            // The three resolver arguments come from platform calls, so the holder
                            // class is looked up by computed values rather than by a literal.
                            Class holder = (Class) ClassResolver.resolve(112
                                    - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                    16 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                    (char) (-1 - TextUtils.indexOf("", '0')));
                            byte stampKey = (byte) -encodedDataA[25];
                            // A stamp of -1 means no table has been stored yet, so the rebuild
                            // path is taken.
                            long stamp = holder.getField(decodeStringA(stampKey, stampKey, stampKey)).getLong(null);
                            if (stamp == -1L) {
                                break reload;
                            }
                            // The cached table stays valid only while the clock method invoked
                            // below returns no more than the stamp plus 1897.
                            long deadline = stamp + 1897L;
                            int charSeed = -842586510 - MotionEvent.axisFromString("");
                            int indexSeed = Color.rgb(0, 0, 0) + 1844279928;
                            byte xorKey = (byte) (ViewConfiguration.getTouchSlop() >> 8);
                            float maxVolume = AudioTrack.getMaxVolume();
                            short addKey = (short) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 35);
                            int lengthSeed = -65 - TextUtils.getCapsMode("", 0, 0);
                            Object[] className = new Object[1];
                            // decodeStringC returns through a one-element array, so className[0]
                            // holds the decoded name afterwards.
                            decodeStringC(charSeed, indexSeed, xorKey, addKey, lengthSeed, className);
                            Class<?> clockClass = Class.forName((String) className[0]);
                            charSeed = Color.green(0) - 842586505;
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            indexSeed = 1827502734
                                    - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                            xorKey = (byte) (ViewConfiguration.getFadingEdgeLength() >> 16);
                            addKey = (short) (-89 - MotionEvent.axisFromString(""));
                            lengthSeed = -66 - TextUtils.lastIndexOf("", '0', 0);
                            Object[] methodName = new Object[1];
                            decodeStringC(charSeed, indexSeed, xorKey, addKey, lengthSeed, methodName);
                            // The decoded static no-arg method is invoked and its Long result
                            // unboxed; a value past the deadline forces a rebuild.
                            if (deadline < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break reload;
                            }
                        } catch (Exception e) {
                            // Any reflection failure in the stamp check becomes a bare
                            // RuntimeException with neither message nor cause.
                            throw new RuntimeException();
                        }
                        // Cached path: the table is read from a static field of the holder, keyed
                        // by encodedDataA[32].
                        Class holder = (Class) ClassResolver.resolve(TextUtils.indexOf("", "", 0) + 111,
                                16 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                (char) (ViewConfiguration.getTouchSlop() >> 8));
                        byte tableKey = (byte) encodedDataA[32];
                        table = (Object[]) holder.getField(decodeStringA(tableKey, tableKey, tableKey)).get(null);
                        break loaded;
                    }
                    // Rebuild path: it first needs a Context, found through a decoded class and
                    // static method.
                    int charSeed = -842586509 - (android.os.Process.myPid() >> 22);
                    int indexSeed = 1827502749 - View.combineMeasuredStates(0, 0);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    byte xorKey = (byte) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
                    short addKey = (short) (124 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                    int lengthSeed = -65 - (ViewConfiguration.getTouchSlop() >> 8);
                    Object[] className = new Object[1];
                    decodeStringC(charSeed, indexSeed, xorKey, addKey, lengthSeed, className);
                    Class<?> contextOwner = Class.forName((String) className[0]);
                    charSeed = -842586507 - (ViewConfiguration.getTouchSlop() >> 8);
                    indexSeed = 1827502774 - ImageFormat.getBitsPerPixel(0);
                    xorKey = (byte) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    addKey = (short) (TextUtils.indexOf("", '0') + 4);
                    lengthSeed = -65 - Color.argb(0, 0, 0, 0);
                    Object[] methodName = new Object[1];
                    decodeStringC(charSeed, indexSeed, xorKey, addKey, lengthSeed, methodName);
                    // The static method is invoked with no arguments, and its result may be null.
                    Context context = (Context) contextOwner.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        // Uses the application-wide Context; a null from getApplicationContext
                        // also counts as no context.
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break check;
                    }
                    int instanceCode;
                    try {
                        // The helper receives this instance as its only argument and must return
                        // an Integer, which becomes the second loader argument.
                        Object[] instanceArgs = {this};
                        byte first = (byte) -encodedDataF[32];
                        byte second = (byte) encodedDataF[25];
                        byte third = (byte) encodedDataF[9];
                        Object[] helperName = new Object[1];
                        decodeStringD(first, second, third, helperName);
                        Class<?> helperClass = Class.forName((String) helperName[0]);
                        first = (byte) (encodedDataF[30] + 1);
                        second = (byte) -encodedDataF[31];
                        third = (byte) encodedDataF[9];
                        Object[] helperMethod = new Object[1];
                        decodeStringD(first, second, third, helperMethod);
                        instanceCode = (Integer) helperClass.getMethod((String) helperMethod[0], Object.class).invoke(null, instanceArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Argument order must match parameterTypes: the Context, instanceCode,
                        // then the literal 4 for the second int parameter.
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = instanceCode;
                        args[0] = context;
                        byte first = (byte) -encodedDataD[14];
                        byte second = (byte) encodedDataD[61];
                        Class<?> loaderClass = Class.forName(decodeStringB(first, second, second));
                        byte methodFirst = (byte) encodedDataD[61];
                        byte methodSecond = (byte) -encodedDataD[14];
                        String loaderMethod = decodeStringB(methodFirst, methodSecond, methodSecond);
                        Class[] parameterTypes = new Class[3];
                        byte typeKey = (byte) encodedDataF[25];
                        byte typeIndex = (byte) encodedDataF[25];
                        Object[] typeName = new Object[1];
                        // getMethod needs exact parameter types, so the first one is loaded from
                        // its decoded name rather than taken from the Context's runtime class.
                        decodeStringD(typeKey, (byte) (typeKey | 0x25), typeIndex, typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        table = (Object[]) loaderClass.getMethod(loaderMethod, parameterTypes).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class holderClass = (Class) ClassResolver.resolve(111
                            - (ViewConfiguration.getLongPressTimeout() >> 16),
                            16 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                            (char) (ViewConfiguration.getEdgeSlop() >> 16));
                    byte tableKey = (byte) encodedDataA[32];
                    // The table is stored before the stamp, so if the clock lookup below fails the
                    // new table is kept with the old stamp.
                    holderClass.getField(decodeStringA(tableKey, tableKey, tableKey)).set(null, table);
                    long current;
                    try {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        charSeed = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 842586510;
                        indexSeed = TextUtils.lastIndexOf("", '0', 0, 0) + 1827502713;
                        xorKey = (byte) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        addKey = (short) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 35);
                        lengthSeed = -66 - ExpandableListView.getPackedPositionChild(0L);
                        Object[] clockName = new Object[1];
                        decodeStringC(charSeed, indexSeed, xorKey, addKey, lengthSeed, clockName);
                        Class<?> clockClass = Class.forName((String) clockName[0]);
                        charSeed = -842586505 - (ViewConfiguration.getTapTimeout() >> 16);
                        indexSeed = 1827502733 - ImageFormat.getBitsPerPixel(0);
                        xorKey = (byte) TextUtils.getOffsetBefore("", 0);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        addKey = (short) (-88 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                        lengthSeed = (ViewConfiguration.getTouchSlop() >> 8) - 65;
                        Object[] clockMethod = new Object[1];
                        decodeStringC(charSeed, indexSeed, xorKey, addKey, lengthSeed, clockMethod);
                        // The same clock as the stamp check, so the stored stamp and later
                        // readings compare on one scale.
                        current = ((Long) clockClass.getDeclaredMethod((String) clockMethod[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Boxed because Field.set takes an Object; the reflection layer unboxes it
                    // into the long field.
                    Long stampValue = current;
                    int resolverFirst = 111 - KeyEvent.normalizeMetaState(0);
                    int resolverSecond = View.combineMeasuredStates(0, 0) + 16;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class stampHolder = (Class) ClassResolver.resolve(resolverFirst, resolverSecond,
                            (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)));
                    byte stampKey = (byte) -encodedDataA[25];
                    stampHolder.getField(decodeStringA(stampKey, stampKey, stampKey)).set(null, stampValue);
                }
                // Both slots must be int[] with at least one element; otherwise a
                // ClassCastException or ArrayIndexOutOfBoundsException escapes through
                // sneakyThrow.
                int expected = ((int[]) table[1])[0];
                int actual = ((int[]) table[0])[0];
                if (actual != expected) {
                    List<Object> list = new ArrayList<>();
                    Object firstResult;
                    try {
                        Object[] args = {table};
                        int resolverFirst = 1172 - Color.blue(0);
                        int resolverSecond = 22 - (KeyEvent.getMaxKeyCode() >> 16);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        // Wrapping table in args makes invoke pass the Object[] as the single
                        // argument instead of spreading its elements.
                        firstResult = ((Class) ClassResolver.resolve(resolverFirst, resolverSecond,
                                (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1)))
                                .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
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
                        Object[] args = {table};
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        secondResult = ((Class) ClassResolver.resolve(1172
                                - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                (ViewConfiguration.getPressedStateDuration() >> 16) + 22,
                                (char) (android.os.Process.myPid() >> 22)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(secondResult);
                    // The message carries the actual value; the source is never subscribed, so the
                    // observer receives no callbacks at all.
                    throw new RuntimeException(String.valueOf(actual));
                }
            }
            // Each subscription gets its own CountObserver, so concurrent subscribers never share
            // a count.
            source.subscribe(new CountObserver(observer));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Observable<Long> fuseToObservable() {
        // The Observable form subscribes ObservableCount directly, so it never runs this class's
        // subscribeActual; onAssembly applies any installed assembly hook.
        return RxJavaPlugins.onAssembly(new ObservableCount<T>(source));
    }

    // Decodes a string from encodedDataC, or from encodedShortsA when the byte table is missing.
    private static void decodeStringC(int charSeed, int indexSeed, byte xorKey, short addKey, int lengthSeed, Object[] result) {
        DecodeState decodeState = new DecodeState();
        StringBuilder sb = new StringBuilder();
        // Adding the unmasked lengthOffset turns lengthSeed into either the final length or the
        // sentinel -1.
        int length = lengthSeed + (int) (lengthOffset ^ 0x697ff95a4198e51L);
        int lengthFromTable;
        // A length of -1 means the real length is stored in the table itself.
        if (length == -1) {
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        if (lengthFromTable != 0) {
            byte[] data = encodedDataC;
            if (data != null) {
                int dataLength = data.length;
                byte[] decoded = new byte[dataLength];
                for (int k = 0; k < dataLength; k++) {
                    decoded[k] = (byte) (int) (data[k] ^ 0x697ff95a4198e51L);
                }
                data = decoded;
            }
            if (data != null) {
                // The length entry sits at the adjusted index; lengthFromTable then shifts the
                // start index by one so character reads begin past it.
                length = (byte) ((byte) (int) (encodedDataC[indexSeed
                        + (int) (indexOffset ^ 0x697ff95a4198e51L)] ^ 0x697ff95a4198e51L)
                        + (int) (lengthOffset ^ 0x697ff95a4198e51L));
            } else {
                length = (short) ((short) (int) (encodedShortsA[indexSeed
                        + (int) (indexOffset ^ 0x697ff95a4198e51L)] ^ 0x697ff95a4198e51L)
                        + (int) (lengthOffset ^ 0x697ff95a4198e51L));
            }
        }
        // A zero or negative length skips decoding and yields an empty string.
        if (length > 0) {
            // Reads start at the high end and move downward, since each read post-decrements
            // decodeState.index.
            decodeState.index = indexSeed + length - 2
                    + (int) (indexOffset ^ 0x697ff95a4198e51L) + lengthFromTable;
            // The first character comes from charSeed alone, with no table read, so a length of 1
            // yields one character.
            decodeState.currentChar = (char) (charSeed + (int) (charOffset ^ 0x697ff95a4198e51L));
            sb.append(decodeState.currentChar);
            decodeState.previousChar = decodeState.currentChar;
            byte[] data = encodedDataC;
            if (data != null) {
                int dataLength = data.length;
                byte[] decoded = new byte[dataLength];
                for (int k = 0; k < dataLength; k++) {
                    decoded[k] = (byte) (int) (data[k] ^ 0x697ff95a4198e51L);
                }
                data = decoded;
            }
            int useBytes = data != null ? 1 : 0;
            decodeState.counter = 1;
            // For length 3 the loop reads two entries, at the start index and the one below it.
            while (decodeState.counter < length) {
                if (useBytes != 0) {
                    byte value = (byte) (int) (encodedDataC[decodeState.index--] ^ 0x697ff95a4198e51L);
                    // Each character is the previous one plus the masked entry shifted by addKey
                    // and XORed with xorKey: previous 97, value 5, addKey -3, xorKey 0 gives 99.
                    decodeState.currentChar = (char) (decodeState.previousChar + ((byte) (value + addKey) ^ xorKey));
                } else {
                    short value = (short) (int) (encodedShortsA[decodeState.index--] ^ 0x697ff95a4198e51L);
                    decodeState.currentChar = (char) (decodeState.previousChar + ((short) (value + addKey) ^ xorKey));
                }
                sb.append(decodeState.currentChar);
                decodeState.previousChar = decodeState.currentChar;
                decodeState.counter++;
            }
        }
        // The decoded string is handed back through the caller's one-element array.
        result[0] = sb.toString();
    }

    // Decodes a string from encodedDataA.
    private static String decodeStringA(int lengthKey, int valueKey, byte indexKey) {
        // The first output byte is fixed by valueKey alone; valueKey 1 gives 119.
        int value = valueKey * 54 + 65;
        int index = 7 - indexKey * 4;
        byte[] data = encodedDataA;
        // lengthKey sets the byte count, 1 giving 5; a key that makes it negative throws
        // NegativeArraySizeException.
        int length = 31 - lengthKey * 26;
        byte[] out = new byte[length];
        int last = length - 1;
        int position;
        if (data == null) {
            value = last + -index + 2;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // The index is bumped before each read, so the first delta comes from data[8 - 4 *
            // indexKey].
            index++;
            out[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                // The hibyte-0 String constructor maps each byte to the char with code byte &
                // 0xFF.
                return new String(out, 0);
            }
            byte delta = data[index];
            position = next;
            // Each next byte is the previous minus the delta plus 2: value 100 with delta 3 gives
            // 99.
            value = value + -delta + 2;
        }
    }

    // Decodes a string from encodedDataD.
    private static String decodeStringB(int lengthKey, short valueKey, short indexKey) {
        // valueKey fixes the first byte, 0 giving 107 and 1 giving 82.
        int value = 107 - valueKey * 25;
        // lengthKey 0 gives 28 bytes, and each step of the key adds 53.
        int length = lengthKey * 53 + 28;
        int index = 30 - indexKey * 27;
        byte[] data = encodedDataD;
        byte[] out = new byte[length];
        int last = length - 1;
        int position;
        if (data == null) {
            value = last + index;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            out[position] = (byte) value;
            // The index is bumped after the write and before the read, so the first delta comes
            // from data[31 - 27 * indexKey].
            index++;
            int next = position + 1;
            if (position == last) {
                return new String(out, 0);
            }
            byte delta = data[index];
            position = next;
            // Each next byte is the previous plus the delta: 100 with delta 3 gives 103.
            value += delta;
        }
    }

    // Decodes a string from encodedDataF.
    private static void decodeStringD(short valueKey, short indexKey, short lengthKey, Object[] result) {
        // Reads start at data[41 - indexKey] and walk upward by one per byte.
        int index = 41 - indexKey;
        byte[] data = encodedDataF;
        int value = valueKey + 97;
        // lengthKey 0 gives 23 bytes, and each step of the key removes 7.
        int length = 23 - lengthKey * 7;
        byte[] out = new byte[length];
        int last = length - 1;
        int position;
        if (data == null) {
            index++;
            value = last - value - 4;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            out[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                // The string goes out through the caller's one-element array, as in decodeStringC.
                result[0] = new String(out, 0);
                return;
            }
            byte delta = data[index];
            index++;
            // Each next byte is the previous minus the delta minus 4: 110 with delta 2 gives 104.
            value = value - delta - 4;
            position = next;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) for flow
        // analysis.
        throw (T) thrown;
    }

    /**
     * Counts onNext calls and turns the upstream completion into a single onSuccess carrying the
     * total.
     */
    static final class CountObserver implements Observer<Object>, Disposable {
        private SingleObserver<? super Long> downstream;
        /**
         * Starts at 0, so an empty source that completes reports 0.
         */
        private long count;
        private Disposable disposable;

        CountObserver(SingleObserver<? super Long> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // validate rejects a second onSubscribe while one disposable is already set, so
            // downstream is notified only once.
            if (DisposableHelper.validate(this.disposable, disposable)) {
                this.disposable = disposable;
                // Passing itself lets a downstream dispose reach the upstream disposable.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void dispose() {
            disposable.dispose();
            // Marking DISPOSED after disposing keeps isDisposed true from then on.
            disposable = DisposableHelper.DISPOSED;
        }

        @Override
        public final boolean isDisposed() {
            return disposable.isDisposed();
        }

        @Override
        public final void onNext(Object t) {
            // Item values are ignored; only the number of calls matters.
            count++;
        }

        @Override
        public final void onError(Throwable t) {
            // The reference is released before the error is forwarded, matching onComplete.
            disposable = DisposableHelper.DISPOSED;
            downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            disposable = DisposableHelper.DISPOSED;
            // The total is emitted only on completion, so a source that never completes never
            // yields a value.
            downstream.onSuccess(count);
        }
    }
}
