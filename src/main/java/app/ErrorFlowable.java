/*
 * A Flowable that emits no items and, on each subscription, signals an error it gets fresh from
 * the supplied Callable.
 */
package app;

import io.reactivex.internal.subscriptions.EmptySubscription;

import java.util.concurrent.Callable;
import io.reactivex.Flowable;
import org.reactivestreams.Subscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;

public final class ErrorFlowable<T> extends Flowable<T> {
    private Callable<? extends Throwable> supplier;

    public ErrorFlowable(Callable<? extends Throwable> callable) {
        this.supplier = callable;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> subscriber) {
        Throwable error;
        try {
            // If the callable returns null, a NullPointerException carrying this message becomes
            // the error.
            error = ObjectHelper.requireNonNull(this.supplier.call(), "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable thrown) {
            error = thrown;
            // Fatal errors are rethrown here instead of being delivered; any other thrown
            // exception becomes the signalled error.
            Exceptions.throwIfFatal(error);
        }
        // Gives the subscriber an empty subscription and then calls onError.
        EmptySubscription.error(error, subscriber);
    }
}
