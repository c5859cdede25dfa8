/*
 * Wraps each subscriber in a MaterializeObserver, so downstream can treat failure as data. The
 * observer accepts one onSubscribe, then forwards dispose and isDisposed to the stored upstream.
 */
package o;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Notification;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Turns every signal of the source into a Notification item. Downstream gets errors and
 * completion as ordinary items, then its own onComplete.
 */
public final class MaterializeObservable<T> extends UpstreamObservable<T, Notification<T>> {
    public MaterializeObservable(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(Observer<? super Notification<T>> t) {
        source.subscribe(new MaterializeObserver(t));
    }

    static final class MaterializeObserver<T> implements Observer<T>, Disposable {
        private Disposable upstream;
        private Observer<? super Notification<T>> downstream;

        MaterializeObserver(Observer<? super Notification<T>> t) {
            this.downstream = t;
        }

        public final void onSubscribe(Disposable d) {
            // validate rejects a second subscription: if upstream is already set, the new
            // Disposable is disposed and a protocol error is reported, so downstream's onSubscribe
            // runs at most once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        public final void dispose() {
            this.upstream.dispose();
        }

        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        public final void onNext(T t) {
            this.downstream.onNext(Notification.createOnNext(t));
        }

        public final void onError(Throwable t) {
            Notification<T> notification = Notification.createOnError(t);
            // The error arrives as an item, not through onError. For example, a source emitting 1
            // and then failing gives downstream an onNext notification for 1, an error
            // notification, and then onComplete.
            this.downstream.onNext(notification);
            this.downstream.onComplete();
        }

        public final void onComplete() {
            Notification<T> notification = Notification.createOnComplete();
            this.downstream.onNext(notification);
            this.downstream.onComplete();
        }
    }
}
