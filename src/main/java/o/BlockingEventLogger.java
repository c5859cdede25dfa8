/*
 * Logs an analytics event and then blocks the calling thread until onEvent hears an "_ae" event
 * back, or until a wait of 500 units of the given TimeUnit runs out. The lock lets only one
 * logEvent wait at a time, and the volatile latch carries the hand-off between the two methods.
 */
package o;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class BlockingEventLogger implements EventReceiver, EventLogger {

    private final Object lock = new Object();

    /**
     * How long to wait until the logged event has been received back.
     */
    private final int timeout;
    private final OriginEventLogger analytics;
    private final TimeUnit timeUnit;

    private volatile CountDownLatch latch;

    public BlockingEventLogger(OriginEventLogger analyticsConnector, TimeUnit timeUnit) {
        analytics = analyticsConnector;
        timeout = 500;
        this.timeUnit = timeUnit;
    }

    @Override
    public final void logEvent(String name, Bundle params) {
        synchronized (lock) {
            Logger.getLogger();
            latch = new CountDownLatch(1);
            analytics.connector.logEvent("clx", name, params);
            Logger.getLogger();
            try {
                if (latch.await(timeout, timeUnit)) {
                    Logger.getLogger();
                } else {
                    Logger.getLogger();
                }
            } catch (InterruptedException e) {
                Logger.getLogger();
            }
            latch = null;
        }
    }

    @Override
    public final void onEvent(String name, Bundle params) {
        // Read once into a local so that logEvent resetting the field to null cannot happen
        // between the check and countDown; while no wait is in progress, events are ignored.
        CountDownLatch latch = this.latch;
        if (latch == null) {
            return;
        }
        if ("_ae".equals(name)) {
            // Releases the logger that is waiting in logEvent.
            latch.countDown();
        }
    }
}
