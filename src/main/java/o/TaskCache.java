/*
 * Deduplicates string tasks per key: a caller asking for a key that is already cached gets the
 * stored task instead of starting another fetch.
 */
package o;

import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.concurrent.Executor;

final class TaskCache {
  private final Map<String, Task<String>> cache = new CompactMap<>();
  private final Executor executor;

  TaskCache(Executor executor) {
    this.executor = executor;
  }

  interface Fetcher {
    Task<String> fetch();
  }

  /**
   * Drops the key under the same lock as getOrFetch and returns the given task unchanged.
   */
  final Task removeAndReturn(String str, Task task) throws Exception {
    synchronized (this) {
      cache.remove(str);
    }
    return task;
  }

  final Task<String> getOrFetch(String fisFid, Fetcher runnable) {
    synchronized (this) {
      Task<String> task = cache.get(fisFid);
      if (task != null) {
        return task;
      }
      // The cached entry is the continuation run on executor, not the raw fetch task, so callers
      // see the continuation's outcome.
      Task<String> continuation =
          runnable.fetch().continueWithTask(executor, new RemoveOnCompleteContinuation(this, fisFid));
      cache.put(fisFid, continuation);
      return continuation;
    }
  }
}
