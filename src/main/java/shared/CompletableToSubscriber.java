/*
 * Adapts a Completable's observer callbacks into a Reactive Streams Subscription, so a Subscriber
 * gets completion or an error and never any items. Cancelling the subscription disposes the
 * upstream.
 */
package shared;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class CompletableToSubscriber<T> implements CompletableObserver, Subscription {

    private Subscriber<? super T> downstream;
    private Disposable upstream;

    public CompletableToSubscriber(Subscriber<? super T> downstream) {
        this.downstream = downstream;
    }

    /**
     * Demand is ignored because a Completable has no items to deliver.
     */
    @Override
    public final void request(long n) {
    }

    @Override
    public final void cancel() {
        upstream.dispose();
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // validate accepts only the first non-null Disposable; a later one is disposed and the
        // downstream is not subscribed twice.
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onComplete() {
        downstream.onComplete();
    }

    @Override
    public final void onError(Throwable t) {
        downstream.onError(t);
    }
}
