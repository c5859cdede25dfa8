/*
 * Wraps another executor so that a failed hand-off is reported rather than lost. When the
 * delegate's execute throws a RuntimeException, it cancels the token source if cancellation was
 * already requested on the token. Otherwise it fails the task completion source with that
 * exception. In both cases the exception is rethrown to the caller.
 */
package o;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class CancellableExecutor implements Executor {
    private Executor delegate;
    private CancellationToken token;
    private CancellationTokenSource source;
    private TaskCompletionSource result;

    @Override
    public final void execute(Runnable runnable) {
        Executor executor = delegate;
        CancellationToken cancellationToken = token;
        CancellationTokenSource cancellationTokenSource = source;
        TaskCompletionSource taskCompletionSource = result;
        try {
            executor.execute(runnable);
        } catch (RuntimeException e) {
            // Cancellation wins here: a rejected task after a cancel request counts as cancelled,
            // not failed, so the completion source is left untouched.
            if (cancellationToken.isCancellationRequested()) {
                cancellationTokenSource.cancel();
            } else {
                taskCompletionSource.setException(e);
            }
            throw e;
        }
    }

    public CancellableExecutor(Executor executor, CancellationToken cancellationToken, CancellationTokenSource cancellationTokenSource, TaskCompletionSource taskCompletionSource) {
        delegate = executor;
        token = cancellationToken;
        source = cancellationTokenSource;
        result = taskCompletionSource;
    }
}
