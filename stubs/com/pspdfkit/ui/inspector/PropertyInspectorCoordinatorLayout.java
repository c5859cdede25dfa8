// Stand-in for PSPDFKit (not served here): the layout the annotation property inspectors open in
// (com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout).
package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.widget.FrameLayout;

public class PropertyInspectorCoordinatorLayout extends FrameLayout {
    public PropertyInspectorCoordinatorLayout(Context context) {
        super(context);
    }
}
