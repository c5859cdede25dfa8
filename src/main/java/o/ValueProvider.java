/*
 * Single-method supplier that returns a value of type T on each call.
 */
package o;

public interface ValueProvider<T> {
    T get();
}
