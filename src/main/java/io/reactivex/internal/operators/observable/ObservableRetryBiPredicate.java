/*
 * Re-subscribes to an upstream source after each failure for as long as a two-argument predicate,
 * given the running attempt count and the error, returns true. subscribeActual gives the
 * downstream a SequentialDisposable and then starts the inner observer, which subscribes to the
 * source. Each new upstream subscription is handed to that same container, and the loop checks it
 * before every subscribe, so a downstream dispose stops further retries. Items and completion pass
 * straight through. Before the predicate is consulted, onError runs a reflective check that reuses
 * or reloads a cached pair of int arrays and throws if their first elements differ.
 * Re-subscription goes through the observer's own AtomicInteger counter, so an error raised
 * synchronously during subscribe does not nest another subscribe call.
 */
package io.reactivex.internal.operators.observable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import io.reactivex.Observable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

import java.util.concurrent.atomic.AtomicInteger;

import common.BiPredicate;
import o.ClassResolver;
import o.DecodeState;
import common.Disposable;
import common.ExceptionHelper;
import o.DatadogGlideModule;
import common.ObservableSource;
import common.Observer;
import common.UpstreamObservable;

public final class ObservableRetryBiPredicate<T> extends UpstreamObservable<T, T> {
    /**
     * Retry predicate, handed unchanged to each RetryBiObserver, which calls it with the attempt
     * number and the error.
     */
    private BiPredicate<? super Integer, ? super Throwable> read;

    public ObservableRetryBiPredicate(Observable<T> observable, BiPredicate<? super Integer, ? super Throwable> iterator) {
        super(observable);
        this.read = iterator;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        // Created and passed to onSubscribe before any upstream subscription exists, so the
        // downstream can dispose early; the loop in IconCompatParcelizer checks isDisposed before
        // every subscribe.
        SequentialDisposable sequentialDisposable = new SequentialDisposable();
        observer.onSubscribe(sequentialDisposable);
        // The first subscription runs through the same counter-guarded loop as every retry, so it
        // gets the same disposal check.
        new RetryBiObserver<>(observer, this.read, sequentialDisposable, this.source).IconCompatParcelizer();
    }

    /**
     * The inherited AtomicInteger value is the pending-work counter for the subscribe loop in
     * IconCompatParcelizer.
     */
    static final class RetryBiObserver<T> extends AtomicInteger implements Observer<T> {
        private static final long serialVersionUID = -7098360935104053232L;
        public static final byte[] $$a = {};
        public static final int $$b;
        private static byte[] MediaBrowserCompat$ItemReceiver;
        public static final int read;
        private static long AudioAttributesImplApi26Parcelizer;
        /**
         * Number of errors seen so far. It is pre-incremented before each predicate call, so the
         * first failure is tested with 1. It is never reset, including when items arrive.
         */
        private int AudioAttributesCompatParcelizer;
        private Observer<? super T> RemoteActionCompatParcelizer;
        /**
         * Container shared with the downstream; each onSubscribe passes the current upstream's
         * disposable to it.
         */
        private SequentialDisposable AudioAttributesImplBaseParcelizer;
        private ObservableSource<? extends T> write;
        private BiPredicate<? super Integer, ? super Throwable> IconCompatParcelizer;

        static {
            $$b = 179;
            MediaBrowserCompat$ItemReceiver = new byte[]{};
            read = 76;
            // Mask that read XORs into every character it produces.
            AudioAttributesImplApi26Parcelizer = -1809867634786580957L;
        }

        RetryBiObserver(Observer<? super T> observer, BiPredicate<? super Integer, ? super Throwable> iterator, SequentialDisposable sequentialDisposable, ObservableSource<? extends T> observableSource) {
            this.RemoteActionCompatParcelizer = observer;
            this.AudioAttributesImplBaseParcelizer = sequentialDisposable;
            this.write = observableSource;
            this.IconCompatParcelizer = iterator;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // Runs once per upstream subscription, including every re-subscription, with the new
            // upstream's disposable and the shared container.
            DisposableHelper.write(this.AudioAttributesImplBaseParcelizer, disposable);
        }

        @Override
        public final void onNext(T t) {
            // Items pass through unchanged and leave the attempt count alone, so the count keeps
            // growing across attempts that emitted items.
            this.RemoteActionCompatParcelizer.onNext(t);
        }

