// Stand-in for PSPDFKit (not served here): an annotation's border line style (com.pspdfkit.annotations.BorderStyle).
package com.pspdfkit.annotations;

public enum BorderStyle {
    NONE,
    SOLID,
    DASHED
}
