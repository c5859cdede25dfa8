/*
 * Wraps a source Observable so that each subscriber is wrapped in RxJava's
 * DisposableLambdaObserver. That observer runs a Consumer when the upstream Disposable arrives and
 * an Action when it is disposed.
 */
package app;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.DisposableLambdaObserver;
import o.UpstreamObservable;

public final class HookedObservable<T> extends UpstreamObservable<T, T> {
    /**
     * Despite the names, config holds the subscribe-time Consumer and consumer holds the
     * dispose-time Action.
     */
    private final Consumer<? super Disposable> config;
    private final Action consumer;

    public HookedObservable(Observable<T> source, Consumer<? super Disposable> consumer, Action action) {
        super(source);
        this.config = consumer;
        this.consumer = action;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        // A new wrapper is created for each subscription, so the callbacks run once per
        // subscriber.
        this.source.subscribe(new DisposableLambdaObserver<>(observer, this.config, this.consumer));
    }
}
