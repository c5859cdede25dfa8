/*
 * Turns a Callable into a Completable. Each subscription runs the callable once on the subscribing
 * thread, ignores its result, and then signals either completion or the error it threw. The
 * observer first receives a disposable, so it can cancel and suppress the terminal signal.
 */
package o;

import io.reactivex.disposables.Disposables;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Callable;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class CallableCompletable extends Completable {
    private Callable<?> callable;

    public CallableCompletable(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    public final void subscribeActual(CompletableObserver subscriber) {
        Runnable runnable = Functions.EMPTY_RUNNABLE;
        ObjectHelper.requireNonNull(runnable, "run is null");
        // Disposing this does no work; it only sets the flag that is checked after the call.
        Disposable disposable = Disposables.fromRunnable(runnable);
        subscriber.onSubscribe(disposable);
        try {
            this.callable.call();
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            // If the observer disposed during the call, the error goes to the global RxJava error
            // handler instead of being dropped.
            if (!disposable.isDisposed()) {
                subscriber.onError(th);
            } else {
                RxJavaPlugins.onError(th);
            }
            return;
        }
        // Completion is skipped when the observer has already disposed.
        if (!disposable.isDisposed()) {
            subscriber.onComplete();
        }
    }
}
