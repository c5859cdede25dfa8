/*
 * Runs submitted commands one at a time, in submission order, on a wrapped executor. Each command
 * is queued inside a Task, and a finishing Task polls the next one, so at most one runs at once.
 */
package o;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    private final Executor executor;
    private final ArrayDeque<Task> tasks;
    private final Object lock;

    public SerialExecutor(Executor executor) {
        this.tasks = new ArrayDeque();
        this.lock = new Object();
        this.executor = executor;
    }

    public final void execute(Runnable command) {
        synchronized (this.lock) {
            this.tasks.add(new Task(this, command));
            // Work starts only when idle; otherwise the running Task picks this command up when it
            // finishes.
            if (this.active == null) {
                this.scheduleNext();
            }
        }
    }

    private volatile Runnable active;

    final void scheduleNext() {
        synchronized (this.lock) {
            if ((Runnable)(this.active = (Runnable)this.tasks.poll()) != null) {
                this.executor.execute(this.active);
            }
        }
    }

    public final boolean hasPending() {
        synchronized (this.lock) {
            // Counts only queued commands; the running one was already polled off the deque, so
            // this is false while the last command runs.
            return !this.tasks.isEmpty();
        }
    }

    static final class Task implements Runnable {
        final SerialExecutor serialExecutor;
        final Runnable runnable;

        Task(SerialExecutor serialExecutor, Runnable runnable) {
            this.serialExecutor = serialExecutor;
            this.runnable = runnable;
        }

        public final void run() {
            try {
                this.runnable.run();
            } finally {
                // Placed in finally so a command that throws still lets the queue move on.
                this.serialExecutor.scheduleNext();
            }
        }
    }
}
