/*
 * Forwards each accepted item to a ResultPublisher.Listener as a ResultTypes.Result.
 */
package o;

import io.reactivex.functions.Consumer;

public final class ResultConsumer implements Consumer {
    private ResultPublisher.Listener listener;

    public ResultConsumer(ResultPublisher.Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object result) {
        // The cast runs before the null check, so an item of the wrong type throws even when no
        // listener is set.
        ResultTypes.Result typedResult = (ResultTypes.Result)result;
        if (this.listener != null) {
            this.listener.onResult(typedResult);
        }
    }
}
