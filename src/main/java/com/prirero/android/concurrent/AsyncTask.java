package com.prirero.android.concurrent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import o.Logger;
import internal.TaskExecutors;

/**
 * Runs an operation on a background executor and delivers its progress, result or error on the main thread.
 */
public abstract class AsyncTask<Params, Progress, Result> {

    /** Indicates the current status of the task. */
    public enum Status {
        /**
         * Indicates that the task has not been executed yet.
         */
        PENDING,
        /**
         * Indicates that the task is running.
         */
        RUNNING,
        /**
         * Indicates that the task has finished the execution, that is either {@link AsyncTask#onCancelled(Object)}
         * or {@link AsyncTask#onSuccess(Object)} has been invoked.
         */
        FINISHED;
    }

    /**
     * Pairs the payload with its task so the one shared handler can route each message back to the
     * right instance.
     */
    static final class AsyncTaskResult<Data> {

        final AsyncTask task;
        final Data[] data;

        AsyncTaskResult(AsyncTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    /**
     * Bound to the main looper, so every callback runs on the main thread whatever thread first
     * creates the handler.
     */
    static class MainHandler extends Handler {

        public MainHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        @SuppressWarnings({"unchecked", "RawUseOfParameterizedType"})
        public void handleMessage(Message message) {
            AsyncTaskResult<?> result = (AsyncTaskResult<?>) message.obj;

            switch (message.what) {
                case MESSAGE_POST_RESULT:
                    // There is only one result
                    result.task.finish(result.data[0]);
                    break;
                case MESSAGE_POST_PROGRESS:
                    result.task.onProgressUpdate(result.data);
                    break;
                case MESSAGE_EXECUTION_FAILED:
                    // Failure messages carry the Throwable as their only element.
                    result.task.onError((Throwable) result.data[0]);
                    break;
            }
        }
    }

    private static final int MESSAGE_POST_RESULT = 1;
    private static final int MESSAGE_POST_PROGRESS = 2;
    private static final int MESSAGE_EXECUTION_FAILED = 3;

    private static final String LOG_TAG = "AsyncTask";

    /**
     * Created lazily under the class lock, since background threads may reach getHandler() first.
     */
    private static MainHandler sHandler;

    private final Worker<Params, Result> mWorker;
    private final FutureTask<Result> mFuture;

    /**
     * Volatile so getStatus() on any thread sees the latest value. FINISHED is only written by
     * finish() on the main thread.
     */
    private volatile Status mStatus = Status.PENDING;
    private final AtomicBoolean mCancelled = new AtomicBoolean();
    private final AtomicBoolean mTaskInvoked = new AtomicBoolean();

    /**
     * Creates a new asynchronous task.
     */
    public AsyncTask() {
        mWorker = new Worker<Params, Result>() {
            @Override
            public Result call() throws Exception {
                // Set before doInBackground so that done() knows this call posts its own result
                // and does not post a second one.
                mTaskInvoked.set(true);

                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                // postResult passes the value through, so the same object becomes the future's
                // value for get().
                try {
                    return postResult(doInBackground(params));
                } catch (Exception e) {
                    if (!isCancelled()) {
                        throw e;
                    }
                    // A cancelled run that ends in an exception still delivers onCancelled.
                    return postResult(null);
                }
            }
        };

        mFuture = new FutureTask<Result>(mWorker) {
            @Override
            protected void done() {
                try {
                    // Runs on whichever thread completes or cancels the future. After a normal
                    // run, the result was already posted by call(), and mTaskInvoked suppresses a
                    // repeat here.
                    postResultIfNotInvoked(get());
                } catch (InterruptedException e) {
                    // The handler receives the wrapper, not the exception thrown by
                    // doInBackground.
                    postThrowable(e);
                } catch (ExecutionException e) {
                    postThrowable(e);
                } catch (CancellationException e) {
                    // Reached when the future was cancelled. A null result is posted only if
                    // call() never started, which leads finish() to onCancelled(null).
                    postResultIfNotInvoked(null);
                } catch (Throwable t) {
                    postThrowable(t);
                }
            }
        };
    }

    /**
     * The class-level lock makes concurrent first calls share a single handler.
     */
    private static Handler getHandler() {
        synchronized (AsyncTask.class) {
            if (sHandler == null) {
                sHandler = new MainHandler();
            }
            return sHandler;
        }
    }

    /**
     * Only posts when the worker never ran, which means the task was cancelled before the executor
     * started it.
     */
    private void postResultIfNotInvoked(Result result) {
        if (!mTaskInvoked.get()) {
            postResult(result);
        }
    }

    @SuppressWarnings({"unchecked"})
    private Throwable postThrowable(Throwable t) {
        Message message =
                getHandler().obtainMessage(MESSAGE_EXECUTION_FAILED, new AsyncTaskResult<Throwable>(this, t));
        message.sendToTarget();
        return t;
    }

    private Result postResult(Result result) {
        @SuppressWarnings({"unchecked"})
        Message message = getHandler().obtainMessage(MESSAGE_POST_RESULT, new AsyncTaskResult<Result>(this, result));
        message.sendToTarget();
        return result;
    }

    /**
     * Returns the current status of this task.
     *
     * @return The current status.
     */
    public final Status getStatus() {
        return mStatus;
    }

    /**
     * Called on the main thread when the background operation fails. t is the exception taken from
     * the future, so a failure inside doInBackground arrives wrapped in an ExecutionException
     * rather than as its own cause.
     */
    public void onError(Throwable t) {
        Logger.error(LOG_TAG, "An error has been thrown by the background operation", t);
    }

    /**
     * <p>Applications should preferably override {@link #onCancelled(Object)}.
     * This method is invoked by the default implementation of
     * {@link #onCancelled(Object)}.</p>
     *
     * <p>Runs on the UI thread after {@link #cancel(boolean)} is invoked and
     * {@link #doInBackground(Object[])} has finished.</p>
     *
     * @see #onCancelled(Object)
     * @see #cancel(boolean)
     * @see #isCancelled()
     */
    protected void onCancelled() {
    }

    /**
     * <p>Runs on the UI thread after {@link #cancel(boolean)} is invoked and
     * {@link #doInBackground(Object[])} has finished.</p>
     *
     * <p>The default implementation simply invokes {@link #onCancelled()} and
     * ignores the result. If you write your own implementation, do not call
     * <code>super.onCancelled(result)</code>.</p>
     *
     * @param result The result, if any, computed in
     *               {@link #doInBackground(Object[])}, can be null
     * @see #cancel(boolean)
     * @see #isCancelled()
     */
    protected void onCancelled(Result result) {
        onCancelled();
    }

    /**
     * <p>Runs on the calling thread before {@link #doInBackground}.</p>
     *
     * @see #onSuccess(Object)
     * @see #doInBackground
     */
    protected void onPreExecute() {
    }

    /**
     * <p>Override this method to perform a computation on a background thread. The
     * specified parameters are the parameters passed to {@link #execute}
     * by the caller of this task.</p>
     *
     * <p>This method can call {@link #publishProgress} to publish updates
     * on the UI thread.</p>
     *
     * @param params The parameters of the task.
     * @return A result, defined by the subclass of this task.
     * @see #onPreExecute()
     * @see #onSuccess(Object)
     * @see #publishProgress
     */
    protected abstract Result doInBackground(Params... params) throws Exception;

    /**
     * <p>Runs on the UI thread after {@link #publishProgress} is invoked.
     * The specified values are the values passed to {@link #publishProgress}.</p>
     *
     * @param values The values indicating progress.
     * @see #publishProgress
     * @see #doInBackground
     */
    protected void onProgressUpdate(Progress... values) {
    }

    /**
     * <p>Runs on the UI thread after {@link #doInBackground(Object[])}.</p>
     *
     * @param result The result of the operation computed by {@link #doInBackground(Object[])}.
     * @see #onPreExecute()
     * @see #doInBackground(Object[])
     * @see #cancel(boolean)
     * @see #isCancelled()
     */
    protected void onSuccess(Result result) {
    }

    /**
     * Returns <tt>true</tt> if this task was cancelled before it completed
     * normally. If you are calling {@link #cancel(boolean)} on the task,
     * the value returned by this method should be checked periodically from
     * {@link #doInBackground(Object[])} to end the task as soon as possible.
     *
     * @return <tt>true</tt> if task was cancelled before it completed
     * @see #cancel(boolean)
     */
    public final boolean isCancelled() {
        return mCancelled.get();
    }

    /**
     * <p>Attempts to cancel execution of this task.  This attempt will
     * fail if the task has already completed, already been canceled,
     * or could not be canceled for some other reason. If successful,
     * and this task has not started when <tt>cancel</tt> is called,
     * this task should never run. If the task has already started,
     * depending on the <tt>mayInterruptIfRunning</tt> parameter,
     * the thread executing this task should be interrupted; otherwise,
     * in-progress tasks are allowed to complete.</p>
     *
     * @param mayInterruptIfRunning <tt>true</tt> if the thread executing this
     *                              task should be interrupted; otherwise, in-progress tasks are allowed
     *                              to complete.
     * @return <tt>false</tt> if the task could not be cancelled,
     * typically because it has already completed normally;
     * <tt>true</tt> otherwise
     * @see #isCancelled()
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The flag is set even when the future cancel below returns false. This way, a cancel that
        // comes after doInBackground returned, but before the main thread delivers the result,
        // still routes delivery to onCancelled instead of onSuccess.
        mCancelled.set(true);
        return mFuture.cancel(mayInterruptIfRunning);
    }

    /**
     * Waits and retrieves the next available result of asynchronous operation,
     * causing the current thread to wait up if the result is not yet available.
     *
     * @return the asynchronous operation result.
     * @throws InterruptedException if the current thread is interrupted
     *                              while waiting
     * @throws ExecutionException   if the computation threw an exception
     * @throws CancellationException if the task was canceled
     */
    public final Result get() throws InterruptedException, ExecutionException {
        return mFuture.get();
    }

    /**
     * Waits if necessary for at most the given time for the computation
     * to complete, and then retrieves its result, if available.
     *
     * @param timeout the maximum time to wait
     * @param unit the time unit of the timeout argument
     * @return the computed result
     * @throws InterruptedException if the current thread is interrupted
     * while waiting
     * @throws ExecutionException if the computation threw an
     * exception
     * @throws TimeoutException if the wait timed out
     */
    public final Result get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return mFuture.get(timeout, unit);
    }

