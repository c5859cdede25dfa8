// Stand-in for PSPDFKit (not served here): the full-screen grid of page thumbnails (com.pspdfkit.ui.PdfThumbnailGrid).
// Without a renderer it draws no thumbnails; show() / hide() toggle its visibility.
package com.pspdfkit.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;

/**
 * Stores the document and click listener without drawing or calling the listener; show() and
 * hide() set VISIBLE or INVISIBLE, which isDisplayed() checks.
 */
public class PdfThumbnailGrid extends FrameLayout implements DocumentListener {
    public interface OnPageClickListener {
        void onPageClick(PdfThumbnailGrid thumbnailGrid, int pageIndex);
    }

    private OnPageClickListener onPageClickListener;
    private PdfDocument document;

    public PdfThumbnailGrid(Context context) {
        super(context);
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        onPageClickListener = listener;
    }

    public void setDocument(PdfDocument document, PdfConfiguration configuration) {
        this.document = document;
    }

    @Override
    public void onDocumentLoaded(PdfDocument document) {
        this.document = document;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.INVISIBLE);
    }

    public boolean isDisplayed() {
        return getVisibility() == View.VISIBLE;
    }
}
