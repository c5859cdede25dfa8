// Stand-in for PSPDFKit (not served here): a move of an annotation in the page's z-order (com.pspdfkit.annotations.AnnotationZIndexMove); the code names no constant.
package com.pspdfkit.annotations;

public enum AnnotationZIndexMove {
}
