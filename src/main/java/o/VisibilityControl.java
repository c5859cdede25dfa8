/*
 * Contract for an object whose visibility can be queried and set.
 */
package o;

public interface VisibilityControl {
    boolean isVisible();

    void setVisible(boolean visible);
}
