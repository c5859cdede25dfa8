/*
 * Holds a three-minute timeout in milliseconds (180000) and a mutable Runnable holder.
 */
package o;

import java.util.concurrent.TimeUnit;

public final class Timeouts {

    public static final long THREE_MINUTES_MS = TimeUnit.MINUTES.toMillis(3);

    public static final class RunnableHolder {
        public Runnable runnable;
    }
}
