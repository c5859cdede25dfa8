/*
 * Keeps only the first onNext value, cancelling upstream and releasing the latch at once; an error
 * arriving after a value goes to RxJavaPlugins.onError instead of being stored.
 */
package o;

import io.reactivex.plugins.RxJavaPlugins;

public final class BlockingFirstValueSubscriber<T> extends BlockingValueSubscriber<T> {
    @Override
    public final void onNext(T t) {
        if (this.value == null) {
            this.value = t;
            this.upstream.cancel();
            countDown();
        }
    }

    @Override
    public final void onError(Throwable e) {
        if (this.value == null) {
            this.error = e;
        } else {
            RxJavaPlugins.onError(e);
        }
        countDown();
    }
}
