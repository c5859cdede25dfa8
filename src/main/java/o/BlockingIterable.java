/*
 * Materializes the source, so values, completion and failure all arrive as Notifications through
 * one single-slot queue. BlockingSubscriber fills that queue and BlockingIterator takes from it.
 * The iterator arms the subscriber by setting wip to 1 before each blocking take; a value emitted
 * while wip is 0 is discarded, so a slow consumer sees recent values rather than every value.
 * Terminal notifications end iteration, and a failure is rethrown on that call and every later
 * one.
 */
package o;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.Flowable;
import io.reactivex.Notification;
import io.reactivex.internal.util.BlockingHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subscribers.DisposableSubscriber;
import org.reactivestreams.Publisher;

/**
 * Iterates a Publisher by blocking the calling thread for each element. Each iterator() call
 * subscribes separately, on its first hasNext().
 */
public final class BlockingIterable<T> implements Iterable<T> {
    private Publisher<? extends T> source;

    public BlockingIterable(Publisher<? extends T> source) {
        this.source = source;
    }

    @Override
    public final Iterator<T> iterator() {
        return new BlockingIterator<>(source, new BlockingSubscriber<>());
    }

    static final class BlockingIterator<T> implements Iterator<T> {
        private T current;
        private Throwable error;
        private boolean hasMore = true;
        /**
         * hasMore turns false at completion or failure. needsNext is true once next has handed out
         * current and a fresh element must be fetched.
         */
        private boolean needsNext = true;
        private boolean started;
        private final Publisher<? extends T> source;
        private final BlockingSubscriber<T> subscriber;

        BlockingIterator(Publisher<? extends T> source, BlockingSubscriber<T> blockingSubscriber) {
            this.source = source;
            this.subscriber = blockingSubscriber;
        }

        @Override
        public final boolean hasNext() {
            Throwable th = this.error;
            if (th != null) {
                throw ExceptionHelper.wrapOrThrow(th);
            }
            // When an element is already buffered (needsNext false), this returns true without
            // blocking.
            return this.hasMore && (!this.needsNext || fetchNext());
        }

        private boolean fetchNext() {
            try {
                if (!this.started) {
                    this.started = true;
                    // Armed before subscribing, so a source that emits synchronously during
                    // subscribe has its first value queued rather than dropped.
                    this.subscriber.wip.set(1);
                    Flowable.fromPublisher(this.source).materialize().subscribe(this.subscriber);
                }
                this.subscriber.wip.set(1);
                // Throws if RxJava is set to forbid blocking on the current thread, before the
                // take that could block.
                BlockingHelper.verifyNonBlocking();
                Notification event = this.subscriber.queue.take();
                // The completion event and the failure event both end
                // iteration.
                if (!event.isOnNext()) {
                    this.hasMore = false;
                    if (!event.isOnComplete()) {
                        if (!event.isOnError()) {
                            throw new IllegalStateException("Should not reach here");
                        }
                        Throwable failure = event.getError();
                        // Stored so later hasNext and next calls rethrow this failure instead of
                        // blocking on an empty queue.
                        this.error = failure;
                        throw ExceptionHelper.wrapOrThrow(failure);
                    }
                    return false;
                }
                this.needsNext = false;
                this.current = (T) event.getValue();
                return true;
            } catch (InterruptedException e) {
                // Cancels the upstream so an interrupted consumer stops receiving events.
                this.subscriber.dispose();
                this.error = e;
                throw ExceptionHelper.wrapOrThrow(e);
            }
        }

        @Override
        public final T next() {
            Throwable th = this.error;
            if (th != null) {
                throw ExceptionHelper.wrapOrThrow(th);
            } else if (hasNext()) {
                // Marks the element consumed, so the next hasNext blocks for a new one.
                this.needsNext = true;
                return this.current;
            } else {
                throw new NoSuchElementException("No more elements");
            }
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException("Read only iterator");
        }
    }

    static final class BlockingSubscriber<T> extends DisposableSubscriber {
        /**
         * Capacity is one: at most one notification waits, which is why onNext must evict when the
         * slot is full.
         */
        final BlockingQueue<Notification<T>> queue = new ArrayBlockingQueue<>(1);
        final AtomicInteger wip = new AtomicInteger();

        // Values arriving while nobody waits are dropped; a queued terminal event is never replaced by a value.
        @Override
        public final void onNext(Object obj) {
            Notification event = (Notification) obj;
            // getAndSet both reads and disarms, so only the first value after the iterator armed
            // wip passes; terminal events pass regardless.
            if (this.wip.getAndSet(0) != 1) {
                if (event.isOnNext()) {
                    return;
                }
            }
            while (!this.queue.offer(event)) {
                // When the slot is full, the pending entry is removed and the offer retried. If
                // the removed entry was terminal, it is offered again instead of the new one.
                Notification queued = (Notification) this.queue.poll();
                if (queued != null) {
                    if (!queued.isOnNext()) {
                        event = queued;
                    }
                }
            }
        }

        @Override
        public final void onError(Throwable th) {
            // Materialize delivers upstream failures through onNext, so an error arriving here
            // goes to the global handler.
            RxJavaPlugins.onError(th);
        }

        @Override
        public final void onComplete() {
        }
    }
}
