// Stand-in for PSPDFKit (not served here): the default property inspector of annotation editing mode, opening in a
// PropertyInspectorCoordinatorLayout (com.pspdfkit.ui.inspector.annotation.DefaultAnnotationEditingInspectorController).
// It keeps the bound controller; it shows no properties without a renderer.
package com.pspdfkit.ui.inspector.annotation;

import android.content.Context;

import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;

public class DefaultAnnotationEditingInspectorController implements AnnotationEditingInspectorController {
    private final PropertyInspectorCoordinatorLayout inspectorCoordinator;
    private AnnotationEditingController controller;

    public DefaultAnnotationEditingInspectorController(Context context,
            PropertyInspectorCoordinatorLayout inspectorCoordinator) {
        this.inspectorCoordinator = inspectorCoordinator;
    }

    @Override
    public void bindController(AnnotationEditingController controller) {
        this.controller = controller;
    }

    @Override
    public void unbindController() {
        controller = null;
    }
}
