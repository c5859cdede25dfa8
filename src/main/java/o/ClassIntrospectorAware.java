package o;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Adds nothing beyond Subscriber; onSubscribe is redeclared unchanged.
 */
public interface ClassIntrospectorAware<T> extends Subscriber<T>
{
    @Override
    void onSubscribe(final Subscription subscription);
}
