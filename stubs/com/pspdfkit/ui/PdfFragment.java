// Stand-in for PSPDFKit (not served here): the fragment that shows a PDF document (com.pspdfkit.ui.PdfFragment).
// This build has no PDF renderer: the fragment shows an empty page area, keeps its listeners and page index,
// and, once its view exists, tells the document listeners that the document set with setCustomPdfSource
// could not be loaded.
package com.pspdfkit.ui;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager;

import java.util.ArrayList;
import java.util.List;

public class PdfFragment extends Fragment {
    private final List<DocumentListener> documentListeners = new ArrayList<>();
    private final List<PdfDrawableProvider> drawableProviders = new ArrayList<>();
    private final List<AnnotationManager.OnAnnotationCreationModeChangeListener> creationModeListeners =
            new ArrayList<>();
    private final List<AnnotationManager.OnAnnotationEditingModeChangeListener> editingModeListeners =
            new ArrayList<>();
    private final List<TextSelectionManager.OnTextSelectionModeChangeListener> textSelectionModeListeners =
            new ArrayList<>();
    private DocumentSource documentSource;
    private int pageIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(requireContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (documentSource != null) {
            Throwable failure = new UnsupportedOperationException("No PDF renderer in this build");
            for (DocumentListener listener : new ArrayList<>(documentListeners)) {
                listener.onDocumentLoadFailed(failure);
            }
        }
    }

    public void setCustomPdfSource(DocumentSource source) {
        documentSource = source;
    }

    public DocumentSource getCustomPdfSource() {
        return documentSource;
    }

    /** The open document: none, as nothing is ever loaded here. */
    public PdfDocument getDocument() {
        return null;
    }

    public void addDocumentListener(DocumentListener listener) {
        if (!documentListeners.contains(listener)) {
            documentListeners.add(listener);
        }
    }

    public void removeDocumentListener(DocumentListener listener) {
        documentListeners.remove(listener);
    }

    public void addDrawableProvider(PdfDrawableProvider provider) {
        if (!drawableProviders.contains(provider)) {
            drawableProviders.add(provider);
        }
    }

    public void removeDrawableProvider(PdfDrawableProvider provider) {
        drawableProviders.remove(provider);
    }

    public void addOnAnnotationCreationModeChangeListener(
            AnnotationManager.OnAnnotationCreationModeChangeListener listener) {
        creationModeListeners.add(listener);
    }

    public void removeOnAnnotationCreationModeChangeListener(
            AnnotationManager.OnAnnotationCreationModeChangeListener listener) {
        creationModeListeners.remove(listener);
    }

    public void addOnAnnotationEditingModeChangeListener(
            AnnotationManager.OnAnnotationEditingModeChangeListener listener) {
        editingModeListeners.add(listener);
    }

    public void removeOnAnnotationEditingModeChangeListener(
            AnnotationManager.OnAnnotationEditingModeChangeListener listener) {
        editingModeListeners.remove(listener);
    }

    public void addOnTextSelectionModeChangeListener(TextSelectionManager.OnTextSelectionModeChangeListener listener) {
        textSelectionModeListeners.add(listener);
    }

    public void removeOnTextSelectionModeChangeListener(
            TextSelectionManager.OnTextSelectionModeChangeListener listener) {
        textSelectionModeListeners.remove(listener);
    }

    /** Without a document there is nothing to annotate: the mode is not entered. */
    public void enterAnnotationCreationMode() {
    }

    public void exitCurrentlyActiveMode() {
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /** Shows rect of page pageIndex: here only the page index changes. */
    public void scrollTo(RectF rect, int pageIndex, long durationMs, boolean zoom) {
        this.pageIndex = pageIndex;
    }

    /** Redraws the annotation after a change: nothing is drawn in this build. */
    public void notifyAnnotationHasChanged(Annotation annotation) {
    }
}
