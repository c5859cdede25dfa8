/*
 * An Observable operator that forwards only the upstream items that pass a predicate. Subscribing
 * wraps the downstream observer in a FilterSink. The sink tests items in onNext, or, when queue
 * fusion is active, filters them while the downstream pulls them through poll.
 */
package o;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.observers.BasicFuseableObserver;

public final class FilteredObservable<T> extends UpstreamObservable<T, T> {
    private Predicate<? super T> predicate;

    public FilteredObservable(ObservableSource<T> source, Predicate<? super T> condition) {
        super(source);
        this.predicate = condition;
    }

    @Override
    public final void subscribeActual(Observer<? super T> sink) {
        this.source.subscribe(new FilterSink<>(sink, this.predicate));
    }

    static final class FilterSink<T> extends BasicFuseableObserver<T, T> {
        private Predicate<? super T> predicate;

        FilterSink(Observer<? super T> sink, Predicate<? super T> condition) {
            super(sink);
            this.predicate = condition;
        }

        @Override
        public final void onNext(T t) {
            // In a fused mode the items are pulled through poll, so the null sent here only
            // signals that data is ready.
            if (this.sourceMode != 0) {
                this.downstream.onNext(null);
                return;
            }
            boolean passed;
            try {
                passed = this.predicate.test(t);
            } catch (Throwable th) {
                // A throwing predicate makes the base class dispose upstream and deliver the error
                // downstream. This item is not forwarded.
                fail(th);
                return;
            }
            if (passed) {
                this.downstream.onNext(t);
            }
        }

        @Override
        public final int requestFusion(int i) {
            // Fusion is refused when the requester asks across an async boundary, so the predicate
            // never runs on a different thread inside poll.
            return transitiveBoundaryFusion(i);
        }

        @Override
        public final T poll() throws Exception {
            // Discards rejected items until one passes or the queue returns null because it is
            // empty. A predicate exception propagates to the caller of poll.
            T t;
            do {
                t = (T) this.qd.poll();
            } while (t != null && !this.predicate.test(t));
            return t;
        }
    }
}
