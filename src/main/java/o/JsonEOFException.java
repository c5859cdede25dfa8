package o;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.prirero.android.appreload.BaseAppReloadReceiver;

/**
 * A reload receiver that runs at most one update per {@link #UPDATE_DELAY_MS}: a broadcast that
 * comes while an update is recent is held, and {@link #onDelayFinished()} runs once the delay is over.
 */
public abstract class JsonEOFException extends BaseAppReloadReceiver {

    public static final long UPDATE_DELAY_MS = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable delayFinished = this::finishDelay;
    private boolean delayIssued;
    private long lastUpdateAt = -1L;

    public abstract void onDelayFinished();

    /** True while a delay is pending or the last update is more recent than the delay. */
    protected boolean shouldDelayUpdate() {
        return delayIssued || (lastUpdateAt >= 0 && SystemClock.uptimeMillis() - lastUpdateAt < UPDATE_DELAY_MS);
    }

    /** Arms the delay, unless it already is. */
    protected void issueUpdateDelay() {
        if (delayIssued) {
            return;
        }
        delayIssued = true;
        long wait = lastUpdateAt < 0 ? UPDATE_DELAY_MS
                : Math.max(0L, UPDATE_DELAY_MS - (SystemClock.uptimeMillis() - lastUpdateAt));
        handler.postDelayed(delayFinished, wait);
    }

    protected void markUpdateAsDone() {
        lastUpdateAt = SystemClock.uptimeMillis();
    }

    /** Drops a pending delay, e.g. when the screen goes away. */
    public void cancelUpdateDelay() {
        handler.removeCallbacks(delayFinished);
        delayIssued = false;
    }

    private void finishDelay() {
        delayIssued = false;
        onDelayFinished();
    }
}
