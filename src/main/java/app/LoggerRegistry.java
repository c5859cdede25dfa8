/*
 * Keeps one process-wide list of sinks and hands each log line to every sink in it, in the order
 * they were added. A Logger holds only its tag, so a logger made early still reaches sinks added
 * later. While the list is empty, every logging call does nothing.
 */
package app;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The sinks of the app log (AppLog): a logger per tag hands each line to every added sink; with no
 * sink added nothing is written. AppLog adds its Sink while logging is switched on.
 */
public final class LoggerRegistry {
    /**
     * A copy-on-write list, so a loop over it works on the list as it was when the loop began,
     * even if sinks are added or removed meanwhile.
     */
    private static final List<Sink> SINKS = new CopyOnWriteArrayList<>();

    private LoggerRegistry() {
    }

    public static List<Sink> getSinks() {
        // Returns a copy, so changes to the returned list do not reach the registry.
        return new ArrayList<>(SINKS);
    }

    public static void addSink(Sink sink) {
        // A sink added twice receives each line twice; removeSink takes out one occurrence at a
        // time.
        SINKS.add(sink);
    }

    public static void removeSink(Sink sink) {
        SINKS.remove(sink);
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    /** Writes lines to the Android log. */
    public static class Sink {
        public void write(int priority, String tag, String message, Throwable throwable) {
            // String.valueOf turns a null message into the text "null" instead of throwing.
            String text = String.valueOf(message);
            if (throwable != null) {
                text = text + '\n' + Log.getStackTraceString(throwable);
            }
            Log.println(priority, tag, text);
        }
    }

    public static final class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        public void verbose(String message) {
            write(Log.VERBOSE, message, null);
        }

        /**
         * Writes at VERBOSE, the same priority as verbose.
         */
        public void trace(String message) {
            write(Log.VERBOSE, message, null);
        }

        public void debug(String message) {
            write(Log.DEBUG, message, null);
        }

        public void debug(Throwable throwable, String message) {
            write(Log.DEBUG, message, throwable);
        }

        public void info(String message) {
            write(Log.INFO, message, null);
        }

        public void warn(Throwable throwable, String message) {
            write(Log.WARN, message, throwable);
        }

        public void error(Throwable throwable, String message) {
            write(Log.ERROR, message, throwable);
        }

        private void write(int priority, String message, Throwable throwable) {
            for (Sink sink : SINKS) {
                sink.write(priority, tag, message, throwable);
            }
        }
    }
}
