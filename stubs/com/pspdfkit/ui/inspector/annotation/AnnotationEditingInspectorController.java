// Stand-in for PSPDFKit (not served here): the property inspector of annotation editing mode
// (com.pspdfkit.ui.inspector.annotation.AnnotationEditingInspectorController).
package com.pspdfkit.ui.inspector.annotation;

import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;

public interface AnnotationEditingInspectorController {
    void bindController(AnnotationEditingController controller);

    void unbindController();
}
