// Stand-in for PSPDFKit (not served here): the listener a PdfFragment tells about text selection mode
// (com.pspdfkit.ui.special_mode.manager.TextSelectionManager).
package com.pspdfkit.ui.special_mode.manager;

import com.pspdfkit.ui.special_mode.controller.TextSelectionController;

public interface TextSelectionManager {
    interface OnTextSelectionModeChangeListener {
        void onEnterTextSelectionMode(TextSelectionController controller);

        void onExitTextSelectionMode(TextSelectionController controller);
    }
}
