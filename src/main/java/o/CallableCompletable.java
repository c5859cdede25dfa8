package o;

import io.reactivex.disposables.RunnableDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Callable;

public final class CallableCompletable extends BaseCompletable {
    private Callable<?> callable;

    public CallableCompletable(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    public final void subscribeActual(CompletableSubscriber subscriber) {
        Runnable runnable = Functions.EMPTY_RUNNABLE;
        NullChecks.requireNonNull(runnable, "run is null");
        // The subscriber receives the disposable before the call, so it can cancel while the
        // callable runs.
        DisposableHandle disposable = new RunnableDisposable(runnable);
        subscriber.onSubscribe(disposable);
        try {
            // The result is discarded; only completion or failure is signalled.
            this.callable.call();
        } catch (Throwable th) {
            // Fatal errors are rethrown here instead of being delivered.
            FatalErrors.throwIfFatal(th);
            if (!disposable.isDisposed()) {
                subscriber.onError(th);
            } else {
                // After disposal, the error goes to the global handler rather than being lost.
                ErrorPlugins.onError(th);
            }
            return;
        }
        if (!disposable.isDisposed()) {
            subscriber.onComplete();
        }
    }
}
