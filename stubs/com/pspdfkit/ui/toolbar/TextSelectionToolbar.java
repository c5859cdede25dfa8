// Stand-in for PSPDFKit (not served here): the toolbar of text selection mode (com.pspdfkit.ui.toolbar.TextSelectionToolbar), bound to its
// controller while the mode is active. It shows no items without a renderer.
package com.pspdfkit.ui.toolbar;

import android.content.Context;

import com.pspdfkit.ui.special_mode.controller.TextSelectionController;

public class TextSelectionToolbar extends ContextualToolbar<TextSelectionController> {
    private TextSelectionController controller;

    public TextSelectionToolbar(Context context) {
        super(context);
    }

    public void bindController(TextSelectionController controller) {
        this.controller = controller;
    }

    public void unbindController() {
        controller = null;
    }

    public TextSelectionController getController() {
        return controller;
    }
}
