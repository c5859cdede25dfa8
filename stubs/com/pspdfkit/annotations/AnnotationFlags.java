// Stand-in for PSPDFKit (not served here): flags set on an annotation (com.pspdfkit.annotations.AnnotationFlags).
package com.pspdfkit.annotations;

public enum AnnotationFlags {
    LOCKEDCONTENTS
}
