/*
 * Drops each item whose key, computed by keySelector, the comparator judges equal to the key of
 * the item just before it; the first item passes. subscribeActual picks one of two subscriber
 * classes by whether the downstream is a ConditionalSubscriber. Both keep the last key and a
 * hasValue flag, filtering on the push path in tryOnNext and on the fused pull path in poll. A
 * dropped pushed item is replaced by requesting one more from upstream, so downstream demand is
 * still met.
 */
package o;

import io.reactivex.Flowable;
import io.reactivex.functions.BiPredicate;
import io.reactivex.functions.Function;
import io.reactivex.internal.fuseable.ConditionalSubscriber;
import io.reactivex.internal.subscribers.BasicFuseableConditionalSubscriber;
import io.reactivex.internal.subscribers.BasicFuseableSubscriber;
import org.reactivestreams.Subscriber;

public final class DistinctUntilChanged<T, K> extends UpstreamFlowable<T, T> {

    private Function<? super T, K> keySelector;

    private BiPredicate<? super K, ? super K> comparator;

    public DistinctUntilChanged(
            Flowable<T> source,
            Function<? super T, K> keySelector,
            BiPredicate<? super K, ? super K> comparator) {
        super(source);
        this.keySelector = keySelector;
        this.comparator = comparator;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> s) {

        // A conditional downstream is wrapped in DistinctSubscriber, which forwards through
        // tryOnNext; any other downstream is wrapped in DistinctConditionalSubscriber, which
        // forwards through onNext.
        if (s instanceof ConditionalSubscriber) {
            this.source.subscribe(new DistinctSubscriber<T, K>(
                    (ConditionalSubscriber<? super T>) s, keySelector, comparator));
        } else {
            this.source.subscribe(new DistinctConditionalSubscriber<T, K>(
                    s, keySelector, comparator));
        }
    }

    static final class DistinctSubscriber<T, K> extends BasicFuseableConditionalSubscriber<T, T> {

        private Function<? super T, K> keySelector;

        private BiPredicate<? super K, ? super K> comparator;

        /**
         * Key of the previous item, kept even when that item was dropped; hasValue tells whether
         * any key is stored yet, so a null key is not mistaken for none.
         */
        private K key;

        private boolean hasValue;

        DistinctSubscriber(
                ConditionalSubscriber<? super T> downstream,
                Function<? super T, K> keySelector,
                BiPredicate<? super K, ? super K> comparator) {
            super(downstream);
            this.keySelector = keySelector;
            this.comparator = comparator;
        }

        @Override
        public final void onNext(T t) {
            // tryOnNext returns false for a dropped item, which used a unit of demand, so one more
            // is requested to replace it.
            if (!tryOnNext(t)) {
                upstream.request(1);
            }
        }

        @Override
        public final boolean tryOnNext(T t) {

            if (done) return false;

            // When fused (sourceMode not 0), poll does the filtering, so this call is forwarded
            // unchanged.
            if (sourceMode != 0) {
                return downstream.tryOnNext(t);
            }

            K k;
            try {
                k = keySelector.apply(t);

                // The key is replaced even when the item is dropped, so each item is compared only
                // with the one just before it: keys 1, 1, 2, 1 emit the first, third and fourth
                // items.
                if (hasValue) {
                    boolean equals = comparator.test(key, k);
                    key = k;
                    if (equals) {
                        return false;
                    }
                } else {
                    hasValue = true;
                    key = k;
                }
            } catch (Throwable ex) {
                // fail cancels upstream and reports the error downstream; returning true keeps
                // onNext from requesting more after the stream has ended.
                fail(ex);
                return true;
            }

            downstream.onNext(t);
            return true;
        }

        @Override
        public final int requestFusion(int mode) {
            // Forwards the fusion mode to the source, but refuses fusion that crosses a thread
            // boundary.
            return transitiveBoundaryFusion(mode);
        }

        @Override
        public final T poll() throws Exception {
            // Loops until it finds an item whose key differs from the previous one, or the queue
            // is empty (null); the first item polled is returned as is.
            for (;;) {
                T next = qs.poll();
                if (next == null) {
                    return null;
                }

                K k = keySelector.apply(next);
                if (!hasValue) {
                    hasValue = true;
                    key = k;
                    return next;
                }

                if (!comparator.test(key, k)) {
                    key = k;
                    return next;
                }
                key = k;

                // In asynchronous fusion a skipped item used up demand, so one more is requested;
                // in synchronous mode (1) the queue already holds every item and no request is
                // made.
                if (sourceMode != 1) {
                    upstream.request(1);
                }
            }
        }
    }

    static final class DistinctConditionalSubscriber<T, K>
            extends BasicFuseableSubscriber<T, T> implements ConditionalSubscriber<T> {

        private Function<? super T, K> keySelector;

        private BiPredicate<? super K, ? super K> comparator;

        private K key;

        private boolean hasValue;

        DistinctConditionalSubscriber(
                Subscriber<? super T> downstream,
                Function<? super T, K> keySelector,
                BiPredicate<? super K, ? super K> comparator) {
            super(downstream);
            this.keySelector = keySelector;
            this.comparator = comparator;
        }

        @Override
        public final void onNext(T t) {
            if (!tryOnNext(t)) {
                upstream.request(1);
            }
        }

        @Override
        public final boolean tryOnNext(T t) {

            if (done) return false;

            // Unlike DistinctSubscriber, a fused pass goes through onNext, since this downstream
            // need not be conditional.
            if (sourceMode != 0) {
                downstream.onNext(t);
                return true;
            }

            K k;
            try {
                k = keySelector.apply(t);

                if (hasValue) {
                    boolean equals = comparator.test(key, k);
                    key = k;
                    if (equals) {
                        return false;
                    }
                } else {
                    hasValue = true;
                    key = k;
                }
            } catch (Throwable ex) {
                fail(ex);
                return true;
            }

            downstream.onNext(t);
            return true;
        }

        @Override
        public final int requestFusion(int mode) {
            return transitiveBoundaryFusion(mode);
        }

        @Override
        public final T poll() throws Exception {
            for (;;) {
                T next = qs.poll();
                if (next == null) {
                    return null;
                }

                K k = keySelector.apply(next);
                if (!hasValue) {
                    hasValue = true;
                    key = k;
                    return next;
                }

                if (!comparator.test(key, k)) {
                    key = k;
                    return next;
                }
                key = k;

                if (sourceMode != 1) {
                    upstream.request(1);
                }
            }
        }
    }
}
