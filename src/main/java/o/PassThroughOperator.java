/*
 * An Observable operator that relays every upstream signal to the downstream unchanged.
 * Subscribing wraps the downstream in an observer that is also the Disposable passed downstream,
 * so dispose and isDisposed go straight to the upstream handle.
 */
package o;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class PassThroughOperator<T> extends UpstreamObservable<T, T> {
    public PassThroughOperator(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new PassThroughOperator.PassThroughObserver<>(observer));
    }

    static final class PassThroughObserver<T> implements Observer<T>, Disposable {
        private Disposable upstream;
        private Observer<? super T> downstream;

        PassThroughObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void dispose() {
            // dispose and isDisposed rely on the upstream handle stored in onSubscribe and assume
            // it has already arrived.
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onSubscribe(Disposable upstream) {
            // DisposableHelper.validate rejects a second upstream while one is already set, so the
            // downstream's onSubscribe runs once per subscription.
            if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                this.downstream.onSubscribe(this);
            }

        }

        @Override
        public final void onNext(T item) {
            this.downstream.onNext(item);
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
