package o;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.CountDownLatch;

public abstract class BlockingValueSubscriber<T> extends CountDownLatch implements FlowSubscriber<T> {
    FlowSubscription upstream;
    Throwable error;
    T value;
    private volatile boolean cancelled;

    public BlockingValueSubscriber() {
        super(1);
    }

    @Override
    public final void onSubscribe(FlowSubscription subscription) {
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
        if (getCount() != 0) {
            try {
                BlockingChecks.verifyNonBlocking();
                await();
            } catch (InterruptedException e) {
                FlowSubscription subscription = this.upstream;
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
