package o;

import android.graphics.PointF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements every DocumentListener callback with an empty body or a fixed return value.
 * Subclasses override only the callbacks they need.
 */
public class DocumentListenerAdapter
        implements DocumentListener {
    /**
     * Called when pdf document has been successfully loaded.
     *
     * @param document The document that has been loaded.
     */
    @Override
    public void onDocumentLoaded(@NonNull final PdfDocument document) {
    }

    /**
     * Called when document fails to load.
     *
     * @param exception Exception that was thrown during document load.
     */
    @Override
    public void onDocumentLoadFailed(@NonNull final Throwable exception) {
    }

    /**
     * Called when document is about to be saved.
     *
     * @param options Options for exporting the document.
     * @return `true` to proceed, `false` to cancel the save.
     */
    @Override
    public boolean onDocumentSave(@NonNull final PdfDocument document, @NonNull final DocumentSaveOptions options) {
        // Returns true by default, so a subclass that does not override this never cancels a save.
        return true;
    }

    /**
     * Called when pdf document has been successfully saved.
     *
     * @param document The document that has been saved.
     * @see #onDocumentSave(PdfDocument, DocumentSaveOptions)
     */
    @Override
    public void onDocumentSaved(@NonNull final PdfDocument document) {
    }

    /**
     * Called when saving document fails.
     *
     * @param document The document whose save failed.
     * @param exception Exception that was thrown during document save.
     * @see #onDocumentSave(PdfDocument, DocumentSaveOptions)
     */
    @Override
    public void onDocumentSaveFailed(@NonNull final PdfDocument document, @NonNull final Throwable exception) {
    }

    /**
     * Called when document saving is canceled.
     *
     * @param document The document whose save was canceled.
     * @see #onDocumentSave(PdfDocument, DocumentSaveOptions)
     */
    @Override
    public void onDocumentSaveCancelled(@NonNull final PdfDocument document) {
    }

    /**
     * Notifies about changing the active (most visible) document page.
     *
     * @param document The document that these pages are part of.
     * @param pageIndex Index of the new page.
     */
    @Override
    public void onPageChanged(@NonNull final PdfDocument document, final int pageIndex) {
    }

    /**
     * Called when a page has been updated.
     *
     * @param document The document to which this page belongs.
     * @param pageIndex The 0-based page index of the updated page.
     */
    @Override
    public void onPageUpdated(@NonNull final PdfDocument document, final int pageIndex) {
    }

    /**
     * Called when the document is tapped.
     *
     * @see DocumentListener#onDocumentClick()
     */
    @Override
    public boolean onDocumentClick() {
        // Returns false unless overridden.
        return false;
    }

    /**
     * Default page click handler. It ignores all arguments, including the nullable event, position
     * and filter, and returns false.
     */
    @Override
    public boolean onPageClick(@NonNull final PdfDocument document,
                               final int pageIndex,
                               @Nullable final MotionEvent motionEvent,
                               @Nullable final PointF pagePosition,
                               @Nullable final PageClickFilter clickFilter) {
        // Returns false unless overridden.
        return false;
    }

    /**
     * Default zoom callback with an empty body. The page index and scale are ignored.
     */
    @Override
    public void onDocumentZoomed(@NonNull final PdfDocument document,
                                 final int pageIndex,
                                 final float newZoomScale) {
    }

}
