// Stand-in for PSPDFKit (not served here): a toolbar that belongs to one mode of the viewer (annotation creation,
// editing, text selection) and is shown by a ToolbarCoordinatorLayout (com.pspdfkit.ui.toolbar.ContextualToolbar).
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.widget.FrameLayout;

public class ContextualToolbar<T> extends FrameLayout {
    public ContextualToolbar(Context context) {
        super(context);
    }
}
