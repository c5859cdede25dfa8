/*
 * Turns an upstream error into a normal completion when a predicate accepts it, and otherwise
 * passes the error on. Subscribing wraps the downstream observer in an inner observer. That
 * observer forwards onSubscribe and onComplete unchanged and reads the predicate through the outer
 * instance on each error.
 */
package o;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;

public final class CompletableOnErrorPredicate extends Completable {
    private CompletableSource source;
    final Predicate<? super Throwable> predicate;

    public CompletableOnErrorPredicate(CompletableSource source, Predicate<? super Throwable> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(CompletableObserver observer) {
        this.source.subscribe(new CompletableOnErrorPredicate.PredicateCompletableObserver(observer));
    }

    final class PredicateCompletableObserver implements CompletableObserver {
        private CompletableOnErrorPredicate parent = CompletableOnErrorPredicate.this;
        private final CompletableObserver downstream;

        PredicateCompletableObserver(CompletableObserver downstream) {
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
                // If the predicate throws, the downstream gets a CompositeException with the
                // original error first and the predicate's error second. A fatal predicate error
                // is rethrown by throwIfFatal instead.
                matches = this.parent.predicate.test(error);
            } catch (Throwable predicateError) {
                Exceptions.throwIfFatal(predicateError);
                this.downstream.onError(new CompositeException(new Throwable[]{error, predicateError}));
                return;
            }

            // Example: with a predicate that matches IOException, an IOException completes the
            // downstream, while an IllegalStateException reaches onError unchanged.
            if (matches) {
                this.downstream.onComplete();
            } else {
                this.downstream.onError(error);
            }

        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            this.downstream.onSubscribe(disposable);
        }
    }
}
