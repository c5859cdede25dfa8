/*
 * Sends errors to the Android log and, when a FirebaseApp exists, to Crashlytics. The many aliases
 * all end in one of the report overloads, while error and warn write on their own. Variants taking
 * a throwable record an exception. Message-only variants only add a Crashlytics log line and
 * record no exception.
 */
package o

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports errors: each one goes to the log and to Firebase Crashlytics. The code names it ErrorReporter,
 * ErrorLogger, ExceptionReporter, ExceptionLogger, CrashReporter, CrashLogger and ErrorHandler.
 */
class ErrorReporter {

    companion object {
        private const val TAG = "ErrorReporter"

        @JvmField
        val instance = ErrorReporter()

        // Crashlytics throws IllegalStateException while no FirebaseApp is initialised (e.g. in tests).
        private fun crashlytics(): FirebaseCrashlytics? = try {
            // Every caller uses a safe call on the result, so a missing FirebaseApp skips only the
            // Crashlytics part and the Log line is still written.
            FirebaseCrashlytics.getInstance()
        } catch (e: IllegalStateException) {
            null
        }

        @JvmStatic
        fun report(throwable: Throwable) {
            Log.e(TAG, throwable.message, throwable)
            crashlytics()?.recordException(throwable)
        }

        @JvmStatic
        fun report(throwable: Throwable, message: String?) {
            Log.e(TAG, message, throwable)
            crashlytics()?.apply {
                // With a null message no Crashlytics log line is added, but the exception is still
                // recorded.
                if (message != null) log(message)
                recordException(throwable)
            }
        }

        @JvmStatic
        fun report(message: String, throwable: Throwable) = report(throwable, message)

        @JvmStatic
        fun report(message: String) {
            Log.e(TAG, message)
            crashlytics()?.log(message)
        }

        @JvmStatic
        fun report(tag: String, message: String) {
            Log.e(tag, message)
            // The tag is folded into the text because a Crashlytics log line has no tag of its
            // own. For example, tag "Sync" and message "failed" give "Sync: failed".
            crashlytics()?.log("$tag: $message")
        }

        /** An error known by its code and its message key. */
        @JvmStatic
        fun report(code: Int, key: String) = report("$key ($code)")

        @JvmStatic
        fun reportException(throwable: Throwable) = report(throwable)

        @JvmStatic
        fun handle(throwable: Throwable) = report(throwable)

        /** An error shown under a message that says what failed. */
        @JvmStatic
        fun show(message: String, throwable: Throwable) = report(throwable, message)

        @JvmStatic
        fun reportError(throwable: Throwable) = report(throwable)

        @JvmStatic
        fun reportMessage(message: String) = report(message)

        @JvmStatic
        fun log(throwable: Throwable) = report(throwable)

        @JvmStatic
        fun log(throwable: Throwable, message: String?) = report(throwable, message)

        /**
         * The message is formatted only when args are given, so a message containing a literal %
         * with no args is passed through unparsed.
         */
        @JvmStatic
        fun log(throwable: Throwable, message: String?, vararg args: Any?) =
            report(throwable, message?.let { if (args.isEmpty()) it else String.format(it, *args) })

        @JvmStatic
        fun log(message: String) = report(message)

        @JvmStatic
        fun logException(throwable: Throwable) = report(throwable)

        @JvmStatic
        fun logError(throwable: Throwable, message: String?) = report(throwable, message)

        @JvmStatic
        fun logError(message: String, vararg args: Any?) =
            report(if (args.isEmpty()) message else String.format(message, *args))

        @JvmStatic
        fun logErrorWithMessage(message: String?, exception: Throwable) = report(exception, message)

        @JvmStatic
        fun error(tag: String, message: String, throwable: Throwable) {
            Log.e(tag, message, throwable)
            crashlytics()?.apply {
                log("$tag: $message")
                recordException(throwable)
            }
        }

        @JvmStatic
        fun warn(throwable: Throwable) {
            // Writes at warning level only and never reaches Crashlytics.
            Log.w(TAG, throwable.message, throwable)
        }
    }
}
