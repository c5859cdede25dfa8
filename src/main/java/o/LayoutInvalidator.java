/*
 * Single-method callback for asking that a layout be invalidated.
 */
package o;

public interface LayoutInvalidator {
    void invalidate();
}
