package o;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.EmptyComponent;

public final class ObservableOperator<T> extends ItemSourceOperator<T, T> {
    // Drops its references to upstream and downstream once terminated or cancelled.
    static final class OperatorSubscriber<T> implements UpstreamObserver<T>, SubscriptionHandle {
        private SubscriptionHandle upstream;
        private ItemObserver<? super T> downstream;

        OperatorSubscriber(ItemObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void cancel() {
            // The handles are swapped for empty placeholders before upstream is cancelled, so
            // calls arriving later reach no released objects.
            SubscriptionHandle upstream = this.upstream;
            this.upstream = EmptyComponent.INSTANCE;
            this.downstream = EmptyComponent.RemoteActionCompatParcelizer();
            upstream.cancel();
        }

        @Override
        public final void onComplete() {
            // Downstream is captured before clearing, so the terminal signal still reaches it once
            // and later calls hit the placeholder.
            ItemObserver<? super T> downstream = this.downstream;
            this.upstream = EmptyComponent.INSTANCE;
            this.downstream = EmptyComponent.RemoteActionCompatParcelizer();
            downstream.onComplete();
        }

        @Override
        public final void onError(Throwable error) {
            ItemObserver<? super T> downstream = this.downstream;
            this.upstream = EmptyComponent.INSTANCE;
            this.downstream = EmptyComponent.RemoteActionCompatParcelizer();
            downstream.onError(error);
        }

        @Override
        public final void onNext(T item) {
            // No termination check here; after completion, error or cancel, items go to the
            // placeholder.
            this.downstream.onNext(item);
        }

        @Override
        public final void onSubscribe(SubscriptionHandle subscription) {
            // The subscription is stored and passed on only when
            // SubscriptionHelper.IconCompatParcelizer accepts it.
            if (SubscriptionHelper.IconCompatParcelizer(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void request(long count) {
            // Requires onSubscribe to have run first, since upstream starts null.
            this.upstream.request(count);
        }
    }

    public ObservableOperator(ItemSource<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(ItemObserver<? super T> observer) {
        this.source.subscribe(new OperatorSubscriber(observer));
    }
}
