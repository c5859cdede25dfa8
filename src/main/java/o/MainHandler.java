/*
 * Lazily creates one Handler on the main Looper and hands it to any caller.
 */
package o;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler {
    private static volatile Handler mainHandler;

    private MainHandler() {
    }

    public static Handler get() {
        if (mainHandler != null) {
            return mainHandler;
        }
        // The recheck under the lock stops two racing threads from each creating a Handler.
        synchronized (MainHandler.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        return mainHandler;
    }
}
