/*
 * Operator that emits every item of the source Flowable, then subscribes to a single-value source
 * once the source completes, and emits that value, if any, before completing. Before each
 * subscription, subscribeActual runs a check on cached check data and a time stamp kept in static
 * fields of reflectively resolved classes. It rebuilds both through reflected calls when the stamp
 * is unset or too old, and it subscribes only if two ints in that data agree. ConcatWithSubscriber
 * relays the items and switches to the other source on the first completion.
 */
package io.reactivex.internal.operators.flowable;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.subscribers.SinglePostCompleteSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import common.BaseFlowable;
import o.ClassResolver;
import o.DecodeState;
import common.DisposableResource;
import common.DownstreamSubscriber;
import common.SingleValueSource;
import common.UpstreamFlowable;
import common.ValueObserver;

public final class FlowableConcatWithMaybe<T> extends UpstreamFlowable<T, T> {

    public static final byte[] NAME_DATA = {};
    public static final int NAME_SEED;
    private static byte[] byteNameData;
    public static final int MARKER;
    private static long charKey;

    /**
     * Each new ConcatWithSubscriber receives this same second source, so every subscription
     * concatenates with it.
     */
    private SingleValueSource<? extends T> other;

    static {
        NAME_SEED = 1;
        byteNameData = new byte[]{};
        MARKER = 209;
        // charKey feeds the XOR mask in decodeChars, so changing it changes every name that
        // decodeChars produces.
        charKey = 260740282978685964L;
    }

    public FlowableConcatWithMaybe(BaseFlowable<T> source, SingleValueSource<? extends T> other) {
        super(source);
        this.other = other;
    }

