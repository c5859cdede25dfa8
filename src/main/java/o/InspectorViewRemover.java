/*
 * Runnable that, when run, detaches the captured item view by calling removeView on the
 * inspector's write container, so the removal can be posted for later.
 */
package o;

import com.pspdfkit.ui.inspector.PropertyInspector;

public final class InspectorViewRemover implements Runnable {
    private PropertyInspector inspector;
    private InspectorItemView view;

    public InspectorViewRemover(PropertyInspector inspector, InspectorItemView inspectorItemView) {
        this.inspector = inspector;
        this.view = inspectorItemView;
    }

    @Override
    public final void run() {
        this.inspector.write.removeView(this.view);
    }
}
