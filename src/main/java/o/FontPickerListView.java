/*
 * Vertical RecyclerView that shows a list of font items as an inspector panel. A q9 adapter
 * receives the items, the current item and the listener, and a zk object is added as item
 * decoration. Height queries return the view's own measurements, and the controller and show/hide
 * hooks do nothing.
 */
package o;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.internal.q9;
import com.pspdfkit.internal.zk;
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

import java.util.List;

public final class FontPickerListView extends RecyclerView implements InspectorPanel {
    private final List<FontItem> items;
    private final FontPickerInspectorView.read listener;
    
    public FontPickerListView(final Context context, final List<FontItem> items, final FontItem currentItem, final FontPickerInspectorView.read listener) {
        super(context);
        this.items = items;
        this.listener = listener;
        // The adapter receives this view and the same list reference that the view keeps.
        this.setAdapter(new q9(this.getContext(), this, this.items, currentItem, this.listener));
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps items in forward order.
        this.setLayoutManager(new LinearLayoutManager(this.getContext(), 1, false));
        this.addItemDecoration(new zk(this.getContext(), null));
    }
    
    @Override
    public final int getPropertyInspectorMaxHeight() {
        // The measured height is 0 until the first layout pass, so the max height and the
        // suggested height are both 0 before the view is measured.
        return this.getMeasuredHeight();
    }
    
    @Override
    public final int getPropertyInspectorMinHeight() {
        return this.getMinimumHeight();
    }
    
    @Override
    public final int getSuggestedHeight() {
        return this.getMeasuredHeight();
    }
    
    @Override
    public final void bindController(final InspectorController controller) {
    }
    
    @Override
    public final View getView() {
        return this;
    }
    
    @Override
    public final boolean isViewStateRestorationEnabled() {
        // Returning false opts this panel out of view-state restoration.
        return false;
    }
    
    @Override
    public final void onHidden() {
    }
    
    @Override
    public final void onShown() {
    }
    
    @Override
    public final void unbindController() {
    }
}
