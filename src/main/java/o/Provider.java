/*
 * Supplies a Lookup for values of type T on request.
 */
package o;

public interface Provider<T> {
    Lookup<T> lookup();
}
