// Stand-in for PSPDFKit (not served here): the controller of annotation creation mode (picking a tool and drawing)
// (com.pspdfkit.ui.special_mode.controller.AnnotationCreationController).
package com.pspdfkit.ui.special_mode.controller;

public interface AnnotationCreationController {
}
