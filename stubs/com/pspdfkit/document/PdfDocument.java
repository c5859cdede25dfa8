// Stand-in for PSPDFKit (not served here): an opened PDF (com.pspdfkit.document.PdfDocument): its pages, page text,
// annotations, and saving.
package com.pspdfkit.document;

import com.pspdfkit.annotations.AnnotationProvider;

import java.io.IOException;

public interface PdfDocument {
    int getPageCount();

    String getPageText(int pageIndex);

    AnnotationProvider getAnnotationProvider();

    boolean saveIfModified() throws IOException;

    /** Whether the document has changes not yet saved. */
    boolean wasModified();
}
