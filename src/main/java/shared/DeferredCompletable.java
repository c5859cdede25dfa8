/*
 * A Completable that calls its supplier separately on each subscription and subscribes the
 * observer to the CompletableSource it returns. Each subscriber can therefore get a fresh source,
 * built only when it subscribes.
 */
package shared;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;

public final class DeferredCompletable extends Completable {

    private Callable<? extends CompletableSource> completableSupplier;

    public DeferredCompletable(Callable<? extends CompletableSource> completableSupplier) {
        this.completableSupplier = completableSupplier;
    }

    @Override
    public final void subscribeActual(CompletableObserver observer) {
        CompletableSource cs;
        try {
            // A null result is turned into a NullPointerException with this message and handled
            // like any other supplier failure.
            cs = ObjectHelper.requireNonNull(completableSupplier.call(), "The completableSupplier returned a null CompletableSource");
        } catch (Throwable ex) {
            // Fatal errors are rethrown; any other error is sent to the observer as onSubscribe
            // with an empty disposable, followed by onError.
            Exceptions.throwIfFatal(ex);
            EmptyDisposable.error(ex, observer);
            return;
        }

        cs.subscribe(observer);
    }
}
