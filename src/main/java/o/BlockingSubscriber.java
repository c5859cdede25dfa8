/*
 * Keeps the most recent onNext value; onError discards it, stores the throwable and calls
 * countDown.
 */
package o;

public final class BlockingSubscriber<T> extends BlockingValueSubscriber<T> {
    @Override
    public final void onNext(T object) {
        value = object;
    }

    @Override
    public final void onError(Throwable throwable) {
        value = null;
        error = throwable;
        countDown();
    }
}
