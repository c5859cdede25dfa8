/*
 * Spreads many method names over four android.util.Log levels. The log, write, logMessage,
 * logFormat and debug names log at debug, and info, warning and error go as their names say, with
 * exception and logException at error. Overloads that take a throwable hand it to Log, which
 * appends its stack trace; the rest turn a null message into the text "null".
 */
package o

import android.util.Log

/**
 * The app's log: every message goes to android.util.Log. The code names it Logger, AppLog, AppLogger, DebugLog,
 * TagLogger, LogHelper, Loggy, BlockLog, JobLogger, Debug and LifecycleLogger. A message given with arguments is a
 * format string; calls without a tag log under [TAG].
 */
object Logger {
    /**
     * This is also the last fallback of log(tag, message, source), used when the tag is empty and
     * the source is null.
     */
    const val TAG = "App"

    /**
     * A null message or an empty argument list returns the message as is, so a literal percent
     * sign is logged unparsed when there are no arguments. Otherwise String.format runs with the
     * default locale and throws when a specifier does not fit its argument, e.g. "%d" given a
     * String.
     */
    private fun format(message: String?, args: Array<out Any?>): String? =
        if (message == null || args.isEmpty()) message else String.format(message, *args)

    // log / write: debug level

    @JvmStatic fun log(message: String?) { Log.d(TAG, message.toString()) }
    /**
     * Two String arguments pick log(tag, message) below, because the non-vararg overload wins, so
     * the first string becomes the tag and the second the message. The same holds for debug, warn,
     * error and logError.
     */
    @JvmStatic fun log(message: String?, vararg args: Any?) { Log.d(TAG, format(message, args).toString()) }
    @JvmStatic fun log(tag: String, message: String?) { Log.d(tag, message.toString()) }
    @JvmStatic fun log(tag: String, message: String?, throwable: Throwable?) { Log.d(tag, message, throwable) }

    /** A message about [source] (e.g. a fragment's lifecycle phase): the source's class names the tag when none is given. */
    @JvmStatic fun log(tag: String, message: String?, source: Any?) {
        // An empty tag falls back to the source's simple class name, e.g. HomeFragment. The source
        // itself is printed after the message through its toString.
        val name = tag.ifEmpty { source?.javaClass?.simpleName ?: TAG }
        Log.d(name, "$message: $source")
    }

    @JvmStatic fun logFormat(format: String, vararg args: Any?) { Log.d(TAG, format(format, args).toString()) }
    @JvmStatic fun logMessage(message: String?) { Log.d(TAG, message.toString()) }
    @JvmStatic fun write(message: String?) { Log.d(TAG, message.toString()) }

    @JvmStatic fun debug(message: String?) { Log.d(TAG, message.toString()) }
    @JvmStatic fun debug(message: String?, vararg args: Any?) { Log.d(TAG, format(message, args).toString()) }
    @JvmStatic fun debug(tag: String, message: String?) { Log.d(tag, message.toString()) }

    // info

    @JvmStatic fun info(message: String?) { Log.i(TAG, message.toString()) }
    @JvmStatic fun info(message: String?, vararg args: Any?) { Log.i(TAG, format(message, args).toString()) }
    @JvmStatic fun logInfo(message: String?) { Log.i(TAG, message.toString()) }
    @JvmStatic fun logInfo(tag: String, message: String?) { Log.i(tag, message.toString()) }

    // warnings

    @JvmStatic fun warn(message: String?) { Log.w(TAG, message.toString()) }
    /**
     * A throwable passed after the message lands here as an unused format argument. warn("failed",
     * e) logs only "failed" with no trace, while warn(e, "failed") does print it.
     */
    @JvmStatic fun warn(message: String?, vararg args: Any?) { Log.w(TAG, format(message, args).toString()) }
    @JvmStatic fun warn(tag: String, message: String?) { Log.w(tag, message.toString()) }
    @JvmStatic fun warn(tag: String, message: String?, throwable: Throwable?) { Log.w(tag, message, throwable) }
    @JvmStatic fun warn(throwable: Throwable?, message: String?) { Log.w(TAG, message, throwable) }
    @JvmStatic fun warning(message: String?) { Log.w(TAG, message.toString()) }
    @JvmStatic fun warnMessage(message: String?) { Log.w(TAG, message.toString()) }
    @JvmStatic fun w(tag: String, message: String?, throwable: Throwable?) { Log.w(tag, message, throwable) }
    @JvmStatic fun logWarning(tag: String, message: String?) { Log.w(tag, message.toString()) }
    @JvmStatic fun logWarning(tag: String, message: String?, throwable: Throwable?) { Log.w(tag, message, throwable) }

    // errors

    @JvmStatic fun error(message: String?) { Log.e(TAG, message.toString()) }
    @JvmStatic fun error(message: String?, vararg args: Any?) { Log.e(TAG, format(message, args).toString()) }
    @JvmStatic fun error(tag: String, message: String?) { Log.e(tag, message.toString()) }
    @JvmStatic fun error(tag: String, message: String?, throwable: Throwable?) { Log.e(tag, message, throwable) }
    /**
     * This overload is chosen over the vararg error above when a message is followed by a
     * throwable, so the trace is printed.
     */
    @JvmStatic fun error(message: String?, throwable: Throwable?) { Log.e(TAG, message, throwable) }
    @JvmStatic fun error(throwable: Throwable?) { Log.e(TAG, throwable?.message, throwable) }
    @JvmStatic fun error(throwable: Throwable?, message: String?) { Log.e(TAG, message, throwable) }
    @JvmStatic fun errorTagged(tag: String, message: String?) { Log.e(tag, message.toString()) }

    @JvmStatic fun logError(throwable: Throwable?) { Log.e(TAG, throwable?.message, throwable) }
    @JvmStatic fun logError(throwable: Throwable?, message: String?) { Log.e(TAG, message, throwable) }
    @JvmStatic fun logError(message: String?, vararg args: Any?) { Log.e(TAG, format(message, args).toString()) }
    @JvmStatic fun logError(tag: String, message: String?) { Log.e(tag, message.toString()) }
    @JvmStatic fun logError(tag: String, message: String?, throwable: Throwable?) { Log.e(tag, message, throwable) }

    /**
     * With a single throwable, exception, logException, logError and error all log alike: error
     * level, TAG, and the throwable's own message, which may be null.
     */
    @JvmStatic fun exception(throwable: Throwable?) { Log.e(TAG, throwable?.message, throwable) }
    @JvmStatic fun logException(throwable: Throwable?) { Log.e(TAG, throwable?.message, throwable) }
    @JvmStatic fun logException(throwable: Throwable?, message: String?) { Log.e(TAG, message, throwable) }
    @JvmStatic fun logException(tag: String, message: String?, throwable: Throwable?) { Log.e(tag, message, throwable) }

    /** The job service calls this before it logs; android.util.Log needs no set-up. */
    @JvmStatic fun setup() {}
}
