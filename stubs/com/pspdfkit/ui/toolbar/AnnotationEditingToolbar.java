// Stand-in for PSPDFKit (not served here): the toolbar of annotation editing mode (com.pspdfkit.ui.toolbar.AnnotationEditingToolbar), bound to its
// controller while the mode is active. It shows no items without a renderer.
package com.pspdfkit.ui.toolbar;

import android.content.Context;

import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;

public class AnnotationEditingToolbar extends ContextualToolbar<AnnotationEditingController> {
    private AnnotationEditingController controller;

    public AnnotationEditingToolbar(Context context) {
        super(context);
    }

    public void bindController(AnnotationEditingController controller) {
        this.controller = controller;
    }

    public void unbindController() {
        controller = null;
    }

    public AnnotationEditingController getController() {
        return controller;
    }
}
