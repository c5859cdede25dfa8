/*
 * Uncaught-exception handler that passes a crash to a callback unless the thread or throwable is
 * null or the filter asks to skip, then hands the crash on to the previous default handler. The
 * handling flag is true while a crash is being processed.
 */
package o;

import java.util.concurrent.atomic.AtomicBoolean;

final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
  private final Callback callback;
  private final TaskSource source;
  private final Thread.UncaughtExceptionHandler defaultHandler;
  final AtomicBoolean handling;
  private final ExceptionFilter filter;

  public UncaughtExceptionLogger(
      Callback callback,
      TaskSource source,
      Thread.UncaughtExceptionHandler defaultHandler,
      ExceptionFilter filter) {
    this.callback = callback;
    this.source = source;
    this.defaultHandler = defaultHandler;
    this.handling = new AtomicBoolean(false);
    this.filter = filter;
  }

  @Override
  public final void uncaughtException(Thread thread, Throwable ex) {
    // Set before any other work so code reading the flag sees a crash in progress.
    handling.set(true);
    try {
      boolean shouldHandle = true;
      if (thread == null) {
        CrashLogger.getLogger();
        shouldHandle = false;
      } else if (ex == null) {
        CrashLogger.getLogger();
        shouldHandle = false;
      } else if (filter.shouldSkip()) {
        CrashLogger.getLogger();
        shouldHandle = false;
      }

      if (shouldHandle) {
        callback.onUncaughtException(source, thread, ex);
      } else {
        CrashLogger.getLogger();
      }
    } catch (Exception ignored) {
      // Exceptions thrown by the callback are swallowed here so the default handler below still
      // runs.
      CrashLogger.getLogger();
    } finally {
      CrashLogger.getLogger();
      defaultHandler.uncaughtException(thread, ex);
      handling.set(false);
    }
  }

  interface Callback {

    void onUncaughtException(TaskSource source, Thread thread, Throwable throwable);
  }
}
