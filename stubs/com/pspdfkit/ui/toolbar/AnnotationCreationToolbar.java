// Stand-in for PSPDFKit (not served here): the toolbar of annotation creation mode (com.pspdfkit.ui.toolbar.AnnotationCreationToolbar), bound to its
// controller while the mode is active. It shows no items without a renderer.
package com.pspdfkit.ui.toolbar;

import android.content.Context;

import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;

public class AnnotationCreationToolbar extends ContextualToolbar<AnnotationCreationController> {
    private AnnotationCreationController controller;

    public AnnotationCreationToolbar(Context context) {
        super(context);
    }

    public void bindController(AnnotationCreationController controller) {
        this.controller = controller;
    }

    public void unbindController() {
        controller = null;
    }

    public AnnotationCreationController getController() {
        return controller;
    }
}
