/*
 * Supplies a result of type R on demand, taking no arguments.
 */
package o;

public interface ResultSupplier<T, R> {
    R get();
}
