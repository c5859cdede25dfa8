package o;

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
            ErrorPlugins.onError(e);
        }
        countDown();
    }
}
