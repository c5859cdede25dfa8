// Stand-in for PSPDFKit (not served here): the annotations of a document (com.pspdfkit.annotations.AnnotationProvider).
package com.pspdfkit.annotations;

import java.util.EnumSet;
import java.util.List;

public interface AnnotationProvider {
    List<Annotation> getAllAnnotationsOfType(EnumSet<AnnotationType> types);

    void addAnnotationToPage(Annotation annotation);
}
