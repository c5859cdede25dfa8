package o;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Base of the Observable operators that wrap one upstream source. RxJava's own
 * AbstractObservableWithUpstream is package-private, so the operators here extend this one.
 */
public abstract class UpstreamObservable<T, U> extends Observable<U> {
    protected final ObservableSource<T> source;

    protected UpstreamObservable(ObservableSource<T> source) {
        this.source = source;
    }
}
