package o;

/**
 * Completes when the single source succeeds and discards the value. Errors and the subscription
 * handle pass straight through.
 */
public final class CompletableFromSingle<T> extends BaseCompletable {

    private SingleValueSource<T> source;

    public CompletableFromSingle(SingleValueSource<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(CompletionObserver observer) {
        source.subscribe(new CompletableFromSingleObserver(observer));
    }

    static final class CompletableFromSingleObserver<T> implements SingleValueObserver<T> {

        private CompletionObserver downstream;

        CompletableFromSingleObserver(CompletionObserver downstream) {
            this.downstream = downstream;
        }

        public final void onError(Throwable e) {
            downstream.onError(e);
        }

        public final void onSubscribe(DisposableHandle d) {
            downstream.onSubscribe(d);
        }

        /**
         * The value is dropped; downstream only learns that the source succeeded.
         */
        public final void onSuccess(T value) {
            downstream.onComplete();
        }
    }
}
