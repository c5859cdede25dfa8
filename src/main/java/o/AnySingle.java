package o;

import io.reactivex.internal.operators.flowable.FlowableAny;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * Emits true on the first item that matches the predicate, and false if the source completes
 * without one.
 */
public final class AnySingle<T> extends PipelineStage<Boolean> implements Module<Boolean> {
    private Condition<? super T> predicate;
    private EventStream<T> source;

    public AnySingle(EventStream<T> source, Condition<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(ResultObserver<? super Boolean> observer) {
        this.source.subscribe(new AnyObserver<>(observer, this.predicate));
    }

    @Override
    public final EventStream<Boolean> toStream() {
        return StreamHooks.decorate(new FlowableAny(this.source, this.predicate));
    }

    static final class AnyObserver<T> implements StreamSubscriber<T>, JsonSerializer {
        private ResultObserver<? super Boolean> downstream;
        private boolean done;
        private Condition<? super T> predicate;
        private StreamSubscription upstream;

        AnyObserver(ResultObserver<? super Boolean> observer, Condition<? super T> predicate) {
            this.downstream = observer;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(StreamSubscription subscription) {
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
                // The request is unbounded because every item may need testing until one matches.
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onNext(T t) {
            if (!this.done) {
                boolean matched = false;
                try {
                    matched = this.predicate.test(t);
                } catch (Throwable e) {
                    ErrorChecks.throwIfFatal(e);
                    this.upstream.cancel();
                    this.upstream = SubscriptionHelper.CANCELLED;
                    onError(e);
                    return;
                }
                if (matched) {
                    // done is set before cancelling, so items that still arrive are ignored and no
                    // second result is sent.
                    this.done = true;
                    this.upstream.cancel();
                    this.upstream = SubscriptionHelper.CANCELLED;
                    this.downstream.onSuccess(Boolean.TRUE);
                }
            }
        }

        @Override
        public final void onError(Throwable e) {
            // Downstream already has a result, so a late error goes only to the global hook.
            if (this.done) {
                StreamHooks.reportError(e);
                return;
            }
            this.done = true;
            this.upstream = SubscriptionHelper.CANCELLED;
            this.downstream.onError(e);
        }

        @Override
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                this.upstream = SubscriptionHelper.CANCELLED;
                this.downstream.onSuccess(Boolean.FALSE);
            }
        }

        @Override
        public final void dispose() {
            this.upstream.cancel();
            this.upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public final boolean isDisposed() {
            // This is also true after any terminal event, since each one swaps in CANCELLED.
            return this.upstream == SubscriptionHelper.CANCELLED;
        }
    }
}
