/*
 * Applies a FlowableOperator at subscription time: the operator turns the downstream Subscriber
 * into one for the source, and that subscriber is then subscribed to the source Flowable held by
 * UpstreamFlowable. A null result and any other failure both leave as a NullPointerException;
 * non-null failures are reported to RxJavaPlugins first and attached as the cause.
 */
package o;

import io.reactivex.Flowable;
import io.reactivex.FlowableOperator;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;

public final class OperatorWrapper<R, T> extends UpstreamFlowable<T, R> {
    private FlowableOperator<? extends R, ? super T> operator;

    public OperatorWrapper(Flowable<T> source, FlowableOperator<? extends R, ? super T> operator) {
        super(source);
        this.operator = operator;
    }

    @Override
    public final void subscribeActual(Subscriber<? super R> subscriber) {
        try {
            Subscriber<? super T> upstreamSubscriber = this.operator.apply(subscriber);
            if (upstreamSubscriber == null) {
                throw new NullPointerException("FlowableOperator " + this.operator + " returned a null Subscriber");
            } else {
                this.source.subscribe(upstreamSubscriber);
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable error) {
            // Fatal errors are rethrown as they are by throwIfFatal, before any reporting or
            // wrapping.
            Exceptions.throwIfFatal(error);
            RxJavaPlugins.onError(error);
            NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            wrapped.initCause(error);
            throw wrapped;
        }
    }
}
