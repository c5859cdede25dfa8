/*
 * Forwards the int given to a from x5 to the custom color picker detail view held by the captured
 * listener. Two static helpers of that view receive the value first. Then one of its views gets
 * its selection indicator shown and another gets it hidden.
 */
package o;

import com.pspdfkit.internal.x5;
import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView;
import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView$1;

public final class ColorPickerPageChangeListener implements x5.d {
    private CustomColorPickerInspectorDetailView$1 listener;

    @Override // com.pspdfkit.internal.x5.d
    public final void a(int i) {
        CustomColorPickerInspectorDetailView$1 customColorPickerInspectorDetailView$1 = this.listener;
        CustomColorPickerInspectorDetailView.RemoteActionCompatParcelizer(customColorPickerInspectorDetailView$1.this$0, i);
        CustomColorPickerInspectorDetailView.read(customColorPickerInspectorDetailView$1.this$0, i);
        // Each view is null-checked separately, so a missing view is skipped while the other is
        // still updated.
        if (CustomColorPickerInspectorDetailView.write(customColorPickerInspectorDetailView$1.this$0) != null) {
            CustomColorPickerInspectorDetailView.write(customColorPickerInspectorDetailView$1.this$0).setShowSelectionIndicator(true);
        }
        if (CustomColorPickerInspectorDetailView.AudioAttributesCompatParcelizer(customColorPickerInspectorDetailView$1.this$0) != null) {
            CustomColorPickerInspectorDetailView.AudioAttributesCompatParcelizer(customColorPickerInspectorDetailView$1.this$0).setShowSelectionIndicator(false);
        }
    }

    public ColorPickerPageChangeListener(CustomColorPickerInspectorDetailView$1 customColorPickerInspectorDetailView$1) {
        this.listener = customColorPickerInspectorDetailView$1;
    }
}
