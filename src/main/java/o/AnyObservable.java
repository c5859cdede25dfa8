/*
 * Reactive operator that turns a source stream into a single Boolean: true as soon as one item
 * passes the predicate, false if the source completes with none. The outer class only holds the
 * source and predicate; each subscription wraps the downstream observer in an AnyObserver, whose
 * done flag keeps downstream to at most one value and one terminal event.
 */
package o;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.plugins.RxJavaPlugins;

public final class AnyObservable<T> extends UpstreamObservable<T, Boolean> {
    private Predicate<? super T> predicate;

    static final class AnyObserver<T> implements Observer<T>, Disposable {
        /**
         * Set on the first terminal outcome; later items, completions and errors are then ignored
         * or handed to RxJavaPlugins.
         */
        private boolean done;
        private Disposable upstream;
        private Observer<? super Boolean> downstream;
        private Predicate<? super T> predicate;

        AnyObserver(Observer<? super Boolean> observer, Predicate<? super T> predicate) {
            this.downstream = observer;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // validate rejects a second subscription while upstream is already set.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            if (!this.done) {
                boolean test;
                try {
                    test = this.predicate.test(t);
                } catch (Throwable th) {
                    // Fatal errors are rethrown; others dispose the source and surface as onError,
                    // since no further items should be tested.
                    Exceptions.throwIfFatal(th);
                    this.upstream.dispose();
                    onError(th);
                    return;
                }
                if (test) {
                    // done is set before disposing, so any completion or error that follows is
                    // ignored or routed to RxJavaPlugins.
                    this.done = true;
                    this.upstream.dispose();
                    this.downstream.onNext(Boolean.TRUE);
                    this.downstream.onComplete();
                }
            }
        }

        @Override
        public final void onError(Throwable th) {
            // Errors after a terminal event go to RxJavaPlugins, so downstream never sees two
            // terminal signals.
            if (this.done) {
                RxJavaPlugins.onError(th);
                return;
            }
            this.done = true;
            this.downstream.onError(th);
        }

        @Override
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                // Reached only when no item matched, so the answer is false.
                this.downstream.onNext(Boolean.FALSE);
                this.downstream.onComplete();
            }
        }

        @Override
        public final void dispose() {
            // Disposing this observer disposes the source subscription; a match disposes it too,
            // so isDisposed then reports true.
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }

    public AnyObservable(Observable<T> observable, Predicate<? super T> predicate) {
        super(observable);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(Observer<? super Boolean> observer) {
        this.source.subscribe(new AnyObserver(observer, this.predicate));
    }
}
