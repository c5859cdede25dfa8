/*
 * Emits the source's items only after a second observable, other, has emitted an item or
 * completed; earlier items are dropped. Each subscription shares a two-slot composite disposable,
 * slot 0 for the main source and slot 1 for other, and routes output through a SerializedObserver
 * because both observers can signal downstream from different threads. OtherObserver opens the
 * volatile gate, which MainObserver reads on each item.
 */
package o;

import io.reactivex.internal.disposables.ArrayCompositeDisposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.SerializedObserver;

public final class SkipUntilObservable<T, U> extends UpstreamObservable<T, T> {
    private ObservableSource<U> other;

    public SkipUntilObservable(ObservableSource<T> source, ObservableSource<U> other) {
        super(source);
        this.other = other;
    }

    @Override
    public final void subscribeActual(Observer<? super T> child) {
        SerializedObserver parent = new SerializedObserver(child);
        ArrayCompositeDisposable set = new ArrayCompositeDisposable(2);
        // Downstream gets the composite before either source is subscribed, so disposing it
        // cancels both subscriptions even if they attach later.
        parent.onSubscribe(set);

        MainObserver mainObserver = new MainObserver(parent, set);
        // other is subscribed first, so if it signals synchronously on subscribe the gate is
        // already open before the main source's first item.
        other.subscribe(new OtherObserver(set, mainObserver, parent));
        source.subscribe(mainObserver);
    }

    final class OtherObserver implements Observer<U> {
        private Disposable upstream;

        private ArrayCompositeDisposable disposables;

        private MainObserver<T> mainObserver;
        private SerializedObserver<T> serializedObserver;

        OtherObserver(ArrayCompositeDisposable disposables, MainObserver<T> mainObserver,
                SerializedObserver<T> serializedObserver) {
            this.disposables = disposables;
            this.mainObserver = mainObserver;
            this.serializedObserver = serializedObserver;
        }

        public final void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                disposables.setResource(1, d);
            }
        }

        public final void onNext(U t) {
            // Only other's subscription is cancelled; the main source keeps running.
            upstream.dispose();
            mainObserver.gate = true;
        }

        public final void onError(Throwable e) {
            disposables.dispose();
            serializedObserver.onError(e);
        }

        public final void onComplete() {
            // Completion without an item also opens the gate, so an empty other lets every later
            // item through.
            mainObserver.gate = true;
        }
    }

    static final class MainObserver<T> implements Observer<T> {
        volatile boolean gate;
        private Disposable upstream;
        private boolean done;

        private Observer<? super T> downstream;

        private ArrayCompositeDisposable disposables;

        MainObserver(Observer<? super T> downstream, ArrayCompositeDisposable disposables) {
            this.downstream = downstream;
            this.disposables = disposables;
        }

        public final void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                disposables.setResource(0, d);
            }
        }

        public final void onNext(T t) {
            if (done) {
                downstream.onNext(t);
            } else if (gate) {
                // Once set, done lets later items pass without reading the volatile gate.
                done = true;
                downstream.onNext(t);
            }
        }

        public final void onError(Throwable e) {
            disposables.dispose();
            downstream.onError(e);
        }

        public final void onComplete() {
            disposables.dispose();
            downstream.onComplete();
        }
    }
}
