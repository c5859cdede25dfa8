package o;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.EmptyComponent;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Passes every signal from the source Flowable through unchanged. Each downstream subscriber is
 * wrapped in an OperatorSubscriber, which also serves as the Subscription handed downstream, so
 * request and cancel go straight to the upstream. Completion, error and cancel each swap both
 * references for empty placeholders before acting.
 */
public final class ObservableOperator<T> extends UpstreamFlowable<T, T> {
    // Drops its references to upstream and downstream once terminated or cancelled.
    static final class OperatorSubscriber<T> implements FlowableSubscriber<T>, Subscription {
        private Subscription upstream;
        private Subscriber<? super T> downstream;

        OperatorSubscriber(Subscriber<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void cancel() {
            // The real upstream is saved before it is replaced, so cancel reaches it while later
            // calls hit the placeholder.
            Subscription upstream = this.upstream;
            this.upstream = EmptyComponent.INSTANCE;
            this.downstream = EmptyComponent.asSubscriber();
            upstream.cancel();
        }

        @Override
        public final void onComplete() {
            // The downstream is read first because the field is overwritten before the signal is
            // forwarded.
            Subscriber<? super T> downstream = this.downstream;
            this.upstream = EmptyComponent.INSTANCE;
            this.downstream = EmptyComponent.asSubscriber();
            downstream.onComplete();
        }

        @Override
        public final void onError(Throwable error) {
            Subscriber<? super T> downstream = this.downstream;
            this.upstream = EmptyComponent.INSTANCE;
            this.downstream = EmptyComponent.asSubscriber();
            downstream.onError(error);
        }

        @Override
        public final void onNext(T item) {
            this.downstream.onNext(item);
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            // validate rejects a second subscription once upstream is set, so downstream sees
            // onSubscribe only once.
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void request(long count) {
            this.upstream.request(count);
        }
    }

    public ObservableOperator(Flowable<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> observer) {
        // Each subscriber gets its own wrapper, so no state is shared between subscriptions.
        this.source.subscribe(new OperatorSubscriber(observer));
    }
}
