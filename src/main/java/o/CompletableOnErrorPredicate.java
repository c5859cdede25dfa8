package o;

import io.reactivex.exceptions.CompositeException;

/**
 * Turns errors that match the predicate into normal completion; other errors pass through
 * unchanged.
 */
public final class CompletableOnErrorPredicate extends BaseCompletable {
    private CompletionSource source;
    final Condition<? super Throwable> predicate;

    public CompletableOnErrorPredicate(CompletionSource source, Condition<? super Throwable> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(CompletionObserver observer) {
        this.source.subscribe(new CompletableOnErrorPredicate.PredicateCompletableObserver(observer));
    }

    final class PredicateCompletableObserver implements CompletionObserver {
        private CompletableOnErrorPredicate parent = CompletableOnErrorPredicate.this;
        private final CompletionObserver downstream;

        PredicateCompletableObserver(CompletionObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable error) {
            boolean matches;
            try {
                // If the predicate throws, the downstream gets both the original error and the
                // predicate's failure; fatal ones are rethrown instead.
                matches = this.parent.predicate.test(error);
            } catch (Throwable predicateError) {
                FatalErrors.throwIfFatal(predicateError);
                this.downstream.onError(new CompositeException(new Throwable[]{error, predicateError}));
                return;
            }

            // A match swallows the error: the downstream sees completion, not failure.
            if (matches) {
                this.downstream.onComplete();
            } else {
                this.downstream.onError(error);
            }

        }

        @Override
        public final void onSubscribe(DisposableHandle disposable) {
            this.downstream.onSubscribe(disposable);
        }
    }
}
