/*
 * Receives a filter value and hands it to the listener of the controller that owns the given item,
 * when one is set.
 */
package o;

import com.pspdfkit.internal.di;

public final class FilterCallback implements di.b {
    private FilterController.Item item;

    @Override
    public final void a(di diVar, Object obj) {
        FilterController.Item current = this.item;
        // Throws ClassCastException if the delivered object is not a FilterValue.
        FilterValue filter = (FilterValue) obj;
        // this$0 is the controller that owns the item
        FilterController.Listener listener = current.this$0.listener;
        // With no listener set, the value is dropped.
        if (listener != null) {
            listener.onFilterReceived(filter);
        }
    }

    public FilterCallback(FilterController.Item item) {
        this.item = item;
    }
}
