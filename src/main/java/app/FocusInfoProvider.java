/*
 * Declares a lookup that returns a FocusAdapter for a given name.
 */
package app;

public interface FocusInfoProvider {
    FocusAdapter getAdapter(String name);
}