    /**
     * <p>Executes the task with the specified parameters. This task will return
     * immediately, and the result will be dispatched to the UI thread by calling
     * {@link #onSuccess} method, unless the task is cancelled.</p>
     *
     * <p>This method can be invoked only once.</p>
     *
     * <p>Parameter can be null.</p>
     *
     * @param params The parameters of the task.
     * @return An enqueued task ready to be completed
     * @see #onCancelled(Object)
     * @see #onSuccess(Object)
     * @see #cancel(boolean)
     */
    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(TaskExecutors.defaultExecutor(), params);
    }

    /**
     * <p>Executes the task with the specified parameters. This task will return
     * immediately, and the result will be dispatched to the UI thread by calling
     * {@link #onSuccess} method, unless the task is cancelled.</p>
     *
     * <p>This method can be invoked only once.</p>
     *
     * <p>Parameter can be null.</p>
     *
     * @param params The parameters of the task.
     * @return An enqueued task ready to be completed
     * @see #onCancelled(Object)
     * @see #onSuccess(Object)
     * @see #cancel(boolean)
     */
    public final AsyncTask<Params, Progress, Result> executeSerial(Params... params) {
        return executeOnExecutor(TaskExecutors.serialExecutor(), params);
    }

    /**
     * <p>Executes the task with the specified parameters. This task will return
     * immediately, and the result will be dispatched to the UI thread by calling
     * {@link #onSuccess} method, unless the task is cancelled.</p>
     *
     * <p>This method can be invoked only once.</p>
     *
     * <p>Parameter can be null.</p>
     *
     * @param executor The Executor on which the task will run
     * @param params The parameters of the task.
     * @return An enqueued task ready to be completed
     * @see #onCancelled(Object)
     * @see #onSuccess(Object)
     * @see #cancel(boolean)
     */
    public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor, Params... params) {
        // The check and the assignment below are separate steps, so a task must be started from
        // one thread only.
        if (mStatus != Status.PENDING) {
            switch (mStatus) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:" + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task has already been executed " + "(a task can be executed only once)");
            }
        }

        // Set before onPreExecute, so a second execute from inside onPreExecute throws instead of
        // scheduling twice.
        mStatus = Status.RUNNING;

        onPreExecute();

        // Must be assigned before the future is handed to the executor, because the worker reads
        // it when call() runs.
        mWorker.params = params;

        try {
            // On rejection the task returns to PENDING, onError is delivered, and the task is still
            // returned.
            executor.execute(mFuture);
        } catch (RejectedExecutionException e) {
            Logger.w(LOG_TAG, "Unable to execute AsyncTask", e);
            mStatus = Status.PENDING;
            postThrowable(e);
        }

        return this;
    }

    /**
     * <p>This method can be invoked from {@link #doInBackground} to
     * publish updates on the UI thread while the background computation is
     * still running. Each call to this method will trigger the execution of
     * {@link #onProgressUpdate} on the UI thread.</p>
     *
     * @param values The progress values to update the UI with.
     * @see #onProgressUpdate
     * @see #doInBackground
     */
    @SuppressWarnings({"unchecked"})
    protected final void publishProgress(Progress... values) {
        // Progress published after cancel is dropped. Updates already queued are still delivered.
        if (!isCancelled()) {
            getHandler().obtainMessage(MESSAGE_POST_PROGRESS, new AsyncTaskResult<Progress>(this, values))
                    .sendToTarget();
        }
    }

    /**
     * The cancel flag is read on the main thread at delivery time, not when doInBackground
     * returned.
     */
    private void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onSuccess(result);
        }
        // Set after the callback, so getStatus() inside onSuccess or onCancelled still returns
        // RUNNING.
        mStatus = Status.FINISHED;
    }

    /**
     * The private constructor means only the anonymous worker created in this class can extend it.
     */
    abstract static class Worker<Params, Result> implements Callable<Result> {
        Params[] params;

        private Worker() {
        }
    }
}
