/*
 * Two-argument function that may throw any checked exception.
 */
package o;

public interface ThrowingBiFunction<T1, T2, R>
{
    R apply(final T1 first, final T2 second) throws Exception;
}
