/*
 * Observable base adding connect, which hands the connection's Disposable to the given Consumer.
 */
package o;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class ConnectableObservableBase<T> extends Observable<T> {
    public abstract void connect(Consumer<? super Disposable> consumer);
}
