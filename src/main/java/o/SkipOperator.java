/*
 * An Observable operator that drops the first count items and relays the rest, along with errors
 * and completion, unchanged. Each subscription gets an observer with its own copy of the count, so
 * subscribers skip independently.
 */
package o;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class SkipOperator<T> extends UpstreamObservable<T, T> {
    private long count;

    public SkipOperator(ObservableSource<T> source, long count) {
        super(source);
        this.count = count;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new SkipOperator.SkipObserver<>(observer, this.count));
    }

    static final class SkipObserver<T> implements Observer<T>, Disposable {
        private Disposable upstream;
        private Observer<? super T> downstream;
        /**
         * Items still to drop; it is decremented per item until it reaches 0, after which every
         * item passes.
         */
        private long remaining;

        SkipObserver(Observer<? super T> downstream, long remaining) {
            this.downstream = downstream;
            this.remaining = remaining;
        }

        @Override
        public final void onSubscribe(Disposable upstream) {
            // validate rejects a second upstream while one is set, so the downstream is subscribed
            // once.
            if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                this.downstream.onSubscribe(this);
            }

        }

        @Override
        public final void onNext(T item) {
            // Example: with count 2, the items a, b, c, d produce c and d. A negative count moves
            // away from 0 when decremented, so in practice no item ever passes.
            if (this.remaining != 0L) {
                --this.remaining;
            } else {
                this.downstream.onNext(item);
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

        @Override
        public final void dispose() {
            // dispose and isDisposed act on the upstream handle stored in onSubscribe and assume
            // it has already arrived.
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }
}
