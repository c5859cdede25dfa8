// Stand-in for PSPDFKit (not served here): the controller of annotation editing mode (the selected annotation)
// (com.pspdfkit.ui.special_mode.controller.AnnotationEditingController).
package com.pspdfkit.ui.special_mode.controller;

public interface AnnotationEditingController {
}
