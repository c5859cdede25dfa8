/*
 * An Android Handler that calls onDelayFinished on its listener whenever any message is handled.
 * It does nothing once the listener has been garbage-collected.
 */
package o;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

// Holds the listener weakly so a pending message does not keep it alive.
final class DelayHandler extends Handler {
    /**
     * Five seconds expressed in milliseconds, so 5000.
     */
    protected static final long DELAY_MILLIS = TimeUnit.SECONDS.toMillis(5);
    private WeakReference<DelayListener> listener;

    public DelayHandler(DelayListener delayListener) {
        this.listener = new WeakReference<>(delayListener);
    }

    @Override
    public final void handleMessage(Message message) {
        DelayListener delayListener = this.listener.get();
        // A null value means the listener was collected, so the message is ignored.
        if (!(delayListener == null)) {
            delayListener.onDelayFinished();
        }
    }
}
