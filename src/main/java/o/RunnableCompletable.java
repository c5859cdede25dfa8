package o;

import io.reactivex.disposables.RunnableDisposable;
import io.reactivex.internal.functions.Functions;

/**
 * Runs the action on subscribe, then completes, or errors with whatever it threw.
 */
public final class RunnableCompletable extends BaseCompletable {
    private ThrowingAction action;

    public RunnableCompletable(ThrowingAction action) {
        this.action = action;
    }

    @Override
    public final void subscribeActual(CompletionObserver observer) {
        // The disposable wraps a no-op, so disposing only marks it; the running action is not
        // stopped.
        Runnable emptyRunnable = Functions.EMPTY_RUNNABLE;
        Checks.requireNonNull(emptyRunnable, "run is null");
        RunnableDisposable disposable = new RunnableDisposable(emptyRunnable);
        observer.onSubscribe(disposable);

        try {
            this.action.run();
        } catch (Throwable error) {
            FatalErrors.throwIfFatal(error);
            // If disposed during the run, the error goes to the global hook instead of the
            // observer.
            if (!disposable.isDisposed()) {
                observer.onError(error);
            } else {
                ErrorHooks.onError(error);
            }

            return;
        }

        // Completion is dropped after disposal.
        if (!disposable.isDisposed()) {
            observer.onComplete();
        }

    }
}
