/*
 * Wraps a source so that each subscriber receives a FilterObserver. That observer holds back a
 * leading run of items and then forwards every later item, error and completion unchanged. It is
 * also the Disposable handed downstream, so disposal and the disposed check go straight to the
 * upstream subscription.
 */
package o;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;

public final class FilterObservable<T> extends UpstreamObservable<T, T> {
    private Predicate<? super T> predicate;

    public FilterObservable(ObservableSource<T> source, Predicate<? super T> itemPredicate) {
        super(source);
        this.predicate = itemPredicate;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new FilterObserver<>(observer, this.predicate));
    }

    static final class FilterObserver<T> implements Observer<T>, Disposable {
        /**
         * Set at the first item the predicate rejects and never reset. From then on the predicate
         * is not called again.
         */
        private boolean done;
        private Observer<? super T> downstream;
        private Predicate<? super T> predicate;
        private Disposable upstream;

        FilterObserver(Observer<? super T> observer, Predicate<? super T> itemPredicate) {
            this.downstream = observer;
            this.predicate = itemPredicate;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // DisposableHelper.validate accepts only the first upstream. A repeated onSubscribe is
            // refused, and downstream is not notified twice.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        // Items are dropped while the predicate holds; from the first miss on, everything passes through.
        @Override
        public final void onNext(T t) {
            if (this.done) {
                this.downstream.onNext(t);
                return;
            }
            boolean test;
            try {
                // A throwing predicate ends the stream: the upstream is cancelled before the error
                // goes downstream, and fatal errors are rethrown by throwIfFatal instead.
                test = this.predicate.test(t);
            } catch (Throwable error) {
                Exceptions.throwIfFatal(error);
                this.upstream.dispose();
                this.downstream.onError(error);
                return;
            }
            // Example with predicate x < 3 and items 1, 2, 5, 1: the 1 and 2 are dropped, then 5
            // and the later 1 are delivered.
            if (!test) {
                this.done = true;
                this.downstream.onNext(t);
            }
        }

        @Override
        public final void onError(Throwable error) {
            this.downstream.onError(error);
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }
    }
}
