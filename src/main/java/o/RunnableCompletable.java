/*
 * A Completable that runs an action on subscription, then completes or signals the action's error.
 * The observer first gets a Disposable built from an empty runnable. That Disposable only acts as
 * a flag, which is checked after the action runs.
 */
package o;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class RunnableCompletable extends Completable {
    private Action action;

    public RunnableCompletable(Action action) {
        this.action = action;
    }

    @Override
    public final void subscribeActual(CompletableObserver observer) {
        Runnable emptyRunnable = Functions.EMPTY_RUNNABLE;
        ObjectHelper.requireNonNull(emptyRunnable, "run is null");
        Disposable disposable = Disposables.fromRunnable(emptyRunnable);
        observer.onSubscribe(disposable);

        try {
            this.action.run();
        } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            // If the observer disposed during the action, the error can't go downstream and goes
            // to RxJavaPlugins instead.
            if (!disposable.isDisposed()) {
                observer.onError(error);
            } else {
                RxJavaPlugins.onError(error);
            }

            return;
        }

        // After disposal no completion is sent.
        if (!disposable.isDisposed()) {
            observer.onComplete();
        }

    }
}
