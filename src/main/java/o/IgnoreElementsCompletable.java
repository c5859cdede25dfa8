/*
 * Drops every item of an observable source and reports only its termination as a Completable. One
 * observer per subscription passes errors, completion and disposal through, and fuseToObservable
 * lets the library replace this operator with IgnoreElementsObservable over the same source.
 */
package o;

import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.plugins.RxJavaPlugins;

public final class IgnoreElementsCompletable<T> extends Completable implements FuseToObservable<T> {
    private ObservableSource<T> source;

    public IgnoreElementsCompletable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(CompletableObserver s) {
        source.subscribe(new DoOnSubscribeObserver<T>(s));
    }

    @Override
    public final Observable<T> fuseToObservable() {
        return RxJavaPlugins.onAssembly(new IgnoreElementsObservable<T>(source));
    }

    static final class DoOnSubscribeObserver<T> implements Observer<T>, Disposable {
        private Disposable upstream;
        private CompletableObserver downstream;

        DoOnSubscribeObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        public final void onSubscribe(Disposable d) {
            this.upstream = d;
            // Downstream receives this observer rather than the upstream Disposable, so its
            // dispose and isDisposed calls go through the stored upstream; both therefore rely on
            // onSubscribe having run first.
            downstream.onSubscribe(this);
        }

        public final void onNext(T value) {
        }

        public final void onError(Throwable e) {
            downstream.onError(e);
        }

        public final void onComplete() {
            downstream.onComplete();
        }

        public final void dispose() {
            upstream.dispose();
        }

        public final boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
