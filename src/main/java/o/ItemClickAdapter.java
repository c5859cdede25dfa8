/*
 * Adapts a list item click to the static ItemClickHandler.handleItemClick, passing the held
 * handler, the AdapterView and the position.
 */
package o;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickAdapter implements AdapterView.OnItemClickListener
{
    private ItemClickHandler handler;
    
    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        // The clicked view and the row id are not passed on.
        ItemClickHandler.handleItemClick(this.handler, adapterView, position);
    }
    
    public ItemClickAdapter(final ItemClickHandler handler) {
        this.handler = handler;
    }
}
