/*
 * Turns an ObservableSource into a Single. Each subscription wraps the downstream SingleObserver
 * in a ValueSubscriber. That subscriber overwrites its stored value on every item and signals only
 * when the source terminates, so no item is forwarded as it arrives. The default value is captured
 * once at construction and handed to every ValueSubscriber.
 */
package o;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Emits the last item of the source, or the default value if the source completes empty.
 */
public final class LastOrDefaultSingle<T>
extends Single<T> {
    private T value;
    private ObservableSource<T> source;

    public LastOrDefaultSingle(ObservableSource<T> source, T defaultValue) {
        this.source = source;
        this.value = defaultValue;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        this.source.subscribe(new ValueSubscriber<T>(observer, this.value));
    }

    static final class ValueSubscriber<T>
    implements Observer<T>,
    Disposable {
        private SingleObserver<? super T> downstream;
        private T defaultValue;
        private Disposable upstream;
        private T latestValue;

        ValueSubscriber(SingleObserver<? super T> downstream, T defaultValue) {
            this.downstream = downstream;
            this.defaultValue = defaultValue;
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
            this.upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream == DisposableHelper.DISPOSED;
        }

        @Override
        public final void onComplete() {
            // Marks the upstream as finished before signalling, so isDisposed reports true from
            // here on.
            this.upstream = DisposableHelper.DISPOSED;
            T result = this.latestValue;
            if (result != null) {
                this.latestValue = null;
                this.downstream.onSuccess(result);
                return;
            }
            // A null default means an empty source ends with NoSuchElementException instead of a
            // value.
            result = this.defaultValue;
            if (result != null) {
                this.downstream.onSuccess(result);
                return;
            }
            this.downstream.onError(new NoSuchElementException());
        }

        @Override
        public final void onError(Throwable throwable) {
            this.upstream = DisposableHelper.DISPOSED;
            // Clears the stored item, since an error never delivers a value.
            this.latestValue = null;
            this.downstream.onError(throwable);
        }

        @Override
        public final void onNext(T item) {
            this.latestValue = item;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // DisposableHelper.validate rejects a second onSubscribe, so the downstream receives
            // this wrapper exactly once.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }
    }

}
