// Stand-in for PSPDFKit (not served here): the default property inspector of annotation creation mode, opening in a
// PropertyInspectorCoordinatorLayout (com.pspdfkit.ui.inspector.annotation.DefaultAnnotationCreationInspectorController).
// It keeps the bound controller; it shows no properties without a renderer.
package com.pspdfkit.ui.inspector.annotation;

import android.content.Context;

import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;

public class DefaultAnnotationCreationInspectorController implements AnnotationCreationInspectorController {
    private final PropertyInspectorCoordinatorLayout inspectorCoordinator;
    private AnnotationCreationController controller;

    public DefaultAnnotationCreationInspectorController(Context context,
            PropertyInspectorCoordinatorLayout inspectorCoordinator) {
        this.inspectorCoordinator = inspectorCoordinator;
    }

    @Override
    public void bindController(AnnotationCreationController controller) {
        this.controller = controller;
    }

    @Override
    public void unbindController() {
        controller = null;
    }
}
