// Stand-in for PSPDFKit (not served here): the kinds of PDF annotation, as com.pspdfkit.annotations.AnnotationType.
package com.pspdfkit.annotations;

public enum AnnotationType {
    NOTE,
    LINK,
    FREETEXT,
    LINE,
    CIRCLE,
    POLYGON,
    POLYLINE,
    HIGHLIGHT,
    SQUIGGLY,
    STAMP,
    INK,
    FILE,
    SOUND,
    RICHMEDIA,
    REDACT
}
