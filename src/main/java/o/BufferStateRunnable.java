/*
 * Runnables that serve buffer requests from the buffer provider state held in encoder.read.
 * BufferStateRunnable fulfils a completer only while that state is ACTIVE and records the pending
 * buffer future in encoder.AudioAttributesCompatParcelizer. RemoveListenerRunnable takes the
 * future out of that collection once it completes, and StateRunnable reports the state itself.
 * StyleableAttrs holds attribute arrays with index constants into them.
 */
package o;

import androidx.camera.video.internal.BufferProvider;
import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

// Acquires an input buffer while the buffer provider is active and hands it to the completer.
public final class BufferStateRunnable implements Runnable {
    public final EncoderImpl.IconCompatParcelizer encoder;
    public final CallbackToFutureAdapter.read completer;

    public BufferStateRunnable(EncoderImpl.IconCompatParcelizer encoder,
                               CallbackToFutureAdapter.read completer) {
        this.encoder = encoder;
        this.completer = completer;
    }

    @Override
    public void run() {
        // The state is read when the runnable executes, not when it is built, so a request queued
        // before a state change sees the newer state.
        if (encoder.read == BufferProvider.State.ACTIVE) {
            ListenableResult listener = encoder.this$0.AudioAttributesImplBaseParcelizer();
            FutureUtils.propagate(listener, completer);

            CancelFutureRunnable cancelRunnable = new CancelFutureRunnable(listener);
            Executor executor = ExecutorUtils.getExecutor();
            // When the completer has no future in write, no cancel listener is attached and only
            // the propagation above links the two.
            ListenableResult cancelResult = completer.write;
            if (cancelResult != null) {
                cancelResult.addListener(cancelRunnable, executor);
            }

            // The future stays in the encoder's collection while pending; the listener added next
            // removes it on the AudioAttributesImplApi26Parcelizer executor when it finishes.
            encoder.AudioAttributesCompatParcelizer.add(listener);

            listener.addListener(new RemoveListenerRunnable(encoder, listener),
                    encoder.this$0.AudioAttributesImplApi26Parcelizer);
        } else if (encoder.read == BufferProvider.State.INACTIVE) {
            // An inactive provider fails the request at once rather than waiting for it to become
            // active.
            completer.write(new IllegalStateException("BufferProvider is not active."));
        } else {
            // Any other value, including null, fails both comparisons above and lands here with
            // the value in the message.
            completer.write(new IllegalStateException("Unknown state: " + encoder.read));
        }
    }

    // Completes with the current buffer provider state.
    public static final class StateRunnable implements Runnable {
        public final EncoderImpl.IconCompatParcelizer encoder;
        public final CallbackToFutureAdapter.read completer;

        public StateRunnable(EncoderImpl.IconCompatParcelizer encoder,
                             CallbackToFutureAdapter.read completer) {
            this.encoder = encoder;
            this.completer = completer;
        }

        @Override
        public void run() {
            // Reports the state as it is when this runs, not when the runnable was created.
            completer.read(encoder.read);
        }
    }

    public static final class RemoveListenerRunnable implements Runnable {
        public final EncoderImpl.IconCompatParcelizer encoder;
        public final ListenableResult listener;

        public RemoveListenerRunnable(EncoderImpl.IconCompatParcelizer encoder,
                                      ListenableResult listener) {
            this.encoder = encoder;
            this.listener = listener;
        }

        @Override
        public void run() {
            // Removes the same reference that BufferStateRunnable added, so the collection does
            // not keep completed futures.
            encoder.AudioAttributesCompatParcelizer.remove(this.listener);
        }
    }

    // Styleable attribute arrays and their index constants.
    public static final class StyleableAttrs {
        public static final int LAYOUT_ATTRS_4 = 4;
        public static final int LAYOUT_ATTRS_5 = 5;
        public static final int LAYOUT_ATTRS_6 = 6;
        public static final int LAYOUT_ATTRS_2 = 2;
        public static final int LAYOUT_ATTRS_3 = 3;
        public static final int LAYOUT_ATTRS_0 = 0;
        public static final int LAYOUT_ATTRS_1 = 1;
        public static final int ATTRS_0 = 0;
        public static final int ATTRS_1 = 1;
        /**
         * ATTRS_0 and ATTRS_1 index the two entries of this array.
         */
        public static final int[] ATTRS = new int[]{2130969165, 2130969943};
        /**
         * LAYOUT_ATTRS_0 through LAYOUT_ATTRS_6 index the seven entries of this array.
         */
        public static final int[] LAYOUT_ATTRS = new int[]{16842931, 2130969177, 2130969178, 2130969179, 2130969231, 2130969245, 2130969246};
    }
}
