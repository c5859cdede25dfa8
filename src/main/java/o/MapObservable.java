/*
 * Applies a mapper to each item of a source observable and emits the results. MapObserver builds
 * on the library's fuseable base observer: normally onNext maps and pushes each value, while in
 * fused mode downstream pulls values through poll, which maps items taken from the upstream queue
 * qd.
 */
package o;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.BasicFuseableObserver;

public final class MapObservable<T, U> extends UpstreamObservable<T, U> {
    private Function<? super T, ? extends U> mapper;

    public MapObservable(ObservableSource<T> source, Function<? super T, ? extends U> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(Observer<? super U> s) {
        source.subscribe(new MapObserver<T, U>(s, mapper));
    }

    static final class MapObserver<T, U> extends BasicFuseableObserver<T, U> {
        private Function<? super T, ? extends U> mapper;

        MapObserver(Observer<? super U> actual, Function<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public final void onNext(T t) {
            if (this.done) {
                return;
            }

            // In fused mode the value is pulled through poll() instead
            if (this.sourceMode != 0) {
                // This null carries no data; it only wakes the downstream drain loop, which then
                // calls poll.
                this.downstream.onNext(null);
                return;
            }

            U v;
            try {
                v = ObjectHelper.requireNonNull(this.mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                // A mapper that throws or returns null ends the stream through fail, and the
                // current item is not delivered.
                fail(ex);
                return;
            }
            this.downstream.onNext(v);
        }

        @Override
        public final int requestFusion(int mode) {
            // Fusion is granted only as far as the upstream grants it, and requests marked as
            // crossing a thread boundary are refused, so the mapper stays on the emitting thread.
            return transitiveBoundaryFusion(mode);
        }

        @Override
        public final U poll() throws Exception {
            U v;
            T t = this.qd.poll();
            if (t != null) {
                v = ObjectHelper.requireNonNull(this.mapper.apply(t), "The mapper function returned a null value.");
            } else {
                // An empty queue gives null, which the fused consumer reads as no value available
                // yet.
                v = null;
            }
            return v;
        }
    }
}
