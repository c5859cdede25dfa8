// Stand-in for PSPDFKit (not served here): the strip of page thumbnails under the viewer (com.pspdfkit.ui.PdfThumbnailBar).
// Without a renderer it draws no thumbnails; it keeps the document, the listener, and the document listener it
// offers the fragment.
package com.pspdfkit.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;

public class PdfThumbnailBar extends FrameLayout {
    public interface OnPageChangedListener {
        void onPageChanged(PdfThumbnailBar thumbnailBar, int pageIndex);
    }

    private final DocumentListener documentListener = new DocumentListener() {
        @Override
        public void onDocumentLoaded(PdfDocument document) {
            PdfThumbnailBar.this.document = document;
        }
    };
    private OnPageChangedListener onPageChangedListener;
    private PdfDocument document;

    public PdfThumbnailBar(Context context) {
        super(context);
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        onPageChangedListener = listener;
    }

    /** The listener the fragment registers so the bar follows the document. */
    public DocumentListener getDocumentListener() {
        return documentListener;
    }

    public void setDocument(PdfDocument document, PdfConfiguration configuration) {
        this.document = document;
    }
}
