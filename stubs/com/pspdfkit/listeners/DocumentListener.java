// Stand-in for PSPDFKit (not served here): callbacks of a PdfFragment about its document: loading, saving, page
// changes and taps (com.pspdfkit.listeners.DocumentListener). Every callback has a do-nothing default.
package com.pspdfkit.listeners;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PdfDocument;

public interface DocumentListener {
    default void onDocumentLoaded(PdfDocument document) {}

    default void onDocumentLoadFailed(Throwable exception) {}

    /** Returning false cancels the save. */
    default boolean onDocumentSave(PdfDocument document, DocumentSaveOptions saveOptions) {
        return true;
    }

    default void onDocumentSaved(PdfDocument document) {}

    default void onDocumentSaveFailed(PdfDocument document, Throwable exception) {}

    default void onDocumentSaveCancelled(PdfDocument document) {}

    /** Returning true consumes the tap. */
    default boolean onPageClick(PdfDocument document, int pageIndex, MotionEvent event, PointF pagePosition,
            Annotation clickedAnnotation) {
        return false;
    }

    default boolean onDocumentClick() {
        return false;
    }

    default void onPageChanged(PdfDocument document, int pageIndex) {}

    default void onDocumentZoomed(PdfDocument document, int pageIndex, float scaleFactor) {}

    default void onPageUpdated(PdfDocument document, int pageIndex) {}
}
