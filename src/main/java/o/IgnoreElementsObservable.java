/*
 * Keeps the item type but lets downstream see only the source's error or completion. Each
 * subscription creates one IgnoreObserver, which stores the upstream Disposable in onSubscribe and
 * forwards dispose and isDisposed to it, so those calls must come after subscription.
 */
package o;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class IgnoreElementsObservable<T> extends UpstreamObservable<T, T> {
    public IgnoreElementsObservable(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(Observer<? super T> s) {
        source.subscribe(new IgnoreObserver(s));
    }

    static final class IgnoreObserver<T> implements Observer<T>, Disposable {
        private Disposable upstream;
        private Observer<? super T> downstream;

        IgnoreObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        public final void onSubscribe(Disposable d) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }

        /**
         * Items are discarded, so a source of any length reaches downstream as just its terminal
         * signal.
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
