/*
 * Callback that receives a ScrollEvent through its single method.
 */
package o;

public interface SmoothScrollCallback
{
    void onEvent(final ScrollEvent event);
}
