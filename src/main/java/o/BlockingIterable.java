package o;

import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.NotificationLite;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Iterates an EventSource by blocking the calling thread for each element. Each iterator() call
 * subscribes separately, on its first hasNext().
 */
public final class BlockingIterable<T> implements Iterable<T> {
    private EventSource<? extends T> source;

    public BlockingIterable(EventSource<? extends T> source) {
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
        private boolean needsNext = true;
        private boolean started;
        private final EventSource<? extends T> source;
        private final BlockingSubscriber<T> subscriber;

        BlockingIterator(EventSource<? extends T> source, BlockingSubscriber<T> blockingSubscriber) {
            this.source = source;
            this.subscriber = blockingSubscriber;
        }

        @Override
        public final boolean hasNext() {
            // Once a failure is seen, every later call rethrows it.
            Throwable th = this.error;
            if (th != null) {
                throw ExceptionHelper.wrapOrThrow(th);
            }
            return this.hasMore && (!this.needsNext || fetchNext());
        }

        private boolean fetchNext() {
            try {
                // Subscribes lazily. wip is set before subscribing so that the first value is not
                // dropped.
                if (!this.started) {
                    this.started = true;
                    this.subscriber.wip.set(1);
                    EventStream.fromPublisher(this.source).materialize().subscribe(this.subscriber);
                }
                // Marks that a consumer is waiting; the subscriber only queues a plain value when
                // it finds wip at 1.
                this.subscriber.wip.set(1);
                BlockingGuard.verifyNonBlocking();
                StreamEvent event = this.subscriber.queue.take();
                Object value = event.value;
                // A null value is the completion event and an error value is the failure; both end
                // iteration.
                if (value == null || NotificationLite.isError(value)) {
                    this.hasMore = false;
                    if (event.value != null) {
                        if (!NotificationLite.isError(event.value)) {
                            throw new IllegalStateException("Should not reach here");
                        }
                        Object errorValue = event.value;
                        Throwable failure = NotificationLite.isError(errorValue) ? NotificationLite.getError(errorValue) : null;
                        this.error = failure;
                        throw ExceptionHelper.wrapOrThrow(failure);
                    }
                    return false;
                }
                this.needsNext = false;
                Object nextValue = event.value;
                this.current = (T) ((nextValue == null || NotificationLite.isError(nextValue)) ? null : event.value);
                return true;
            } catch (InterruptedException e) {
                // Interruption cancels the subscription and is stored so that later calls rethrow
                // it.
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
                // Makes the next hasNext() take a new event from the queue.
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

    static final class BlockingSubscriber<T> extends CancellableSubscriber {
        /**
         * With capacity one, at most one event is handed over at a time.
         */
        final BlockingQueue<StreamEvent<T>> queue = new ArrayBlockingQueue<>(1);
        final AtomicInteger wip = new AtomicInteger();

        // Values arriving while nobody waits are dropped; a queued terminal event is never replaced by a value.
        @Override
        public final void onNext(Object obj) {
            StreamEvent event = (StreamEvent) obj;
            if (this.wip.getAndSet(0) != 1) {
                Object value = event.value;
                if (value != null && !NotificationLite.isError(value)) {
                    return;
                }
            }
            while (!this.queue.offer(event)) {
                StreamEvent queued = (StreamEvent) this.queue.poll();
                if (queued != null) {
                    Object queuedValue = queued.value;
                    if (queuedValue == null || NotificationLite.isError(queuedValue)) {
                        event = queued;
                    }
                }
            }
        }

        @Override
        public final void onError(Throwable th) {
            // Failures arrive materialized through onNext, so this only passes the error to the
            // global hook.
            StreamHooks.reportError(th);
        }

        @Override
        public final void onComplete() {
        }
    }
}
