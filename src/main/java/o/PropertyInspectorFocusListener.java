/*
 * A callback that acts only when the boolean passed to a is true, the inspector view holds no
 * focused descendant, and the host has an active view. It then calls ce.e on the host and passes
 * false to the host's keyboard callback.
 */
package o;

import android.view.View;

import com.pspdfkit.internal.ce;
import com.pspdfkit.ui.inspector.PropertyInspector;

public final class PropertyInspectorFocusListener implements ce.e {

    private InspectorHost suffix;

    private PropertyInspector inspector;

    @Override // com.pspdfkit.internal.ce.e
    public final void a(boolean z) {
        InspectorHost host = this.suffix;
        View view = this.inspector;
        if (z && view.findFocus() == null && host.activeView != null) {
            ce.e(host);
            host.keyboardCallback.a(false);
        }
    }

    public PropertyInspectorFocusListener(InspectorHost suffix, PropertyInspector propertyInspector) {
        this.suffix = suffix;
        this.inspector = propertyInspector;
    }
}