    /**
     * Any throwable from the check, including checked ones from reflection, leaves this method
     * unwrapped through propagate.
     */
    @Override
    public final void subscribeActual(DownstreamSubscriber<? super T> s) {
        try {
            // Integrity check: reuses the cached check data unless it is missing or stale,
            // otherwise recomputes and stores it through reflection
            Object[] checkData;
            // Leaving refresh by break means the cache must be rebuilt; finishing refresh normally
            // reads the cached data and breaks out of loaded, which skips the rebuild.
            loaded: {
                refresh: {
                    try {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        long lastCheck = ((Class) ClassResolver.resolve((currentThreadTimeMillis < -1L ? -1
                                : currentThreadTimeMillis == -1L ? 0 : 1) + 93,
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 17,
                                (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask())))
                                .getField(decodeName((byte) (NAME_SEED | 0x28), (byte) NAME_DATA[40], (byte) (NAME_SEED - 1))).getLong(null);
                        // A stored stamp of -1 marks that no check data has been cached yet.
                        if (lastCheck == -1L) {
                            break refresh;
                        }
                        char[] encodedClassName = {};
                        int classKey = (byte) KeyEvent.getModifierMetaStateMask() + 28658;
                        Object[] className = new Object[1];
                        decodeChars(encodedClassName, classKey, className);
                        Class<?> timeSource = Class.forName((String) className[0]);
                        char[] encodedMethodName = {};
                        int methodKey = MotionEvent.axisFromString("") + 14328;
                        Object[] methodName = new Object[1];
                        decodeChars(encodedMethodName, methodKey, methodName);
                        // The cache counts as stale when the stored stamp plus 1873 is below the
                        // value the reflected time method returns now; otherwise it is reused.
                        if (lastCheck + 1873L < ((Long) timeSource.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure here becomes a RuntimeException without the
                        // original cause attached.
                        throw new RuntimeException();
                    }
                    Class holder = (Class) ClassResolver.resolve(93 - ExpandableListView.getPackedPositionChild(0L),
                            Color.argb(0, 0, 0, 0) + 17, (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                    int seed = NAME_SEED;
                    byte nameStart = (byte) (seed + 3);
                    // On a cache hit, the check data is read from the same static field that the
                    // rebuild path writes.
                    checkData = (Object[]) holder.getField(decodeName(nameStart, (byte) (nameStart - 4), (byte) seed)).get(null);
                    break loaded;
                }
                int checkValue;
                try {
                    Object[] checkArgs = {this};
                    byte classStart = (byte) (byteNameData[5] + 1);
                    byte classIndex = (byte) classStart;
                    Object[] className = new Object[1];
                    decodeBytes(classStart, classIndex, (byte) classIndex, className);
                    Class<?> checker = Class.forName((String) className[0]);
                    byte methodStart = (byte) -byteNameData[5];
                    byte methodIndex = (byte) methodStart;
                    Object[] methodName = new Object[1];
                    decodeBytes(methodStart, methodIndex, (byte) (methodIndex - 1), methodName);
                    // A reflected static method that takes an Object and returns an Integer
                    // computes the check value from this operator instance.
                    checkValue = ((Integer) checker.getMethod((String) methodName[0], Object.class).invoke(null, checkArgs)).intValue();
                } catch (Throwable e) {
                    // Method.invoke wraps exceptions from the target in InvocationTargetException;
                    // rethrowing the cause surfaces the real error instead of the wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] lookupArgs = {checkValue};
                    Class holder = (Class) ClassResolver.resolve(94 - KeyEvent.getDeadChar(0, 0),
                            17 - (KeyEvent.getMaxKeyCode() >> 16), (char) Color.argb(0, 0, 0, 0));
                    byte nameStart = (byte) (NAME_SEED - 1);
                    byte nameOffset = (byte) NAME_DATA[29];
                    // A second reflected static method, taking an int, turns the check value into
                    // the Object array checkData.
                    checkData = (Object[]) holder.getMethod(decodeName(nameStart, nameOffset, (byte) nameOffset), int.class).invoke(null, lookupArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class holder = (Class) ClassResolver.resolve(KeyEvent.normalizeMetaState(0) + 94,
                        ImageFormat.getBitsPerPixel(0) + 18, (char) (ViewConfiguration.getKeyRepeatDelay() >> 16));
                int seed = NAME_SEED;
                byte nameStart = (byte) (seed + 3);
                // Stores the rebuilt data in the field that the cache-hit path reads, so later
                // subscriptions can reuse it.
                holder.getField(decodeName(nameStart, (byte) (nameStart - 4), (byte) seed)).set(null, checkData);
                long timestamp;
                try {
                    char[] encodedClassName = {};
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int classKey = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 28656;
                    Object[] className = new Object[1];
                    decodeChars(encodedClassName, classKey, className);
                    Class<?> timeSource = Class.forName((String) className[0]);
                    char[] encodedMethodName = {};
                    int methodKey = 14327 - Color.blue(0);
                    Object[] methodName = new Object[1];
                    decodeChars(encodedMethodName, methodKey, methodName);
                    // The current stamp comes from a reflected static method returning a Long and
                    // is written below, so the next check measures age from this rebuild.
                    timestamp = ((Long) timeSource.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = timestamp;
                Class timeHolder = (Class) ClassResolver.resolve(TextUtils.indexOf("", '0', 0, 0) + 95,
                        17 - View.MeasureSpec.getSize(0), (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                int timeSeed = NAME_SEED;
                // Writing the stamp marks the cache as fresh for later subscriptions.
                timeHolder.getField(decodeName((byte) (timeSeed | 0x28), (byte) NAME_DATA[40], (byte) (timeSeed - 1))).set(null, checkTime);
            }
            // checkData must hold int arrays at indexes 0 and 1; a different shape fails here with
            // ClassCastException or ArrayIndexOutOfBoundsException.
            int expected = ((int[]) checkData[1])[0];
            int actual = ((int[]) checkData[0])[0];
            // On a mismatch the Toast argument unboxes a null Integer, so a NullPointerException
            // is thrown before any toast is made, and the source is never subscribed.
            if (actual != expected) {
                new ArrayList<>().add((String) checkData[2]);
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }

            // The source is subscribed only after the check, so no item reaches s when the check
            // throws.
            source.subscribe(new ConcatWithSubscriber<T>(s, other));
        } catch (Throwable error) {
            // Writing throw in front of the call tells the compiler the method ends here, although
            // propagate itself always throws.
            throw propagate(error);
        }
    }

    // Decodes an encoded name from chars into out[0]
    private static void decodeChars(char[] encoded, int key, Object[] out) {
        // DecodeState only carries the key and the loop index between the two passes.
        DecodeState state = new DecodeState();
        state.key = key;
        int length = encoded.length;
        long[] mixed = new long[length];
        state.index = 0;
        while (state.index < encoded.length) {
            // Each char is XORed with its index times the key and with a fixed mask derived from
            // charKey; for example, index 0 gets only the mask, since 0 times the key is 0.
            mixed[state.index] = encoded[state.index]
                    ^ (long) state.index * state.key
                    ^ (charKey ^ 0x8f17783916c843a5L);
            state.index++;
        }
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < encoded.length) {
            // Only the low 16 bits of each mixed value survive the cast to char, so the higher
            // bits of the mask do not affect the result.
            decoded[state.index] = (char) (int) mixed[state.index];
            state.index++;
        }
        out[0] = new String(decoded);
    }

    // Decodes a name from NAME_DATA by running differences
    private static String decodeName(int start, int lengthOffset, byte indexSeed) {
        // Reading starts at index indexSeed*3+4, and the name has 31-lengthOffset bytes; for
        // example, seed 0 and offset 28 read from index 4 and give 3 bytes.
        int dataIndex = indexSeed * 3 + 4;
        int length = 31 - lengthOffset;
        // The first byte is start+73, and each later byte is the previous one minus the next data
        // byte minus 16, cut to its low 8 bits when written.
        int current = start + 73;
        byte[] data = NAME_DATA;
        byte[] result = new byte[length];
        int last = length - 1;
        int pos;
        if (data == null) {
            current = dataIndex + -current - 16;
            dataIndex++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            result[pos] = (byte) current;
            int next = pos + 1;
            if (pos == last) {
                // The hibyte constructor with 0 maps each byte to the char of its unsigned value.
                return new String(result, 0);
            }
            current = current + -data[dataIndex] - 16;
            dataIndex++;
            pos = next;
        }
    }

    // Decodes a name from byteNameData by running sums into out[0]
    private static void decodeBytes(byte startValue, int indexSeed, int lengthSeed, Object[] out) {
        byte[] data = byteNameData;
        // dataIndex is increased before each read, so reading starts just after 18-indexSeed*15;
        // the name has lengthSeed*3+16 bytes. For example, indexSeed 1 first reads index 4, and
        // lengthSeed 0 gives 16 bytes.
        int dataIndex = 18 - indexSeed * 15;
        int length = lengthSeed * 3 + 16;
        // The first byte is 106-startValue, and each later byte adds the next data byte plus 2.
        int current = 106 - startValue;
        byte[] result = new byte[length];
        int last = length - 1;
        int pos;
        if (data == null) {
            current = current + dataIndex + 2;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            dataIndex++;
            result[pos] = (byte) current;
            if (pos == last) {
                out[0] = new String(result, 0);
                return;
            }
            pos++;
            current = current + data[dataIndex] + 2;
        }
    }

    /**
     * The erased generic cast lets the throw compile as unchecked, so checked throwables reach
     * callers without a throws clause or any wrapping.
     */
    private static <T extends Throwable> RuntimeException propagate(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Relays source items downstream, then on the source's completion subscribes itself to the
     * other source. It passes that source's success value to inherited handling, or completes when
     * the other source ends empty.
     */
    static final class ConcatWithSubscriber<T>
            extends SinglePostCompleteSubscriber<T, T>
            implements ValueObserver<T>
    {

        private static final long serialVersionUID = -7346385463600070225L;

        private SingleValueSource<? extends T> other;

        /**
         * False until the source completes; the second onComplete, which comes from the other
         * source, is the one forwarded downstream.
         */
        private boolean done;

        private AtomicReference<DisposableResource> otherDisposable;

        ConcatWithSubscriber(DownstreamSubscriber<? super T> downstream, SingleValueSource<? extends T> other) {
            super(downstream);
            this.other = other;
            this.otherDisposable = new AtomicReference<DisposableResource>();
        }

        @Override
        public void onSubscribe(DisposableResource d) {
            // Receives the other source's disposable, which cancel disposes later.
            DisposableHelper.IconCompatParcelizer(otherDisposable, d);
        }

        @Override
        public void onNext(T t) {
            // Counts each relayed item in the inherited produced field before forwarding it.
            produced++;
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            // Errors from either source go straight downstream, and nothing further is subscribed.
            downstream.onError(t);
        }

        @Override
        public void onSuccess(T t) {
            // The other source's value goes to the inherited RemoteActionCompatParcelizer rather
            // than directly downstream.
            RemoteActionCompatParcelizer(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                downstream.onComplete();
            } else {
                done = true;
                // Replaces the finished source's subscription with the cancelled marker, so the
                // inherited upstream no longer refers to it.
                upstream = SubscriptionHelper.CANCELLED;
                SingleValueSource<? extends T> m = other;
                // Cleared before subscribing, so the subscriber drops its reference to the other
                // source once that source is in use.
                other = null;
                // other is non-null here, because done lets this branch run only once.
                m.subscribe(this);
            }
        }

        @Override
        public void cancel() {
            super.cancel();
            // Cancelling also disposes the other source's subscription, which covers a cancel
            // after the switch.
            DisposableHelper.dispose(otherDisposable);
        }
    }
}
