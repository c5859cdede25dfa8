/*
 * Bridges a Reactive Streams Publisher to an RxJava Observable. Each observer is wrapped in a
 * SubscriberAdapter that forwards every signal unchanged and also serves as the observer's
 * Disposable. Observables have no backpressure, so the adapter requests an unbounded amount as
 * soon as it subscribes; disposing cancels the subscription.
 */
package o;

import io.reactivex.Observable;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class PublisherObservable<T> extends Observable<T> {
    private Publisher<? extends T> source;

    static final class SubscriberAdapter<T> implements Subscriber<T>, Disposable {
        private Subscription upstream;
        private Observer<? super T> downstream;

        SubscriberAdapter(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                // The downstream must receive its Disposable before request is called, because
                // requesting can make the publisher emit synchronously into onNext.
                this.downstream.onSubscribe(this);
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onNext(T value) {
            this.downstream.onNext(value);
        }

        @Override
        public final void onError(Throwable e) {
            this.downstream.onError(e);
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void dispose() {
            this.upstream.cancel();
            // Replacing the subscription with CANCELLED is the state that isDisposed tests.
            this.upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream == SubscriptionHelper.CANCELLED;
        }
    }

    public PublisherObservable(Publisher<? extends T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new SubscriberAdapter<>(observer));
    }
}
