package o;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Skips the leading items that match the predicate. Once one item fails it, the predicate is not
 * called again.
 */
public final class FilterObservable<T> extends UpstreamObservable<T, T> {
    private ItemPredicate<? super T> predicate;

    public FilterObservable(ValueSource<T> source, ItemPredicate<? super T> itemPredicate) {
        super(source);
        this.predicate = itemPredicate;
    }

    @Override
    public final void subscribeActual(ItemObserver<? super T> observer) {
        this.source.subscribe(new FilterObserver<>(observer, this.predicate));
    }

    static final class FilterObserver<T> implements ItemObserver<T>, DisposableHandle {
        private boolean done;
        private ItemObserver<? super T> downstream;
        private ItemPredicate<? super T> predicate;
        private DisposableHandle upstream;

        FilterObserver(ItemObserver<? super T> observer, ItemPredicate<? super T> itemPredicate) {
            this.downstream = observer;
            this.predicate = itemPredicate;
        }

        @Override
        public final void onSubscribe(DisposableHandle disposable) {
            // Only the first upstream is accepted; validate rejects a second one.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                // Downstream receives this wrapper, so its dispose and isDisposed calls reach
                // upstream.
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void dispose() {
            // Only valid after onSubscribe; before it, upstream is null.
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        // Items are dropped while the predicate holds; from the first miss on, everything passes through.
        @Override
        public final void onNext(T t) {
            // Once an item has passed, later items skip the predicate.
            if (this.done) {
                this.downstream.onNext(t);
                return;
            }
            boolean test;
            try {
                test = this.predicate.test(t);
            } catch (Throwable error) {
                // Fatal errors are rethrown. Others stop upstream first so no further items
                // arrive, then end the stream with the error.
                FatalErrors.throwIfFatal(error);
                this.upstream.dispose();
                this.downstream.onError(error);
                return;
            }
            // Matching items are dropped without any signal.
            if (!test) {
                this.done = true;
                this.downstream.onNext(t);
            }
        }

        @Override
        public final void onError(Throwable error) {
            // Terminal events pass through even if no item ever passed.
            this.downstream.onError(error);
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }
    }
}
