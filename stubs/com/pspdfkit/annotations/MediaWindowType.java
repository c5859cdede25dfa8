// Stand-in for PSPDFKit (not served here): where a media annotation plays (com.pspdfkit.annotations.MediaWindowType).
package com.pspdfkit.annotations;

public enum MediaWindowType {
    USE_ANNOTATION_RECTANGLE
}
