/*
 * Item listener that ignores the event's contents and calls EventCallbacks.invoke.
 */
package o;

public final class CacheMeasurementListener
    implements ItemListener
{
    @Override
    public final void onEvent(ItemEvent event)
    {
        EventCallbacks.invoke();
    }
}
