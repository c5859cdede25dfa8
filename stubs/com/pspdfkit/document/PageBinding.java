// Stand-in for PSPDFKit (not served here): the edge a document is bound at (com.pspdfkit.document.PageBinding).
package com.pspdfkit.document;

public enum PageBinding {
    LEFT_EDGE, RIGHT_EDGE
}
