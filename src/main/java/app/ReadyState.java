/*
 * Declares a single boolean query, isReady, with no parameters.
 */
package app;

public interface ReadyState {
    boolean isReady();
}
