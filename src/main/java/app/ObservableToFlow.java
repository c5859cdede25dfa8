/*
 * Each subscriber is wrapped in a PropertyObserver that observes the Observable and acts as the
 * subscriber's Subscription. Signals pass straight through, and cancel disposes the Observable's
 * Disposable.
 */
package app;

import io.reactivex.Observable;
import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Adapts an Observable to Flowable without backpressure. Items are forwarded as soon as the
 * Observable emits them.
 */
public final class ObservableToFlow<T> extends Flowable<T> {
    private final Observable<T> observable;

    public ObservableToFlow(Observable<T> observable) {
        this.observable = observable;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> observer) {
        this.observable.subscribe(new PropertyObserver(observer));
    }

    static final class PropertyObserver<T> implements Observer<T>, Subscription {
        private Subscriber<? super T> downstream;
        private Disposable upstream;

        PropertyObserver(Subscriber<? super T> downstream) {
            this.downstream = downstream;
        }

        /**
         * Demand is not tracked, so a subscriber that requests only a few items can still receive
         * more.
         */
        @Override
        public final void request(long n) {
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // The Disposable is stored before the subscriber is told about this subscription, so a
            // cancel made during onSubscribe can dispose it.
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }

        @Override
        public final void onNext(T v) {
            this.downstream.onNext(v);
        }

        @Override
        public final void onError(Throwable t) {
            this.downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void cancel() {
            this.upstream.dispose();
        }
    }
}
