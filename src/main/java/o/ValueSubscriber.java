/*
 * Keeps the first non-null value passed to onNext, then disposes the subscription. Records an
 * error only while no value is held; both paths call countDown.
 */
package o;

public final class ValueSubscriber<T> extends BlockingResultObserver<T> {
    @Override
    public final void onNext(T key) {
        if (this.value == null) {
            this.value = key;
            this.disposable.dispose();
            countDown();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        if (this.value == null) {
            this.error = throwable;
        }
        countDown();
    }
}
