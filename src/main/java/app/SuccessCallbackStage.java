/*
 * Single operator that passes each success value to the consumer before handing it downstream. If
 * the consumer throws, the value is not delivered and downstream receives onError instead; errors
 * from the source pass through unchanged.
 */
package app;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;

public final class SuccessCallbackStage<T> extends Single<T> {
    final Consumer<? super T> consumer;
    private SingleSource<T> serializer;

    public SuccessCallbackStage(SingleSource<T> singleSource, Consumer<? super T> consumer) {
        this.serializer = singleSource;
        this.consumer = consumer;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        this.serializer.subscribe(new SourceObserver(observer));
    }

    final class SourceObserver implements SingleObserver<T> {
        private SingleObserver<? super T> downstream;
        /**
         * Reference to the enclosing stage, used to reach its consumer.
         */
        private SuccessCallbackStage outer = SuccessCallbackStage.this;

        SourceObserver(SingleObserver<? super T> actual) {
            this.downstream = actual;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // The source's Disposable is passed straight down, so disposing downstream disposes
            // the source.
            this.downstream.onSubscribe(d);
        }

        @Override
        public final void onSuccess(T value) {
            try {
                this.outer.consumer.accept(value);
            } catch (Throwable e) {
                // Fatal errors are rethrown here instead of being reported through onError.
                Exceptions.throwIfFatal(e);
                this.downstream.onError(e);
                return;
            }

            this.downstream.onSuccess(value);
        }

        @Override
        public final void onError(Throwable e) {
            this.downstream.onError(e);
        }
    }
}
