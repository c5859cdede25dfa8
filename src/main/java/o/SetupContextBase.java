/*
 * Base SetupContext whose final test method always throws UnsupportedOperationException.
 */
package o;

public abstract class SetupContextBase<K> implements SetupContext<K> {
    @Override
    public final boolean test(K advertisingId) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
