/*
 * Subscriber base that keeps its single upstream subscription in an atomic reference and also
 * works as a Disposable. onSubscribe stores the first subscription and then calls onStart, which
 * by default requests an unbounded amount. request and cancel act on that stored subscription, so
 * they must come after onSubscribe, while the reference is still null.
 */
package o;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.EndConsumerHelper;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public abstract class BaseSubscriber<T> implements Subscriber<T>, Disposable {

    final AtomicReference<Subscription> upstream = new AtomicReference<>();

    @Override
    public final void onSubscribe(Subscription subscription) {
        ObjectHelper.requireNonNull(subscription, "next is null");
        // Only the first subscription wins the compare-and-set, and any later one is cancelled at
        // once. If dispose ran first, the reference holds CANCELLED, so the incoming subscription
        // is cancelled with no double-subscription report.
        if (upstream.compareAndSet(null, subscription)) {
            onStart();
        } else {
            subscription.cancel();
            if (upstream.get() != SubscriptionHelper.CANCELLED) {
                EndConsumerHelper.reportDoubleSubscription(this.getClass());
            }

        }
    }

    protected void onStart() {
        upstream.get().request(Long.MAX_VALUE);
    }

    protected final void request(long n) {
        upstream.get().request(n);
    }

    protected final void cancel() {
        this.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(this.upstream);
    }
}
