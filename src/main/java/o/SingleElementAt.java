/*
 * Turns a Flowable into a Single holding the element at a zero-based index. Each subscription
 * wraps the observer in an ElementAtSubscriber, which requests everything, counts items and
 * succeeds on the matching one. If the source completes first, the Single emits the default value,
 * or a NoSuchElementException when the default is null. fuseToFlowable offers the same operation
 * through RxJava's FlowableElementAt.
 */
package o;

import io.reactivex.internal.operators.flowable.FlowableElementAt;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.NoSuchElementException;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.FuseToFlowable;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class SingleElementAt<T> extends Single<T> implements FuseToFlowable<T> {
    private T defaultValue;
    private long index;
    private Flowable<T> source;

    static final class ElementAtSubscriber<T> implements Subscriber<T>, Disposable {
        private long count;
        private T defaultValue;
        private SingleObserver<? super T> downstream;
        private boolean done;
        private long targetIndex;
        private Subscription upstream;

        ElementAtSubscriber(SingleObserver<? super T> actual, long index, T defaultValue) {
            this.downstream = actual;
            this.targetIndex = index;
            this.defaultValue = defaultValue;
        }

        @Override
        public final void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                this.downstream.onSubscribe(this);
                // Demand is unbounded because every element before the target must be received and
                // counted.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onNext(T t) {
            if (!this.done) {
                long c = this.count;
                // Emit the element at the target index and stop the upstream
                if (c == this.targetIndex) {
                    this.done = true;
                    // Cancelling and setting done turn later onNext and onComplete calls into
                    // no-ops, and a later onError is sent to RxJavaPlugins.
                    this.upstream.cancel();
                    this.upstream = SubscriptionHelper.CANCELLED;
                    this.downstream.onSuccess(t);
                    return;
                }
                this.count = c + 1;
            }
        }

        @Override
        public final void onError(Throwable t) {
            if (this.done) {
                // A Single observer takes only one terminal event, so an error after success goes
                // to the global RxJava error handler.
                RxJavaPlugins.onError(t);
                return;
            }
            this.done = true;
            this.upstream = SubscriptionHelper.CANCELLED;
            this.downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            this.upstream = SubscriptionHelper.CANCELLED;
            if (!this.done) {
                this.done = true;
                T obj = this.defaultValue;
                // Reached when the source ends with fewer than index + 1 elements, for example two
                // elements for index 2.
                if (obj != null) {
                    this.downstream.onSuccess(obj);
                } else {
                    this.downstream.onError(new NoSuchElementException());
                }
            }
        }

        @Override
        public final void dispose() {
            this.upstream.cancel();
            this.upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public final boolean isDisposed() {
            // True after dispose or after any terminal event, since each of them sets upstream to
            // CANCELLED.
            return this.upstream == SubscriptionHelper.CANCELLED;
        }
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> t) {
        this.source.subscribe(new ElementAtSubscriber(t, this.index, this.defaultValue));
    }

    @Override
    public final Flowable<T> fuseToFlowable() {
        // The trailing true makes FlowableElementAt signal an error when the source has too few
        // elements and there is no default.
        return RxJavaPlugins.onAssembly(new FlowableElementAt(this.source, this.index, this.defaultValue, true));
    }

    public SingleElementAt(Flowable<T> source, long index, T defaultValue) {
        this.source = source;
        this.index = index;
        this.defaultValue = defaultValue;
    }
}
