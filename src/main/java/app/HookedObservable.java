package app;

import io.reactivex.Observable;

public final class HookedObservable<T> extends UpstreamObservable<T, T> {
    private final Callback<? super SubscriptionHandle> config;
    private final Hook consumer;

    public HookedObservable(Observable<T> source, Callback<? super SubscriptionHandle> consumer, Hook action) {
        super(source);
        this.config = consumer;
        this.consumer = action;
    }

    @Override
    public final void subscribeActual(StreamObserver<? super T> observer) {
        this.source.subscribe(new HookedObserver<>(observer, this.config, this.consumer));
    }
}
