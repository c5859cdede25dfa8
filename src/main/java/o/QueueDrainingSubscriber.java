/*
 * Emits values downstream either directly or through a queue, using the inherited wip counter as a
 * single-drainer lock and requested as downstream demand. The thread that moves wip off 0 owns
 * emission; others enqueue and bump wip, and the owner runs QueueDrainHelper.drainMaxLoop, which
 * reads this object through its QueueDrain methods. The default accept emits nothing and returns
 * false.
 */
package o;

import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.util.QueueDrain;
import io.reactivex.internal.util.QueueDrainHelper;
import org.reactivestreams.Subscriber;

public abstract class QueueDrainingSubscriber<T, U, V> extends QueueDrainBase implements FlowableSubscriber<T>, QueueDrain<U, V> {
    public final Subscriber<? super V> downstream;
    public final SimplePlainQueue<U> queue;
    public Throwable error;
    public volatile boolean done;
    public volatile boolean cancelled;

    public QueueDrainingSubscriber(Subscriber<? super V> downstream, SimplePlainQueue<U> queue) {
        this.downstream = downstream;
        this.queue = queue;
    }

    @Override
    public final boolean cancelled() {
        return this.cancelled;
    }

    @Override
    public final boolean done() {
        return this.done;
    }

    @Override
    public final Throwable error() {
        return this.error;
    }

    @Override
    public final int leave(int i) {
        // Returns the new wip count, so zero tells the drainer that no further work arrived.
        return this.wip.addAndGet(i);
    }

    @Override
    public final long requested() {
        return this.requested.get();
    }

    @Override
    public final long produced(long n) {
        // Subtracts n from demand and returns what remains, e.g. 5 requested and produced(2)
        // leaves 3.
        return this.requested.addAndGet(-n);
    }

    @Override
    public boolean accept(Subscriber<? super V> subscriber, U u) {
        return false;
    }

    protected final void fastPathEmitMax(U u, Disposable resource) {
        Object drainHere;
        Subscriber<? super V> subscriber = this.downstream;
        SimplePlainQueue<U> queue = this.queue;
        // Only the thread that sees wip at 0 and wins the swap to 1 may call the subscriber
        // directly.
        int fastPath = this.wip.get() == 0 && this.wip.compareAndSet(0, 1) ? 1 : 0;
        if (fastPath != 0) {
            long requestedCount = this.requested.get();
            // With no demand the item cannot be delivered, so the resource is disposed and
            // downstream gets MissingBackpressureException.
            if (requestedCount == 0) {
                resource.dispose();
                subscriber.onError(new MissingBackpressureException("Could not emit buffer due to lack of requests"));
                return;
            }
            // Demand is spent only when accept reports an emission; Long.MAX_VALUE means unbounded
            // and is left as is, while 3 would become 2.
            if (accept(subscriber, u) && requestedCount != Long.MAX_VALUE) {
                this.requested.addAndGet(-1);
            }
            // A nonzero result means other threads enqueued items meanwhile, so this thread goes
            // on to drain them.
            if (this.wip.addAndGet(-1) == 0) {
                return;
            }
        } else {
            queue.offer(u);
            // The thread whose increment starts at 0 becomes the drainer; drainHere only marks
            // that case.
            if (this.wip.getAndIncrement() == 0) {
                drainHere = 1;
            } else {
                drainHere = null;
            }
            if (drainHere == null) {
                return;
            }
        }
        QueueDrainHelper.drainMaxLoop(queue, subscriber, false, resource, this);
    }

    public final void fastPathOrderedEmitMax(U u, boolean delayError, Disposable resource) {
        Object drainHere;
        Subscriber<? super V> subscriber = this.downstream;
        SimplePlainQueue<U> queue = this.queue;
        int fastPath = 0;
        if (this.wip.get() == 0 && this.wip.compareAndSet(0, 1)) {
            fastPath = 1;
        }
        if (fastPath != 0) {
            long requestedCount = this.requested.get();
            if (requestedCount == 0) {
                // Unlike fastPathEmitMax, this path also sets cancelled before signalling the
                // error.
                this.cancelled = true;
                resource.dispose();
                subscriber.onError(new MissingBackpressureException("Could not emit buffer due to lack of requests"));
                return;
            } else if (queue.isEmpty()) {
                if (accept(subscriber, u) && requestedCount != Long.MAX_VALUE) {
                    this.requested.addAndGet(-1);
                }
                if (this.wip.addAndGet(-1) == 0) {
                    return;
                }
            } else {
                queue.offer(u);
            }
        } else {
            queue.offer(u);
            if (this.wip.getAndIncrement() == 0) {
                drainHere = 1;
            } else {
                drainHere = null;
            }
            if (drainHere == null) {
                return;
            }
        }
        QueueDrainHelper.drainMaxLoop(queue, subscriber, false, resource, this);
    }
}
