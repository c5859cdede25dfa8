// Stand-in for PSPDFKit (not served here): the search panel over the viewer (com.pspdfkit.ui.search.PdfSearchViewModular).
// Without a text engine it finds nothing; show() / hide() toggle it, and hiding it clears the search.
package com.pspdfkit.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;

public class PdfSearchViewModular extends FrameLayout implements PdfSearchView, DocumentListener {
    private PdfSearchView.Listener listener;
    private PdfDocument document;

    public PdfSearchViewModular(Context context) {
        super(context);
    }

    public void setSearchViewListener(PdfSearchView.Listener listener) {
        this.listener = listener;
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
        setVisibility(View.GONE);
        if (listener != null) {
            listener.onSearchCleared();
        }
    }

    public boolean isDisplayed() {
        return getVisibility() == View.VISIBLE;
    }
}
