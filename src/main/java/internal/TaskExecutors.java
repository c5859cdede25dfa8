/*
 * Supplies two executors over one bounded thread pool. The serial executor does not own threads:
 * it wraps each submitted task and hands it to the same pool. When a wrapped task ends, it passes
 * the next queued task to the pool, so at most one serial task runs at a time. The task deque and
 * the active field are guarded by the serial executor's lock.
 */
package internal;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The executors com.prirero.android.concurrent.AsyncTask runs on: a shared thread pool (execute)
 * and a serial executor that runs one task at a time in submission order (executeSerial).
 */
public final class TaskExecutors {
    /**
     * The pool keeps 2 core threads and adds threads up to 8 only after its 128-slot queue is
     * full. Extra threads idle for 30 seconds are ended. With 8 busy and 128 queued, the next task
     * is rejected by the default policy.
     */
    private static final Executor POOL = new ThreadPoolExecutor(2, 8, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(128));
    private static final Executor SERIAL = new SerialExecutor();

    private TaskExecutors() {
    }

    public static Executor defaultExecutor() {
        return POOL;
    }

    public static Executor serialExecutor() {
        return SERIAL;
    }

    private static final class SerialExecutor implements Executor {
        private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        private Runnable active;

        @Override
        public synchronized void execute(final Runnable r) {
            tasks.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        r.run();
                    } finally {
                        // Runs in finally, so a task that throws still hands on to the next one.
                        scheduleNext();
                    }
                }
            });
            // A task is already running, so its finally will schedule this one.
            if (active == null) {
                scheduleNext();
            }
        }

        private synchronized void scheduleNext() {
            // If the deque is empty, active becomes null, so the next execute starts the chain
            // again.
            active = tasks.poll();
            if (active != null) {
                POOL.execute(active);
            }
        }
    }
}
