package o;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/**
 * Adapts an ObservableSource to an Observable by subscribing the observer directly to the source.
 */
public final class SourceObservable<T> extends Observable<T> {
    private ObservableSource<T> source;

    public SourceObservable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(observer);
    }
}
