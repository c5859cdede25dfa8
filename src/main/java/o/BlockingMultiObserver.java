/*
 * Turns a Single, Maybe or Completable callback into a blocking result. The first terminal signal
 * stores a value or error and releases a one-count latch, and blockingGet waits on that latch
 * before reading them. If the waiting thread is interrupted, the observer is marked cancelled and
 * the upstream is disposed, even when onSubscribe arrives after the interrupt.
 */
package o;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.CountDownLatch;
import io.reactivex.CompletableObserver;
import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.BlockingHelper;

public final class BlockingMultiObserver<T> extends CountDownLatch implements SingleObserver<T>, CompletableObserver, MaybeObserver<T> {
    /**
     * Volatile because blockingGet sets it on the waiting thread while onSubscribe may read it on
     * another.
     */
    private volatile boolean cancelled;
    private Throwable error;
    private Disposable subscription;
    private T value;

    public BlockingMultiObserver() {
        super(1);
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.subscription = d;
        if(this.cancelled) {
            d.dispose();
        }
    }

    @Override
    public void onSuccess(T arg1) {
        this.value = arg1;
        this.countDown();
    }

    @Override
    public void onError(Throwable ex) {
        this.error = ex;
        this.countDown();
    }

    @Override
    public void onComplete() {
        // Completion stores nothing, so blockingGet returns null afterwards.
        this.countDown();
    }

    public final T blockingGet() {
        if(this.getCount() != 0) {
            try {
                BlockingHelper.verifyNonBlocking();
                this.await();
            }
            catch(InterruptedException e) {
                this.cancelled = true;
                Disposable handle = this.subscription;
                if(handle != null) {
                    handle.dispose();
                }

                throw ExceptionHelper.wrapOrThrow(((Throwable)e));
            }
        }

        // The latch gives happens-before from countDown to await, so fields written before
        // countDown are visible here.
        Throwable failure = this.error;
        if(failure != null) {
            throw ExceptionHelper.wrapOrThrow(failure);
        }

        return this.value;
    }
}
