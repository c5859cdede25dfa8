// Stand-in for PSPDFKit (not served here): the property inspector of annotation creation mode
// (com.pspdfkit.ui.inspector.annotation.AnnotationCreationInspectorController).
package com.pspdfkit.ui.inspector.annotation;

import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;

public interface AnnotationCreationInspectorController {
    void bindController(AnnotationCreationController controller);

    void unbindController();
}
