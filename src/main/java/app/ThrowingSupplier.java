/*
 * One no-argument getter returning R that may throw; T1 through T8 appear in no member.
 */
package app;

public interface ThrowingSupplier<T1, T2, T3, T4, T5, T6, T7, T8, R> {
    R get() throws Exception;
}
