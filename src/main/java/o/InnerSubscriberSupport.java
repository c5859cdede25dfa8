/*
 * Methods reporting an InnerQueuedSubscriber's next value, error and completion to the
 * implementer, plus a drain step.
 */
package o;

import io.reactivex.internal.subscribers.InnerQueuedSubscriber;

public interface InnerSubscriberSupport<T> {
    void innerComplete(InnerQueuedSubscriber<T> innerQueuedSubscriber);

    void innerError(InnerQueuedSubscriber<T> innerQueuedSubscriber, Throwable error);

    void innerNext(InnerQueuedSubscriber<T> innerQueuedSubscriber, T t);

    void drain();
}
