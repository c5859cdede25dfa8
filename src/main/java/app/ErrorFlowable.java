package app;

import io.reactivex.internal.subscriptions.EmptySubscription;

import java.util.concurrent.Callable;

public final class ErrorFlowable<T> extends BaseFlowable<T> {
    private Callable<? extends Throwable> supplier;

    public ErrorFlowable(Callable<? extends Throwable> callable) {
        this.supplier = callable;
    }

    /**
     * Each subscription calls the supplier again. Any throwable from the call or the null check
     * becomes the delivered error, after the fatal check.
     */
    @Override
    public final void subscribeActual(FlowSubscriber<? super T> subscriber) {
        Throwable error;
        try {
            error = NullChecks.requireNonNull(this.supplier.call(), "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable thrown) {
            error = thrown;
            FatalErrors.throwIfFatal(error);
        }
        EmptySubscription.error(error, subscriber);
    }
}
