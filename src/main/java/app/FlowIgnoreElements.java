/*
 * Flowable operator that subscribes to its source, requests every item, drops them all, and
 * forwards only completion or error. ForwardingObserver is at once the upstream subscriber and the
 * downstream subscription, so downstream cancel reaches the source.
 */
package app;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.fuseable.QueueSubscription;
import o.UpstreamFlowable;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class FlowIgnoreElements<T> extends UpstreamFlowable<T, T> {
    public FlowIgnoreElements(Flowable<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> t) {
        this.source.subscribe(new ForwardingObserver(t));
    }

    static final class ForwardingObserver<T> implements FlowableSubscriber<T>, QueueSubscription<T> {
        private Subscription upstream;
        private Subscriber<? super T> downstream;

        ForwardingObserver(Subscriber<? super T> actual) {
            this.downstream = actual;
        }

        @Override
        public final int requestFusion(int n) {
            // Only async fusion is granted: ANY (3) yields 2 and SYNC (1) yields 0, so a fused
            // consumer polls an empty queue and waits for the terminal signal.
            return n & 2;
        }

        @Override
        public final boolean offer(T t) {
            throw new UnsupportedOperationException("Should not be called!");
        }

        @Override
        public final boolean offer(T v1, T v2) {
            throw new UnsupportedOperationException("Should not be called!");
        }

        /**
         * Downstream demand is ignored, since no items are sent down and the source already has
         * unbounded demand.
         */
        @Override
        public final void request(long n) {
        }

        /**
         * Nothing is ever queued, so poll returns null and isEmpty reports true.
         */
        @Override
        public final T poll() {
            return null;
        }

        @Override
        public final boolean isEmpty() {
            return true;
        }

        @Override
        public final void clear() {
        }

        @Override
        public final void cancel() {
            this.upstream.cancel();
        }

        @Override
        public final void onSubscribe(Subscription s) {
            // validate rejects a second subscription when one is already set.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                // The upstream is stored before downstream.onSubscribe, so a cancel made during
                // that call has a subscription to cancel.
                this.upstream = s;
                this.downstream.onSubscribe(this);
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onNext(T t) {
            // elements are dropped; only the terminal events are forwarded
        }

        @Override
        public final void onError(Throwable t) {
            this.downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }
    }
}
