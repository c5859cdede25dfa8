// Stand-in for PSPDFKit (not served here): the layout that shows one contextual toolbar at a time over the viewer
// (com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout). The animate flags are taken but nothing is animated.
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ToolbarCoordinatorLayout extends FrameLayout {
    private ContextualToolbar<?> displayed;

    public ToolbarCoordinatorLayout(Context context) {
        super(context);
    }

    /** Shows toolbar in place of the one shown before. */
    public void displayContextualToolbar(ContextualToolbar<?> toolbar, boolean animate) {
        if (displayed == toolbar) {
            return;
        }
        removeContextualToolbar(false);
        if (toolbar.getParent() instanceof ViewGroup) {
            ((ViewGroup) toolbar.getParent()).removeView(toolbar);
        }
        addView(toolbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        displayed = toolbar;
    }

    public void removeContextualToolbar(boolean animate) {
        if (displayed != null) {
            removeView(displayed);
            displayed = null;
        }
    }

    public boolean isDisplayingContextualToolbar() {
        return displayed != null;
    }
}
