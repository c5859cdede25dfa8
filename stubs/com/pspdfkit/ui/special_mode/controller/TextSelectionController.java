// Stand-in for PSPDFKit (not served here): the controller of text selection mode (the selected text)
// (com.pspdfkit.ui.special_mode.controller.TextSelectionController).
package com.pspdfkit.ui.special_mode.controller;

public interface TextSelectionController {
}
