package app;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Passes results straight downstream and stores the upstream handle in a reference that the caller
 * supplies.
 */
public final class ResultForwardingObserver<T> implements ResultObserver<T> {
    private AtomicReference<DisposableHandle> disposable;
    private ResultObserver<? super T> downstream;

    public ResultForwardingObserver(AtomicReference<DisposableHandle> atomicReference, ResultObserver<? super T> downstream) {
        this.disposable = atomicReference;
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(DisposableHandle handle) {
        // Putting the handle into the shared reference lets whoever holds that reference dispose
        // the current upstream.
        DisposableHelper.write(this.disposable, handle);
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
