package o;

import io.reactivex.Observable;

/**
 * Adapts a StreamSource to an Observable by subscribing the observer directly to the source.
 */
public final class SourceObservable<T> extends Observable<T> {
    private StreamSource<T> source;

    public SourceObservable(StreamSource<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(StreamObserver<? super T> observer) {
        this.source.subscribe(observer);
    }
}
