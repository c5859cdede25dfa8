/*
 * Layout listener that reapplies saved text input state: on each global layout pass it calls read
 * on the view with the saved state's value and true, and it does not unregister itself.
 */
package o;

import android.view.ViewTreeObserver;

import com.pspdfkit.ui.inspector.views.TextInputInspectorView;

public final class TextInputRestoreListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private TextInputInspectorView.SavedState state;
    private TextInputInspectorView view;

    @Override
    public final void onGlobalLayout() {
        this.view.read(this.state.RemoteActionCompatParcelizer, true);
    }

    public TextInputRestoreListener(TextInputInspectorView textInputInspectorView, TextInputInspectorView.SavedState state) {
        this.view = textInputInspectorView;
        this.state = state;
    }
}
