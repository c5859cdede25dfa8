/*
 * Chains every submission onto the previous one through Tasks continuations on the given executor,
 * and after each job adds a link that returns null.
 */
package o;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

// Runs submitted work one after another on the executor
public final class SerialTaskWorker implements Runnable {
	final Executor executor;
	/**
	 * Starts as an already-completed task, so the first submission can run at once.
	 */
	private Task<Void> lastTask = Tasks.forResult(null);
	private final Object lock = new Object();
	final ThreadLocal<Boolean> runningFlag = new ThreadLocal<>();

	public SerialTaskWorker(Executor executor) {
		this.executor = executor;
		executor.execute(this);
	}

	public final <T> Task<T> submit(Callable<T> callable) {
		Task<T> task;
		synchronized (lock) {
			task = lastTask.continueWith(executor, new CallableContinuation(callable));
			// continueWith fires whatever the outcome, and NullContinuation never reads the
			// result, so a failed job does not block later ones.
			lastTask = task.continueWith(executor, new NullContinuation());
		}
		
		return task;
	}
	
	public final <T> Task<T> submitTask(Callable<Task<T>> callable) {
		Task<T> task;
		synchronized (lock) {
			task = lastTask.continueWithTask(executor, new CallableContinuation(callable));
			// Chaining off the returned task means the next job waits until the Task produced by
			// the callable has completed.
			lastTask = task.continueWith(executor, new NullContinuation());
		}
		return task;
	}
	
	// Marks the executor's thread
	@Override
	public final void run() {
		runningFlag.set(Boolean.TRUE);
	}
}
