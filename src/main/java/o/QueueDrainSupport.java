/*
 * Exposes what a queue-drain loop reads and updates: cancellation, demand, completion, error,
 * work-counter adjustment and per-item emission.
 */
package o;

import org.reactivestreams.Subscriber;

public interface QueueDrainSupport<T, U> {
    boolean isCancelled();

    long getRequested();

    long produced();

    boolean isDone();

    Throwable getError();

    int leave(int i);

    boolean accept(Subscriber<? super U> subscriber, T t);
}
