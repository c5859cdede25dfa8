/*
 * Callback contract whose one method, exitActiveMode, takes no arguments and returns nothing.
 */
package o;

public interface ActiveModeExiter {
    void exitActiveMode();
}
