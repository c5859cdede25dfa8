/*
 * Sits between an upstream publisher and a Subscriber and hands itself downstream as the
 * Subscription, so request and cancel are also guarded. A throwing downstream onNext cancels
 * upstream and becomes an onError. A signal that arrives before onSubscribe makes the downstream
 * receive EmptySubscription first, then an error that reports the missing subscription.
 */
package o;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Wraps a subscriber so that exceptions from it or from the subscription don't escape: they reach
 * the downstream's onError or RxJavaPlugins. The done flag allows at most one terminal signal
 * downstream.
 */
public final class SafeSubscriber<T> implements FlowableSubscriber<T>, Subscription {
    /**
     * Set by the first terminal signal or by a failed onSubscribe. After that, onNext and
     * onComplete do nothing and onError goes to RxJavaPlugins.
     */
    private boolean done;
    /**
     * The upstream subscription from onSubscribe. While it is null, every signal method treats the
     * call as a protocol error.
     */
    private Subscription subscription;
    private Subscriber<? super T> downstream;

    public SafeSubscriber(Subscriber<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        // validate refuses a second subscription while one is stored, so only the first is kept
        // and forwarded.
        if (SubscriptionHelper.validate(this.subscription, subscription)) {
            this.subscription = subscription;

            try {
                this.downstream.onSubscribe(this);
            } catch (Throwable error) {
                Exceptions.throwIfFatal(error);
                // Set before cancelling so that later signals from upstream are dropped or sent to
                // RxJavaPlugins.
                this.done = true;

                try {
                    subscription.cancel();
                } catch (Throwable cancelError) {
                    Exceptions.throwIfFatal(cancelError);
                    RxJavaPlugins.onError(new CompositeException(new Throwable[]{error, cancelError}));
                    return;
                }

                RxJavaPlugins.onError(error);
            }

        }
    }

    @Override
    public final void onNext(T item) {
        if (!this.done) {
            // An item before onSubscribe ends the stream. The downstream is given
            // EmptySubscription so that onSubscribe still comes before onError, then receives the
            // NullPointerException. If either call throws, both errors go to RxJavaPlugins.
            if (this.subscription == null) {
                this.done = true;
                NullPointerException missing = new NullPointerException("Subscription not set!");

                try {
                    this.downstream.onSubscribe(EmptySubscription.INSTANCE);
                } catch (Throwable error) {
                    Exceptions.throwIfFatal(error);
                    RxJavaPlugins.onError(new CompositeException(new Throwable[]{missing, error}));
                    return;
                }

                try {
                    this.downstream.onError(missing);
                } catch (Throwable error) {
                    Exceptions.throwIfFatal(error);
                    RxJavaPlugins.onError(new CompositeException(new Throwable[]{missing, error}));
                }

            } else if (item == null) {
                NullPointerException nullItem = new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources.");

                try {
                    this.subscription.cancel();
                } catch (Throwable cancelError) {
                    Exceptions.throwIfFatal(cancelError);
                    this.onError(new CompositeException(new Throwable[]{nullItem, cancelError}));
                    return;
                }

                this.onError(nullItem);
            } else {
                // If the downstream's onNext throws, upstream is cancelled first so no more items
                // arrive. The error then goes through this.onError, which sets done.
                try {
                    this.downstream.onNext(item);
                } catch (Throwable error) {
                    Exceptions.throwIfFatal(error);

                    try {
                        this.subscription.cancel();
                    } catch (Throwable cancelError) {
                        Exceptions.throwIfFatal(cancelError);
                        this.onError(new CompositeException(new Throwable[]{error, cancelError}));
                        return;
                    }

                    this.onError(error);
                }

            }
        }
    }

    @Override
    public final void onError(Throwable error) {
        // A repeated terminal signal can't reach the downstream again; it goes to RxJavaPlugins.
        if (this.done) {
            RxJavaPlugins.onError(error);
        } else {
            this.done = true;
            // onError before onSubscribe: the downstream gets EmptySubscription, then a
            // CompositeException of the original error and the missing-subscription error.
            // Example: an IOException arriving early reaches downstream as a CompositeException of
            // the IOException and that NullPointerException.
            if (this.subscription == null) {
                NullPointerException missing = new NullPointerException("Subscription not set!");

                try {
                    this.downstream.onSubscribe(EmptySubscription.INSTANCE);
                } catch (Throwable subscribeError) {
                    Exceptions.throwIfFatal(subscribeError);
                    RxJavaPlugins.onError(new CompositeException(new Throwable[]{error, missing, subscribeError}));
                    return;
                }

                try {
                    this.downstream.onError(new CompositeException(new Throwable[]{error, missing}));
                } catch (Throwable deliveryError) {
                    Exceptions.throwIfFatal(deliveryError);
                    RxJavaPlugins.onError(new CompositeException(new Throwable[]{error, missing, deliveryError}));
                }

            } else {
                // A null error is replaced by a NullPointerException, so the downstream never
                // receives null.
                if (error == null) {
                    error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
                }

                try {
                    this.downstream.onError(error);
                } catch (Throwable deliveryError) {
                    Exceptions.throwIfFatal(deliveryError);
                    RxJavaPlugins.onError(new CompositeException(new Throwable[]{error, deliveryError}));
                }

            }
        }
    }

    @Override
    public final void onComplete() {
        if (!this.done) {
            this.done = true;
            // onComplete before onSubscribe reaches the downstream as an error, not as a
            // completion.
            if (this.subscription == null) {
                NullPointerException missing = new NullPointerException("Subscription not set!");

                try {
                    this.downstream.onSubscribe(EmptySubscription.INSTANCE);
                } catch (Throwable error) {
                    Exceptions.throwIfFatal(error);
                    RxJavaPlugins.onError(new CompositeException(new Throwable[]{missing, error}));
                    return;
                }

                try {
                    this.downstream.onError(missing);
                } catch (Throwable error) {
                    Exceptions.throwIfFatal(error);
                    RxJavaPlugins.onError(new CompositeException(new Throwable[]{missing, error}));
                }

            } else {
                try {
                    this.downstream.onComplete();
                } catch (Throwable error) {
                    Exceptions.throwIfFatal(error);
                    // done is already set, so a failing onComplete can only be reported to
                    // RxJavaPlugins.
                    RxJavaPlugins.onError(error);
                }

            }
        }
    }

    @Override
    public final void request(long count) {
        try {
            // request and cancel assume onSubscribe has run; subscription is null before that.
            // Failures cancel upstream and go only to RxJavaPlugins.
            this.subscription.request(count);
        } catch (Throwable error) {
            Exceptions.throwIfFatal(error);

            // A failing request also cancels upstream; if the cancel fails too, both errors are
            // combined.
            try {
                this.subscription.cancel();
            } catch (Throwable cancelError) {
                Exceptions.throwIfFatal(cancelError);
                RxJavaPlugins.onError(new CompositeException(new Throwable[]{error, cancelError}));
                return;
            }

            RxJavaPlugins.onError(error);
        }

    }

    @Override
    public final void cancel() {
        try {
            // An error from cancel has no downstream to go to, so it is reported to RxJavaPlugins.
            this.subscription.cancel();
        } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            RxJavaPlugins.onError(error);
        }

    }
}
