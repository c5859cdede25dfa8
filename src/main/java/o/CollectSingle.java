/*
 * Folds every item of a Flowable into one container and emits that container as a Single once the
 * source completes. subscribeActual makes a container for each subscriber from initialSupplier and
 * hands it to a CollectSubscriber, whose reducer mutates it in place for each item. Completion
 * delivers the container through onSuccess; a source error or reducer failure goes to onError.
 * fuseToFlowable offers the same fold as a Flowable built from the same source, supplier and
 * reducer.
 */
package o;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.operators.flowable.FlowableCollect;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.Callable;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BiConsumer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.FuseToFlowable;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscription;

public final class CollectSingle<T, U> extends Single<U> implements FuseToFlowable<U> {

    private Flowable<T> source;

    private Callable<? extends U> initialSupplier;

    private BiConsumer<? super U, ? super T> reducer;

    public CollectSingle(
            Flowable<T> source,
            Callable<? extends U> initialSupplier,
            BiConsumer<? super U, ? super T> reducer) {
        this.source = source;
        this.initialSupplier = initialSupplier;
        this.reducer = reducer;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super U> observer) {
        U u;

        try {
            // The container is made per subscription, so two subscribers never share one; a
            // supplier that throws or returns null ends the subscription here with onSubscribe
            // then onError, and the source is never subscribed.
            u = ObjectHelper.requireNonNull(initialSupplier.call(), "The initialSupplier returned a null value");
        } catch (Throwable ex) {
            EmptyDisposable.error(ex, observer);
            return;
        }

        source.subscribe(new CollectSubscriber<T, U>(observer, (U) u, reducer));
    }

    @Override
    public final Flowable<U> fuseToFlowable() {
        return RxJavaPlugins.onAssembly(new FlowableCollect<T, U>(source, initialSupplier, reducer));
    }

    static final class CollectSubscriber<T, U> implements FlowableSubscriber<T>, Disposable {

        private U u;

        private BiConsumer<? super U, ? super T> reducer;

        private boolean done;

        private Subscription upstream;

        private SingleObserver<? super U> downstream;

        CollectSubscriber(SingleObserver<? super U> downstream, U u, BiConsumer<? super U, ? super T> reducer) {
            this.downstream = downstream;
            this.reducer = reducer;
            this.u = u;
        }

        @Override
        public final void onSubscribe(Subscription s) {

            // validate cancels and rejects a second subscription, so only the first upstream is
            // kept.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;

                // The downstream gets its Disposable before any request, so it can dispose before
                // items flow; then everything is requested, because the result waits for the whole
                // stream.
                downstream.onSubscribe(this);

                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onNext(T t) {
            // After a reducer failure or termination, late items are ignored.
            if (done) return;

            try {
                reducer.accept(u, t);
            } catch (Throwable ex) {
                // Fatal errors are rethrown; other errors cancel the source first, so it stops
                // sending, then end the Single with that error.
                Exceptions.throwIfFatal(ex);
                upstream.cancel();
                onError(ex);
            }
        }

        @Override
        public final void onError(Throwable t) {
            // The downstream has already had a terminal signal, so a second one goes to the global
            // error handler instead.
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }

            this.done = true;
            // Setting upstream to CANCELLED also makes isDisposed report true after termination.
            this.upstream = SubscriptionHelper.CANCELLED;
            downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            if (done) return;

            this.done = true;
            this.upstream = SubscriptionHelper.CANCELLED;
            downstream.onSuccess(u);
        }

        @Override
        public final void dispose() {
            upstream.cancel();
            this.upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public final boolean isDisposed() {
            return upstream == SubscriptionHelper.CANCELLED;
        }
    }
}
