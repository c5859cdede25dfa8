/*
 * Click handler that asks the inspector to show or hide its write view via read, with false as
 * second argument.
 */
package o;

import android.view.View;

import com.pspdfkit.ui.inspector.views.TextInputInspectorView;

public final class TextInputVisibilityToggle implements View.OnClickListener {
    private TextInputInspectorView inspector;

    public TextInputVisibilityToggle(TextInputInspectorView textInputInspectorView) {
        this.inspector = textInputInspectorView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // getVisibility() returns 0 for View.VISIBLE, so the first argument is true when that view
        // is hidden or gone.
        this.inspector.read(this.inspector.write.getVisibility() != 0, false);
    }
}
