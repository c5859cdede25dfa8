package o;

import io.reactivex.Observable;

public abstract class ConnectableObservableBase<T> extends Observable<T> {
    public abstract void connect(ValueConsumer<? super DisposableResource> consumer);
}
