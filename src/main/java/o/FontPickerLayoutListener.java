/*
 * On every global layout pass of the view tree, calls the font picker view's
 * RemoteActionCompatParcelizer with false.
 */
package o;

import android.view.ViewTreeObserver;

import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

public final class FontPickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private FontPickerInspectorView fontPickerView;

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        this.fontPickerView.RemoteActionCompatParcelizer(false);
    }

    public FontPickerLayoutListener(FontPickerInspectorView fontPickerInspectorView) {
        this.fontPickerView = fontPickerInspectorView;
    }
}
