/*
 * A callback that DelayHandler invokes when it handles a message.
 */
package o;

public interface DelayListener {
    void onDelayFinished();
}
