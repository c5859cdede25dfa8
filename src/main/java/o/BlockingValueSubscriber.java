/*
 * Turns a Flowable into one blocking result: onSubscribe requests unbounded demand, subclasses set
 * value or error and count down, and blockingGet waits, then returns value or rethrows error;
 * onComplete alone leaves value null.
 */
package o;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.CountDownLatch;
import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.util.BlockingHelper;
import org.reactivestreams.Subscription;

public abstract class BlockingValueSubscriber<T> extends CountDownLatch implements FlowableSubscriber<T> {
    Subscription upstream;
    Throwable error;
    T value;
    private volatile boolean cancelled;

    public BlockingValueSubscriber() {
        super(1);
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        if (SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            subscription.request(Long.MAX_VALUE);
        }
    }

    @Override
    public final void onComplete() {
        countDown();
    }

    public final T blockingGet() {
        Throwable failure;
        // A count of zero means a terminal signal already arrived, so both the blocking check and
        // the wait are skipped.
        if (getCount() != 0) {
            try {
                BlockingHelper.verifyNonBlocking();
                await();
            } catch (InterruptedException e) {
                // On interrupt, upstream is replaced by CANCELLED before being cancelled, and the
                // InterruptedException is rethrown wrapped, so no value is returned.
                Subscription subscription = this.upstream;
                this.upstream = SubscriptionHelper.CANCELLED;
                if (subscription != null) {
                    subscription.cancel();
                }
                throw ExceptionHelper.wrapOrThrow(e);
            }
        }
        failure = this.error;
        if (failure == null) {
            return this.value;
        }
        throw ExceptionHelper.wrapOrThrow(failure);
    }
}
