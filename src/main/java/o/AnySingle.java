/*
 * Reports as a Single whether any item of a Flowable passes a predicate. It emits true on the
 * first match, or false if the source completes with none. Subscribing wraps the downstream
 * SingleObserver in an AnyObserver, which requests every item, tests each one, and cancels the
 * upstream on a match or a predicate failure. fuseToFlowable gives the same check as RxJava's
 * FlowableAny over the same source and predicate. The done flag lets only one terminal signal
 * reach the downstream.
 */
package o;

import io.reactivex.internal.operators.flowable.FlowableAny;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.fuseable.FuseToFlowable;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class AnySingle<T> extends Single<Boolean> implements FuseToFlowable<Boolean> {
    private Predicate<? super T> predicate;
    private Flowable<T> source;

    public AnySingle(Flowable<T> source, Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super Boolean> observer) {
        this.source.subscribe(new AnyObserver<>(observer, this.predicate));
    }

    @Override
    public final Flowable<Boolean> fuseToFlowable() {
        return RxJavaPlugins.onAssembly(new FlowableAny(this.source, this.predicate));
    }

    static final class AnyObserver<T> implements Subscriber<T>, Disposable {
        private SingleObserver<? super Boolean> downstream;
        private boolean done;
        private Predicate<? super T> predicate;
        private Subscription upstream;

        AnyObserver(SingleObserver<? super Boolean> observer, Predicate<? super T> predicate) {
            this.downstream = observer;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            // validate rejects a second Subscription when one is already set and cancels the
            // newcomer, so only the first upstream is used.
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                // Downstream gets its Disposable before any request, so it can dispose before
                // items start flowing.
                this.downstream.onSubscribe(this);
                // The request is unbounded because every item may have to be tested before a match
                // or completion.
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
                    // Fatal errors are rethrown at once; any other error cancels the source and
                    // ends the Single with that error.
                    Exceptions.throwIfFatal(e);
                    this.upstream.cancel();
                    this.upstream = SubscriptionHelper.CANCELLED;
                    onError(e);
                    return;
                }
                if (matched) {
                    // With items 1, 2, 3 and predicate x > 1: 1 fails and 2 matches, so the source
                    // is cancelled and true is emitted. 3 is never tested because done is set.
                    this.done = true;
                    this.upstream.cancel();
                    this.upstream = SubscriptionHelper.CANCELLED;
                    this.downstream.onSuccess(Boolean.TRUE);
                }
            }
        }

        @Override
        public final void onError(Throwable e) {
            // A late error after a match or completion can't reach the downstream a second time,
            // so it goes to the global RxJava error handler.
            if (this.done) {
                RxJavaPlugins.onError(e);
                return;
            }
            this.done = true;
            this.upstream = SubscriptionHelper.CANCELLED;
            this.downstream.onError(e);
        }

        @Override
        public final void onComplete() {
            // Reached only without a match, so the answer is false; ignored if a match already
            // ended the Single.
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
            // Also true after any terminal event, since each terminal path stores CANCELLED.
            return this.upstream == SubscriptionHelper.CANCELLED;
        }
    }
}
