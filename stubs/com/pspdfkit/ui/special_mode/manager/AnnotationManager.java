// Stand-in for PSPDFKit (not served here): the listeners a PdfFragment tells about annotation creation and editing
// modes (com.pspdfkit.ui.special_mode.manager.AnnotationManager).
package com.pspdfkit.ui.special_mode.manager;

import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;

/**
 * Holds only the listener interfaces, while the library's interface also declares methods to add
 * and remove them.
 */
public interface AnnotationManager {
    interface OnAnnotationCreationModeChangeListener {
        void onEnterAnnotationCreationMode(AnnotationCreationController controller);

        void onChangeAnnotationCreationMode(AnnotationCreationController controller);

        void onExitAnnotationCreationMode(AnnotationCreationController controller);
    }

    interface OnAnnotationEditingModeChangeListener {
        void onEnterAnnotationEditingMode(AnnotationEditingController controller);

        void onChangeAnnotationEditingMode(AnnotationEditingController controller);

        void onExitAnnotationEditingMode(AnnotationEditingController controller);
    }
}
