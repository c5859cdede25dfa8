// Stand-in for PSPDFKit (not served here): an annotation property a tool may support.
package com.pspdfkit.annotations.configuration;

public enum AnnotationProperty {
    ANNOTATION_NOTE
}
