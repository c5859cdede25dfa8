/*
 * Click listener that, on every click, calls RemoteActionCompatParcelizer with true on the
 * FontPickerInspectorView it was given.
 */
package o;

import android.view.View;

import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

public final class FontPickerClickListener implements View.OnClickListener
{
    private FontPickerInspectorView inspector;
    
    @Override
    public final void onClick(final View view) {
        this.inspector.RemoteActionCompatParcelizer(true);
    }
    
    public FontPickerClickListener(final FontPickerInspectorView inspector) {
        this.inspector = inspector;
    }
}
