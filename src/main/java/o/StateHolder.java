/*
 * Exposes a ViewState through getState and declares a clear operation.
 */
package o;

public interface StateHolder {

    ViewState getState();

    void clear();

}
