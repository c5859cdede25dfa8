package o;

/**
 * Adds nothing beyond StreamSubscriber; onSubscribe is redeclared unchanged.
 */
public interface ClassIntrospectorAware<T> extends StreamSubscriber<T>
{
    @Override
    void onSubscribe(final StreamSubscription subscription);
}
