// Stand-in for PSPDFKit (not served here): the shape drawn at a line annotation's end (com.pspdfkit.annotations.LineEndType).
package com.pspdfkit.annotations;

public enum LineEndType {
    NONE
}
