package shared;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

/**
 * Calls the supplier anew for each subscriber, so each gets its own source.
 */
public final class DeferredCompletable extends RxCompletable {

    private Callable<? extends RxCompletableSource> completableSupplier;

    public DeferredCompletable(Callable<? extends RxCompletableSource> completableSupplier) {
        this.completableSupplier = completableSupplier;
    }

    @Override
    public final void subscribeActual(RxCompletableObserver observer) {
        RxCompletableSource cs;
        try {
            // A null source becomes a NullPointerException and is sent to the observer like any
            // supplier failure.
            cs = RxObjects.requireNonNull(completableSupplier.call(), "The completableSupplier returned a null CompletableSource");
        } catch (Throwable ex) {
            // Fatal errors are rethrown instead of being delivered through onError.
            RxExceptions.throwIfFatal(ex);
            EmptyDisposable.error(ex, observer);
            return;
        }

        cs.subscribe(observer);
    }
}
