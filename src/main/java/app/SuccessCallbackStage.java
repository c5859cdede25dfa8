package app;

/**
 * Runs consumer on each success value before passing the value downstream.
 */
public final class SuccessCallbackStage<T> extends PipelineStage<T> {
    final CheckedConsumer<? super T> consumer;
    private ValueSource<T> serializer;

    public SuccessCallbackStage(ValueSource<T> singleSource, CheckedConsumer<? super T> consumer) {
        this.serializer = singleSource;
        this.consumer = consumer;
    }

    @Override
    public final void subscribeActual(ValueObserver<? super T> observer) {
        this.serializer.subscribe(new SourceObserver(observer));
    }

    final class SourceObserver implements ValueObserver<T> {
        private ValueObserver<? super T> downstream;
        private SuccessCallbackStage outer = SuccessCallbackStage.this;

        SourceObserver(ValueObserver<? super T> actual) {
            this.downstream = actual;
        }

        @Override
        public final void onSubscribe(StreamDisposable d) {
            this.downstream.onSubscribe(d);
        }

        @Override
        public final void onSuccess(T value) {
            try {
                // The consumer runs first. If it throws, downstream gets onError instead of
                // onSuccess.
                this.outer.consumer.accept(value);
            } catch (Throwable e) {
                // Throwables that throwIfFatal does not rethrow are delivered as onError.
                FatalErrors.throwIfFatal(e);
                this.downstream.onError(e);
                return;
            }

            this.downstream.onSuccess(value);
        }

        @Override
        public final void onError(Throwable e) {
            // Source errors go straight downstream without calling consumer.
            this.downstream.onError(e);
        }
    }
}
