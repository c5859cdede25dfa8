/*
 * Keeps the latest item without counting down; an error clears the value, records the throwable
 * and calls countDown.
 */
package o;

public final class BlockingResultObserver<T> extends BlockingLatch<T> {
    @Override
    public final void onNext(T t) {
        this.value = t;
    }

    @Override
    public final void onError(Throwable th) {
        this.value = null;
        this.error = th;
        countDown();
    }
}
