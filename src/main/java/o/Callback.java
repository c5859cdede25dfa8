/*
 * Receives one outcome of some operation, either a value or a throwable.
 */
package o;

public interface Callback<V> {
    void onSuccess(V value);

    void onError(Throwable throwable);
}
