/*
 * Push-style source that delivers values to a SourceObserver; subscribing may throw.
 */
package o;

public interface ValueSource<T> {
    void subscribe(SourceObserver<T> sourceObserver) throws Exception;
}
