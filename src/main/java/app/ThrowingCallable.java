/*
 * One no-argument call returning R that may throw; T1 through T5 appear in no member.
 */
package app;

public interface ThrowingCallable<T1, T2, T3, T4, T5, R> {
    R call() throws Exception;
}
