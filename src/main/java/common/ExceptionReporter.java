package common;

import android.util.Log;

/** Reports a caught exception that the app goes on after: it is logged with its stack trace. */
public final class ExceptionReporter {
    private static final String TAG = "ExceptionReporter";

    private ExceptionReporter() {
    }

    public static void report(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
