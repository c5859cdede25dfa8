package o;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Turns every signal of the source into a StreamNotification item. Downstream gets errors and
 * completion as ordinary items, then its own onComplete.
 */
public final class MaterializeObservable<T> extends UpstreamStream<T, StreamNotification<T>> {
    public MaterializeObservable(StreamSource<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(StreamObserver<? super StreamNotification<T>> t) {
        source.subscribe(new MaterializeObserver(t));
    }

    static final class MaterializeObserver<T> implements StreamObserver<T>, DisposableHandle {
        private DisposableHandle upstream;
        private StreamObserver<? super StreamNotification<T>> downstream;

        MaterializeObserver(StreamObserver<? super StreamNotification<T>> t) {
            this.downstream = t;
        }

        public final void onSubscribe(DisposableHandle d) {
            // A second onSubscribe is rejected while upstream is already set, and its handle is
            // disposed.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        public final void dispose() {
            this.upstream.dispose();
        }

        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        public final void onNext(T t) {
            this.downstream.onNext(StreamNotification.ofNext(t));
        }

        public final void onError(Throwable t) {
            // The error becomes an item and downstream then completes normally, so it never
            // receives onError.
            StreamNotification<T> notification = StreamNotification.ofError(t);
            this.downstream.onNext(notification);
            this.downstream.onComplete();
        }

        public final void onComplete() {
            StreamNotification<T> notification = StreamNotification.ofComplete();
            // The completion item always comes before the real onComplete.
            this.downstream.onNext(notification);
            this.downstream.onComplete();
        }
    }
}
