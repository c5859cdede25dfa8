/*
 * Measures elapsed time in milliseconds: now gives a raw timestamp and elapsedSince converts the
 * difference, so start must come from now on the same device.
 */
package app;

import android.os.Build;
import android.os.SystemClock;

public final class ElapsedTimer {
    private static final double timeScale;

    static {
        double scale = 1;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Use nanoseconds on Jelly Bean and newer
            scale = 1.0 / Math.pow(10, 6);
        }

        // Nanosecond readings are scaled to milliseconds, while uptimeMillis already is, so
        // elapsedSince returns milliseconds either way.
        timeScale = scale;
    }

    public static long now() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return SystemClock.elapsedRealtimeNanos();
        } else {
            return SystemClock.uptimeMillis();
        }
    }

    public static double elapsedSince(long start) {
        final long now;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            now = SystemClock.elapsedRealtimeNanos();
        } else {
            now = SystemClock.uptimeMillis();
        }

        final long duration = now - start;
        // For example, 1,250,000,000 ns minus 1,000,000,000 ns gives 250,000,000 × 10⁻⁶ = 250.0
        // ms.
        return duration * timeScale;
    }
}
