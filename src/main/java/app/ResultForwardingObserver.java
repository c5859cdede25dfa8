/*
 * A SingleObserver that stores its upstream Disposable in a shared AtomicReference and passes
 * success and error straight to the downstream observer.
 */
package app;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class ResultForwardingObserver<T> implements SingleObserver<T> {
    private AtomicReference<Disposable> disposable;
    private SingleObserver<? super T> downstream;

    public ResultForwardingObserver(AtomicReference<Disposable> atomicReference, SingleObserver<? super T> downstream) {
        this.disposable = atomicReference;
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Disposable handle) {
        // replace swaps in the new handle without disposing the previous one. If the reference is
        // already disposed, the new handle is disposed instead, so whoever holds the reference can
        // cancel the current upstream.
        DisposableHelper.replace(this.disposable, handle);
    }

    @Override
    public final void onSuccess(T t) {
        this.downstream.onSuccess(t);
    }

    @Override
    public final void onError(Throwable error) {
        this.downstream.onError(error);
    }
}
