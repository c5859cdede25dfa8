/*
 * Contract for a source that registers a Reactive Streams Subscriber of T.
 */
package o;

import org.reactivestreams.Subscriber;

public interface Publisher<T>
{
    void subscribe(final Subscriber<? super T> p0);
}
