/*
 * Publishes operation states to an observable holder and settles a result future once a state is
 * final: Success completes the future with that state, Failure fails it with its throwable, and
 * any other state is only posted.
 */
package o;

public final class OperationStateDispatcher implements TrackedOperation {
    private final ObservableState<TrackedOperation.State> liveData = new ObservableState<>();
    private final ResultFuture<TrackedOperation.State.Success> holder = ResultFuture.create();

    public OperationStateDispatcher() {
        // Observers start from INITIAL.
        dispatch(TrackedOperation.INITIAL);
    }

    public final void dispatch(TrackedOperation.State state) {
        this.liveData.postValue(state);
        if (state instanceof TrackedOperation.State.Success) {
            this.holder.set((TrackedOperation.State.Success) state);
        } else if (state instanceof TrackedOperation.State.Failure) {
            this.holder.setException(((TrackedOperation.State.Failure) state).throwable);
        }
    }
}
