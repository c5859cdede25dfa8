/*
 * Adapts a single-value source into a completion-only stream. Each subscription wraps the
 * downstream so that success becomes completion and the value is dropped, while subscription and
 * errors pass through unchanged.
 */
package o;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

public final class CompletableFromSingle<T> extends Completable {

    private SingleSource<T> source;

    public CompletableFromSingle(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(CompletableObserver observer) {
        source.subscribe(new CompletableFromSingleObserver(observer));
    }

    static final class CompletableFromSingleObserver<T> implements SingleObserver<T> {

        private CompletableObserver downstream;

        CompletableFromSingleObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        public final void onError(Throwable e) {
            downstream.onError(e);
        }

        public final void onSubscribe(Disposable d) {
            // The upstream Disposable is passed on directly, so disposing downstream cancels the
            // single source itself.
            downstream.onSubscribe(d);
        }

        public final void onSuccess(T value) {
            downstream.onComplete();
        }
    }
}
