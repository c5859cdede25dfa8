/*
 * Wraps a Callable as an Observable that, for each subscription, runs the callable once and emits
 * its single non-null result before completing. Failures are sent to the observer, or to the
 * global RxJava error handler if the subscription was already disposed. The same callable also
 * backs call(), which returns the result directly.
 */
package o;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.observers.DeferredScalarDisposable;

import java.util.concurrent.Callable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class CallableObservable<T> extends Observable<T> implements Callable<T> {

    private Callable<? extends T> callable;

    public CallableObservable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        @SuppressWarnings("unchecked")
        DeferredScalarDisposable d = new DeferredScalarDisposable<T>(observer);
        observer.onSubscribe(d);
        // Skips running the callable entirely when the observer disposed during onSubscribe.
        if (d.isDisposed()) {
            return;
        }
        T value;

        try {
            value = ObjectHelper.requireNonNull(callable.call(), "Callable returned null");
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            if (!d.isDisposed()) {
                observer.onError(e);
            } else {
                RxJavaPlugins.onError(e);
            }
            return;
        }

        d.complete(value);
    }

    @Override
    public final T call() throws Exception {
        // Direct path: runs the callable synchronously, throwing a NullPointerException on a null
        // result instead of emitting anything.
        return ObjectHelper.requireNonNull(callable.call(), "The callable returned a null value");
    }
}
