/*
 * A Flowable operator that applies a mapper function to each item passing from the upstream source
 * to a subscriber, and fails the stream if the mapper throws or returns null. subscribeActual
 * picks one of two inner subscribers depending on whether the downstream is a
 * ConditionalSubscriber, so conditional downstreams keep the tryOnNext path. Both inner
 * subscribers support queue fusion: in fused mode, items are mapped lazily inside poll when the
 * downstream drains the queue, not in onNext.
 */
package o;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.ConditionalSubscriber;
import io.reactivex.internal.subscribers.BasicFuseableConditionalSubscriber;
import io.reactivex.internal.subscribers.BasicFuseableSubscriber;
import org.reactivestreams.Subscriber;

public final class MapOperator<T, U> extends UpstreamFlowable<T, U> {
    private Function<? super T, ? extends U> mapper;

    public MapOperator(Flowable<T> source, Function<? super T, ? extends U> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override // o.FlowableSource
    public final void subscribeActual(Subscriber<? super U> subscriber) {
        // A ConditionalSubscriber downstream gets MapSubscriber, which forwards through tryOnNext;
        // any other downstream gets MapConditionalSubscriber.
        if (subscriber instanceof ConditionalSubscriber) {
            this.source.subscribe(new MapSubscriber((ConditionalSubscriber) subscriber, this.mapper));
            return;
        }
        this.source.subscribe(new MapConditionalSubscriber(subscriber, this.mapper));
    }

    static final class MapSubscriber<T, U> extends BasicFuseableConditionalSubscriber<T, U> {
        private Function<? super T, ? extends U> mapper;

        MapSubscriber(ConditionalSubscriber<? super U> downstream, Function<? super T, ? extends U> mapper) {
            super(downstream);
            this.mapper = mapper;
        }

        @Override // o.StreamSubscriber
        public final void onNext(T t) {
            U u;
            if (!this.done) {
                // A nonzero sourceMode means fusion is active, so the upstream onNext carries no
                // real item; the null only tells the downstream to call poll, where the mapping
                // happens.
                if (this.sourceMode != 0) {
                    this.downstream.onNext(null);
                    return;
                }
                try {
                    u = ObjectHelper.requireNonNull(this.mapper.apply(t), "The mapper function returned a null value.");
                } catch (Throwable th) {
                    // fail cancels the upstream and signals onError downstream, so no further
                    // items are mapped.
                    fail(th);
                    return;
                }
                this.downstream.onNext(u);
            }
        }

        @Override // o.ConditionalStreamSubscriber
        public final boolean tryOnNext(T t) {
            if (this.done) {
                return false;
            }
            U u;
            try {
                u = ObjectHelper.requireNonNull(this.mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable th) {
                fail(th);
                // Returning true after fail counts the item as consumed, so the upstream does not
                // send a replacement into an already cancelled stream.
                return true;
            }
            // The downstream's answer decides whether the upstream counts this item against demand
            // or skips it.
            return this.downstream.tryOnNext(u);
        }

        @Override // o.BasicConditionalSubscriber
        public final int requestFusion(int i) {
            // This accepts the upstream's fusion mode but refuses when the downstream requests a
            // thread boundary, because the mapper would then run on whichever thread calls poll.
            return transitiveBoundaryFusion(i);
        }

        @Override // o.FusedQueue
        public final U poll() throws Exception {
            // A null from the queue means it is empty and is returned unmapped. Function exceptions
            // propagate to the caller of poll.
            Object value = this.qs.poll();
            return value != null ? (U) ObjectHelper.requireNonNull(this.mapper.apply((T) value), "The mapper function returned a null value.") : null;
        }
    }

    public static final class MapConditionalSubscriber<T, U> extends BasicFuseableSubscriber<T, U> {
        private Function<? super T, ? extends U> mapper;

        public MapConditionalSubscriber(Subscriber<? super U> downstream, Function<? super T, ? extends U> mapper) {
            super(downstream);
            this.mapper = mapper;
        }

        @Override // o.StreamSubscriber
        public final void onNext(T t) {
            U u;
            if (!this.done) {
                // This follows the same fused-mode handling as MapSubscriber.onNext: a null only
                // signals the downstream to drain through poll.
                if (this.sourceMode != 0) {
                    this.downstream.onNext(null);
                    return;
                }
                try {
                    u = ObjectHelper.requireNonNull(this.mapper.apply(t), "The mapper function returned a null value.");
                } catch (Throwable th) {
                    fail(th);
                    return;
                }
                this.downstream.onNext(u);
            }
        }

        @Override // o.BasicSubscriber
        public final int requestFusion(int i) {
            return transitiveBoundaryFusion(i);
        }

        @Override // o.FusedQueue
        public final U poll() throws Exception {
            // As in MapSubscriber.poll, an empty queue yields null without calling the mapper.
            Object value = this.qs.poll();
            return value != null ? (U) ObjectHelper.requireNonNull(this.mapper.apply((T) value), "The mapper function returned a null value.") : null;
        }
    }
}
