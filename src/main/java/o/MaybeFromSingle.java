/*
 * Turns an ObservableSource into a Maybe that emits at most the last item. Each subscriber gets
 * its own SingleToMaybeObserver, which subscribes to the source and keeps only the most recent
 * onNext value. On completion the observer emits that value as success, or completes empty if
 * there is none. An error discards any held value and is passed straight down. Disposing cancels
 * the upstream and marks the observer as disposed.
 */
package o;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class MaybeFromSingle<T> extends Maybe<T> {
    private ObservableSource<T> source;

    static final class SingleToMaybeObserver<T> implements Observer<T>, Disposable {
        private Disposable upstream;
        private T value;
        private MaybeObserver<? super T> downstream;

        SingleToMaybeObserver(MaybeObserver<? super T> downstream) {
            this.downstream = downstream;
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
        public final void onSubscribe(Disposable disposable) {
            // validate rejects a second onSubscribe by disposing the new disposable and reporting
            // it, so only the first upstream is kept and passed on.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T value) {
            // Each item overwrites the previous one, so a source that emits 1, 2, 3 and then
            // completes yields success with 3.
            this.value = value;
        }

        @Override
        public final void onError(Throwable e) {
            this.upstream = DisposableHelper.DISPOSED;
            this.value = null;
            this.downstream.onError(e);
        }

        // Emits the last received item, or completes empty if none arrived.
        @Override
        public final void onComplete() {
            this.upstream = DisposableHelper.DISPOSED;
            T v = this.value;
            // The null check serves as the test for "nothing received", since RxJava never
            // delivers null items.
            if (v != null) {
                this.value = null;
                this.downstream.onSuccess(v);
                return;
            }
            this.downstream.onComplete();
        }
    }

    public MaybeFromSingle(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(MaybeObserver<? super T> observer) {
        this.source.subscribe(new SingleToMaybeObserver<>(observer));
    }
}
