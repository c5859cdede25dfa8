/*
 * Small Runnable and holder types used around an EncoderImpl and its state observers.
 * ErrorNotifier and StateDispatcher read the encoder's current EncoderImpl.InternalState through
 * their callback's outer instance. In the states they accept, they post a new Runnable to an
 * Executor and drop it quietly if the executor rejects it. EntryRunnable hands one
 * BufferProvider.State to one observer, and FormatHolder exposes a fixed MediaFormat through
 * IOContext. Styleable keeps resource attribute id arrays together with index constants into them.
 */
package o;

import android.media.MediaFormat;

import androidx.camera.video.internal.BufferProvider;
import androidx.camera.video.internal.encoder.EncoderImpl;

import com.prirero.givdemo15.R;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class CancelFutureRunnable implements java.lang.Runnable {
    public final CancellableFuture future;

    public CancelFutureRunnable(CancellableFuture future) {
        this.future = future;
    }

    @Override
    public final void run() {
        // Cancels with the flag set to true each time this runs; the value returned by cancel is
        // ignored.
        future.cancel(true);
    }

    /**
     * Holds an EncoderCallback, but its run body is empty, so executing it has no effect.
     */
    public static final class NoOpRunnable implements java.lang.Runnable {
        public final EncoderCallback callback;

        public NoOpRunnable(EncoderCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void run() {
        }
    }

    /**
     * Same shape as NoOpRunnable: a stored EncoderCallback and a run that does nothing.
     */
    public static final class IgnoredCallbackRunnable implements java.lang.Runnable {
        public final EncoderCallback callback;

        public IgnoredCallbackRunnable(EncoderCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void run() {
        }
    }

    public static final class ErrorNotifier implements java.lang.Runnable {
        public final EncoderImpl.write codecCallback;
        public final Executor executor;
        public final EncoderCallback callback;

        public ErrorNotifier(EncoderImpl.write codecCallback, Executor executor, EncoderCallback callback) {
            this.codecCallback = codecCallback;
            this.executor = executor;
            this.callback = callback;
        }

        @Override
        public final void run() {
            EncoderImpl.write codecCallback = this.codecCallback;
            Executor executor = this.executor;
            EncoderCallback callback = this.callback;
            // Posting happens in every state except ERROR; in ERROR nothing is scheduled.
            if (codecCallback.this$0.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver != EncoderImpl.InternalState.ERROR) {
                try {
                    // A null callback throws NullPointerException here, before the executor is
                    // touched, and it escapes run because only RejectedExecutionException is
                    // caught.
                    Objects.requireNonNull(callback);
                    // A rejected task, such as one sent to a shut-down executor, is dropped
                    // without reporting anything, and run still returns normally.
                    executor.execute(new EncoderCallbackRunnable(callback));
                } catch (RejectedExecutionException e) {
                }
            }
        }
    }

    /**
     * Adapts one MediaFormat, fixed at construction, to IOContext; getMediaFormat returns that
     * same reference on every call.
     */
    public static final class FormatHolder implements IOContext {
        public final MediaFormat format;

        public FormatHolder(MediaFormat format) {
            this.format = format;
        }

        @Override // o.IOContext
        public final MediaFormat getMediaFormat() {
            return format;
        }
    }

    public static final class EntryRunnable implements java.lang.Runnable {
        public final Map.Entry<StateObservable.Observer, Executor> entry;
        public final BufferProvider.State state;

        public EntryRunnable(Map.Entry<StateObservable.Observer, Executor> entry, BufferProvider.State state) {
            this.entry = entry;
            this.state = state;
        }

        @Override
        public final void run() {
            Map.Entry<StateObservable.Observer, Executor> entry = this.entry;
            BufferProvider.State state = this.state;
            // Calls the entry key's onStateChanged with the captured state on whichever thread
            // runs this runnable.
            entry.getKey().onStateChanged(state);
        }
    }

    public static final class StateDispatcher implements java.lang.Runnable {
        /**
         * These hold R.id values copied in the static block below; because they are assigned there
         * and not in their declarations, they are not compile-time constants and are read at run
         * time.
         */
        public static final int TAG_ACCESSIBILITY_ACTIONS;
        public static final int ACCESSIBILITY_ACTION_CLICKABLE_SPAN;
        public static final int TAG_ACCESSIBILITY_CLICKABLE_SPANS;
        public final EncoderImpl.write codecCallback;
        public final MediaFormat format;

        static {
            TAG_ACCESSIBILITY_ACTIONS = R.id.tag_accessibility_actions;
            ACCESSIBILITY_ACTION_CLICKABLE_SPAN = R.id.accessibility_action_clickable_span;
            TAG_ACCESSIBILITY_CLICKABLE_SPANS = R.id.tag_accessibility_clickable_spans;
        }

        public StateDispatcher(EncoderImpl.write codecCallback, MediaFormat format) {
            this.codecCallback = codecCallback;
            this.format = format;
        }

        // Hands the output format to the callback unless the encoder is only configured, failed or released.
        @Override
        public final void run() {
            EncoderImpl.write codecCallback = this.codecCallback;
            MediaFormat mediaFormat = format;
            switch (codecCallback.this$0.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver) {
                case PENDING_RELEASE:
                case PENDING_START:
                case PENDING_START_PAUSED:
                case STOPPING:
                case PAUSED:
                case STARTED:
                    EncoderCallback callback;
                    Executor executor;
                    // Callback and executor are read inside one synchronized block on the same
                    // monitor, so a writer holding that monitor cannot change one of them between
                    // the two reads.
                    synchronized (codecCallback.this$0.MediaBrowserCompat$MediaItem) {
                        callback = codecCallback.this$0.read;
                        executor = codecCallback.this$0.write;
                    }
                    try {
                        // The post happens after the lock is released; a rejected post is ignored
                        // and the method still returns.
                        executor.execute(new OutputConfigRunnable(callback, mediaFormat));
                    } catch (RejectedExecutionException unused) {
                    }
                    return;
                case ERROR:
                case CONFIGURED:
                case RELEASED:
                    return;
                // Reached only by an InternalState constant not listed above; it fails with that
                // state's name in the exception message.
                default:
                    StringBuilder sb = new StringBuilder("Unknown state: ");
                    sb.append(codecCallback.this$0.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver);
                    throw new IllegalStateException(sb.toString());
            }
        }
    }

    // Attribute id arrays and attribute indices within them.
    public static final class Styleable {
        /**
         * The arrays have lengths 5, 7, 10, 12 and 2 in declaration order; an index constant is
         * only valid below the length of the array it is used with.
         */
        public static final int[] COLOR_ITEM_ATTRS = {16843173, 16843551, 16844359, 2130968632, 2130969166};
        public static final int[] FONT_FAMILY_ATTRS = {2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052};
        public static final int[] FONT_ATTRS = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969044, 2130969053, 2130969054, 2130969055, 2130970118};
        public static final int[] GRADIENT_ATTRS = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GRADIENT_ITEM_ATTRS = {16843173, 16844052};
        /**
         * Each INDEX constant holds the number in its name, and several share a value (INDEX_0_A
         * through INDEX_0_E are all 0). INDEX_10 and INDEX_11 fit only GRADIENT_ATTRS, the one
         * array with more than ten entries.
         */
        public static final int INDEX_2_A;
        public static final int INDEX_0_A;
        public static final int INDEX_2_B;
        public static final int INDEX_3_A;
        public static final int INDEX_4_A;
        public static final int INDEX_4_B;
        public static final int INDEX_1_A;
        public static final int INDEX_0_B;
        public static final int INDEX_6_A;
        public static final int INDEX_3_B;
        public static final int INDEX_7_A;
        public static final int INDEX_9_A;
        public static final int INDEX_8_A;
        public static final int INDEX_1_B;
        public static final int INDEX_4_C;
        public static final int INDEX_3_C;
        public static final int INDEX_5_A;
        public static final int INDEX_0_C;
        public static final int INDEX_5_B;
        public static final int INDEX_6_B;
        public static final int INDEX_1_C;
        public static final int INDEX_0_D;
        public static final int INDEX_7_B;
        public static final int INDEX_4_D;
        public static final int INDEX_10;
        public static final int INDEX_1_D;
        public static final int INDEX_11;
        public static final int INDEX_3_D;
        public static final int INDEX_2_C;
        public static final int INDEX_0_E;
        public static final int INDEX_5_C;
        public static final int INDEX_9_B;
        public static final int INDEX_8_B;
        public static final int INDEX_6_C;
        public static final int INDEX_2_D;
        public static final int INDEX_1_E;

        static {
            // Assigned here instead of at declaration, so other classes read these values at run
            // time and do not inline them.
            INDEX_2_A = 2;
            INDEX_0_A = 0;
            INDEX_2_B = 2;
            INDEX_3_A = 3;
            INDEX_4_A = 4;
            INDEX_4_B = 4;
            INDEX_1_A = 1;
            INDEX_0_B = 0;
            INDEX_6_A = 6;
            INDEX_3_B = 3;
            INDEX_7_A = 7;
            INDEX_9_A = 9;
            INDEX_8_A = 8;
            INDEX_1_B = 1;
            INDEX_4_C = 4;
            INDEX_3_C = 3;
            INDEX_5_A = 5;
            INDEX_0_C = 0;
            INDEX_5_B = 5;
            INDEX_6_B = 6;
            INDEX_1_C = 1;
            INDEX_0_D = 0;
            INDEX_7_B = 7;
            INDEX_4_D = 4;
            INDEX_10 = 10;
            INDEX_1_D = 1;
            INDEX_11 = 11;
            INDEX_3_D = 3;
            INDEX_2_C = 2;
            INDEX_0_E = 0;
            INDEX_5_C = 5;
            INDEX_9_B = 9;
            INDEX_8_B = 8;
            INDEX_6_C = 6;
            INDEX_2_D = 2;
            INDEX_1_E = 1;
        }
    }
}
