package o;

/**
 * Forwards only the terminal signal of the source. Every item is dropped, so downstream sees
 * onComplete or onError and nothing else.
 */
public final class IgnoreElementsObservable<T> extends UpstreamStream<T, T> {
    public IgnoreElementsObservable(StreamSource<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(StreamObserver<? super T> s) {
        source.subscribe(new IgnoreObserver(s));
    }

    static final class IgnoreObserver<T> implements StreamObserver<T>, DisposableHandle {
        private DisposableHandle upstream;
        private StreamObserver<? super T> downstream;

        IgnoreObserver(StreamObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        public final void onSubscribe(DisposableHandle d) {
            this.upstream = d;
            // Passes itself downstream so that disposal goes to upstream, which is assigned just
            // before.
            downstream.onSubscribe(this);
        }

        public final void onNext(T value) {
        }

        public final void onError(Throwable e) {
            downstream.onError(e);
        }

        public final void onComplete() {
            downstream.onComplete();
        }

        public final void dispose() {
            upstream.dispose();
        }

        public final boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
