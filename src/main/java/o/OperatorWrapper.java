package o;

public final class OperatorWrapper<R, T> extends AbstractOperator<T, R> {
    private Operator<? extends R, ? super T> operator;

    public OperatorWrapper(Publisher<T> source, Operator<? extends R, ? super T> operator) {
        super(source);
        this.operator = operator;
    }

    @Override
    public final void subscribeActual(Subscriber<? super R> subscriber) {
        try {
            Subscriber<? super T> upstreamSubscriber = this.operator.apply();
            if (upstreamSubscriber == null) {
                throw new NullPointerException("Operator " + this.operator + " returned a null Subscriber");
            } else {
                this.source.subscribe(upstreamSubscriber);
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable error) {
            FatalErrorCheck.throwIfFatal(error);
            ErrorHooks.onError(error);
            NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            wrapped.initCause(error);
            throw wrapped;
        }
    }
}