        @Override
        public final void onError(Throwable e) {
            try {
                // Validates the cached state pair before the retry decision is made
                verify: {
                    Object[] state;
                    loaded: {
                        refresh: {
                            try {
                                // Resolves a holder class and reads a stored stamp from one of its
                                // static fields.
                                int resolverId = TextUtils.getCapsMode("", 0, 0) + 94;
                                float length = PointF.length(0.0F, 0.0F);
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                Class holder = (Class) ClassResolver.resolve(resolverId,
                                        17 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                        (char) ((threadTime < -1L ? -1
                                        : threadTime == -1L ? 0 : 1) - 1));
                                byte fieldKey = (byte) ($$a[2] - 1);
                                long stamp = holder.getField($$c(fieldKey, (byte) (fieldKey | 0x17), (byte) ($$a[2] - 1))).getLong(null);
                                // A stamp of -1 leaves the refresh block, which sends control to
                                // the reload path.
                                if (stamp == -1L) {
                                    break refresh;
                                }
                                char[] classChars = {};
                                int classKey = 4159 - AndroidCharacter.getMirror('0');
                                Object[] className = new Object[1];
                                read(classChars, classKey, className);
                                Class<?> stampClass = Class.forName((String) className[0]);
                                char[] methodChars = {};
                                int methodKey = TextUtils.indexOf("", "") + 7103;
                                Object[] methodName = new Object[1];
                                read(methodChars, methodKey, methodName);
                                // The cache counts as stale when the current reading is more than
                                // 1868 past the stored stamp. For example, stamp 10000 with
                                // reading 11869 gives 11868 < 11869, so it reloads; a reading of
                                // 11868 keeps the cache.
                                if (stamp + 1868L < ((Long) stampClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                    break refresh;
                                }
                            } catch (Exception ex) {
                                // Any reflective failure here becomes a RuntimeException with no
                                // cause, and it escapes onError.
                                throw new RuntimeException();
                            }
                            // Reached only when the stamp is set and still fresh; it reads the
                            // cached state array and skips the reload.
                            Class cachedHolder = (Class) ClassResolver.resolve(Gravity.getAbsoluteGravity(0, 0) + 94,
                                    Color.argb(0, 0, 0, 0) + 17, (char) (ViewConfiguration.getJumpTapTimeout() >> 16));
                            byte[] bytes = $$a;
                            byte low = (byte) bytes[0];
                            byte high = (byte) (bytes[2] - 1);
                            state = (Object[]) cachedHolder.getField($$c(low, high, (byte) (high | 0x25))).get(null);
                            break loaded;
                        }
                        char[] classChars = {};
                        long elapsed = SystemClock.elapsedRealtimeNanos();
                        int classKey = 38150 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1);
                        Object[] className = new Object[1];
                        read(classChars, classKey, className);
                        Class<?> providerClass = Class.forName((String) className[0]);
                        char[] methodChars = {};
                        int methodKey = TextUtils.getCapsMode("", 0, 0) + 9311;
                        Object[] methodName = new Object[1];
                        read(methodChars, methodKey, methodName);
                        // Reflectively obtains a Context and narrows it to the application
                        // context.
                        Context context = (Context) providerClass.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                        if (context != null) {
                            context = context.getApplicationContext();
                        }
                        if (context == null) {
                            // With no Context, the whole check is skipped and control goes
                            // straight to the retry decision.
                            break verify;
                        }
                        int selfValue;
                        try {
                            // Computes an int from this observer instance, which is passed along
                            // when the state is loaded.
                            Object[] selfArgs = {this};
                            byte classSeed = (byte) -MediaBrowserCompat$ItemReceiver[5];
                            byte classOffset = (byte) classSeed;
                            Object[] valueClassName = new Object[1];
                            write(classSeed, classOffset, (byte) (classOffset - 1), valueClassName);
                            Class<?> valueClass = Class.forName((String) valueClassName[0]);
                            byte methodSeed = (byte) (MediaBrowserCompat$ItemReceiver[5] + 1);
                            byte methodOffset = (byte) methodSeed;
                            Object[] valueMethodName = new Object[1];
                            write(methodSeed, methodOffset, (byte) methodOffset, valueMethodName);
                            selfValue = (Integer) valueClass.getMethod((String) valueMethodName[0], Object.class).invoke(null, selfArgs);
                        } catch (Throwable ex) {
                            // Reflection wraps a thrown error, so the cause is rethrown when
                            // present and the original failure surfaces.
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        try {
                            Object[] loadArgs = new Object[2];
                            loadArgs[1] = selfValue;
                            loadArgs[0] = context;
                            // Loads fresh state from the Context and that int.
                            state = (Object[]) ((Class) ClassResolver.resolve(View.resolveSize(0, 0) + 94,
                                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 17,
                                    (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                                    .getMethod($$c((byte) $$a[4], (byte) $$a[5], (byte) $$a[0]), Context.class,
                                    int.class).invoke(null, loadArgs);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        int resolverId = 93 - android.os.Process.getGidForName("");
                        int resolverIndex = TextUtils.indexOf("", "", 0, 0) + 17;
                        float minVolume = AudioTrack.getMinVolume();
                        Class stateHolder = (Class) ClassResolver.resolve(resolverId, resolverIndex,
                                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                        byte[] bytes = $$a;
                        byte low = (byte) bytes[0];
                        byte high = (byte) (bytes[2] - 1);
                        // Stores the new state in the static field that the fresh-cache path
                        // reads.
                        stateHolder.getField($$c(low, high, (byte) (high | 0x25))).set(null, state);
                        long currentStamp;
                        try {
                            char[] stampClassChars = {};
                            int stampClassKey = 4111 - (ViewConfiguration.getPressedStateDuration() >> 16);
                            Object[] stampClassName = new Object[1];
                            read(stampClassChars, stampClassKey, stampClassName);
                            Class<?> stampClass = Class.forName((String) stampClassName[0]);
                            char[] stampMethodChars = {};
                            int stampMethodKey = 7102 - (byte) KeyEvent.getModifierMetaStateMask();
                            Object[] stampMethodName = new Object[1];
                            read(stampMethodChars, stampMethodKey, stampMethodName);
                            currentStamp = ((Long) stampClass.getDeclaredMethod((String) stampMethodName[0]).invoke(null)).longValue();
                        } catch (Exception ex) {
                            throw new RuntimeException();
                        }
                        Long boxedStamp = currentStamp;
                        Class stampHolder = (Class) ClassResolver.resolve(94 - Color.green(0),
                                View.resolveSizeAndState(0, 0, 0) + 17, (char) (Color.rgb(0, 0, 0) + 16777216));
                        byte[] stampBytes = $$a;
                        byte stampKey = (byte) (stampBytes[2] - 1);
                        // Writes the current reading into the same field read at the start, so the
                        // next staleness test measures from this reload.
                        stampHolder.getField($$c(stampKey, (byte) (stampKey | 0x17), (byte) (stampBytes[2] - 1))).set(null, boxedStamp);
                    }
                    // Both the cached path and the reload path end here. Element 0 of each array
                    // is compared, and a mismatch throws.
                    int expected = ((int[]) state[1])[0];
                    int actual = ((int[]) state[0])[0];
                    if (actual != expected) {
                        // On a mismatch, an object is built from the two values before the throw.
                        // The outer catch rethrows, so the downstream never gets onError and no
                        // retry happens.
                        new DatadogGlideModule(actual, expected, 512);
                        throw new RuntimeException(String.valueOf(actual));
                    }
                }
                boolean retry;
                try {
                    // The count is incremented before the call, so successive failures are tested
                    // with 1, 2, 3 and so on.
                    retry = this.IconCompatParcelizer.test(++this.AudioAttributesCompatParcelizer, e);
                } catch (Throwable ex) {
                    // Fatal errors are rethrown. Any other predicate failure ends the sequence
                    // with a CompositeException that lists the original error first, and nothing
                    // is retried.
                    ExceptionHelper.throwIfFatal(ex);
                    Observer<? super T> downstream = this.RemoteActionCompatParcelizer;
                    Throwable[] errors = {e, ex};
                    downstream.onError(new CompositeException(errors));
                    return;
                }
                if (!retry) {
                    // When the predicate refuses, the original error goes downstream unchanged.
                    this.RemoteActionCompatParcelizer.onError(e);
                    return;
                }
                // A retry goes through the counter-guarded loop rather than calling subscribe
                // directly, so an error raised during subscribe is queued, not nested.
                IconCompatParcelizer();
            } catch (Throwable undeclared) {
                // rethrow$ always throws, which lets checked Throwables from the reflective calls
                // leave onError without being wrapped. The returned type only lets this line
                // compile as a throw.
                throw rethrow$(undeclared);
            }
        }

        @Override
        public final void onComplete() {
            this.RemoteActionCompatParcelizer.onComplete();
        }

        final void IconCompatParcelizer() {
            // Only the call that moves the counter from 0 runs the loop; any other call just bumps
            // it. For example, if a synchronous error calls this again during subscribe, the
            // counter goes 1 to 2. addAndGet(-1) then leaves 1, so the loop subscribes again, and
            // the next addAndGet(-1) reaches 0 and exits.
            if (getAndIncrement() == 0) {
                int i = 1;
                do {
                    if (!this.AudioAttributesImplBaseParcelizer.isDisposed()) {
                        this.write.subscribe(this);
                        i = addAndGet(-i);
                    } else {
                        // Returning without decrementing leaves the counter nonzero, so no later
                        // call here ever subscribes again.
                        return;
                    }
                } while (i != 0);
            }
        }

        /**
         * Builds a string by XORing each input char with its index times the key and with the
         * masked static long. The output is written to out[0].
         */
        private static void read(char[] chars, int key, Object[] out) {
            DecodeState decodeState = new DecodeState();
            decodeState.key = key;
            int length = chars.length;
            // The first pass keeps the full 64-bit mix. The second narrows each value to char,
            // which keeps only its low 16 bits.
            long[] mixed = new long[length];
            decodeState.index = 0;
            while (decodeState.index < chars.length) {
                mixed[decodeState.index] = chars[decodeState.index]
                        ^ (long) decodeState.index * decodeState.key
                        ^ (AudioAttributesImplApi26Parcelizer ^ 0x8f17783916c843a5L);
                decodeState.index++;
            }
            char[] decoded = new char[length];
            decodeState.index = 0;
            while (decodeState.index < chars.length) {
                decoded[decodeState.index] = (char) (int) mixed[decodeState.index];
                decodeState.index++;
            }
            out[0] = new String(decoded);
        }

        /**
         * Builds a byte array of 28 - sizeKey entries, starting from 119 - startKey. Each later
         * byte adds the next $$a entry, read from index 50 - offset onward; with sizeKey 25, for
         * example, three bytes are produced.
         */
        private static String $$c(int offset, short sizeKey, short startKey) {
            int size = 28 - sizeKey;
            int current = 119 - startKey;
            int position = 49 - offset;
            byte[] source = $$a;
            byte[] result = new byte[size];
            int index = -1;
            int last = size - 1;
            if (source == null) {
                current = last + current;
            }
            while (true) {
                index++;
                result[index] = (byte) current;
                if (index == last) {
                    // The hibyte String constructor with 0 maps each byte's unsigned value to one
                    // char in 0 to 255.
                    return new String(result, 0);
                }
                position++;
                current += source[position];
            }
        }

        /**
         * Builds a byte array of 16 - 2 * sizeKey entries, starting at base + 105. Each later byte
         * adds the next source byte plus 2, read from offsetKey * 15 + 4 onward; with sizeKey 5,
         * for example, six bytes are produced.
         */
        private static void write(int base, short offsetKey, short sizeKey, Object[] out) {
            int size = 16 - sizeKey * 2;
            byte[] source = MediaBrowserCompat$ItemReceiver;
            int current = base + 105;
            int position = offsetKey * 15 + 4;
            byte[] result = new byte[size];
            int index;
            if (source == null) {
                int previous = position;
                position++;
                current = previous + size + 2;
                index = 0;
            } else {
                index = 0;
            }
            while (true) {
                int next = index + 1;
                result[index] = (byte) current;
                // next is checked before another source byte is read, so exactly size bytes are
                // written.
                if (next == size) {
                    out[0] = new String(result, 0);
                    return;
                }
                byte step = source[position];
                position++;
                current = current + step + 2;
                index = next;
            }
        }

        /**
         * The unchecked cast to T is erased at run time, so any Throwable is thrown as-is even
         * though the signature only declares T.
         */
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
