package o;

import io.reactivex.Observable;

/**
 * Completes when the stream source ends and drops every item. toObservable gives the same
 * behaviour as a stream that never emits an item.
 */
public final class IgnoreElementsCompletable<T> extends BaseCompletable implements ObservableConvertible<T> {
    private StreamSource<T> source;

    public IgnoreElementsCompletable(StreamSource<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(CompletionObserver s) {
        source.subscribe(new DoOnSubscribeObserver<T>(s));
    }

    @Override
    public final Observable<T> toObservable() {
        return AssemblyHooks.onAssembly(new IgnoreElementsObservable<T>(source));
    }

    static final class DoOnSubscribeObserver<T> implements StreamObserver<T>, DisposableHandle {
        private DisposableHandle upstream;
        private CompletionObserver downstream;

        DoOnSubscribeObserver(CompletionObserver downstream) {
            this.downstream = downstream;
        }

        public final void onSubscribe(DisposableHandle d) {
            this.upstream = d;
            // Hands itself downstream instead of d, so dispose and isDisposed reach upstream,
            // which must be set first.
            downstream.onSubscribe(this);
        }

        /**
         * Items are dropped; only the terminal signal goes downstream.
         */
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
