/*
 * Callback with a single no-argument action.
 */
package o;

public interface JsonPointerBasedFilter {

   void apply();
}
