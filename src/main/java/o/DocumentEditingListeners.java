/*
 * Declares the document editing callbacks: page selection listeners are told when the selected
 * pages change, and mode listeners when editing mode is entered or exited, each receiving the
 * DocumentEditor.
 */
package o;

public interface DocumentEditingListeners {
    public void addOnDocumentEditingPageSelectionChangeListener(PageSelectionListener listener);

    public void removeOnDocumentEditingPageSelectionChangeListener(PageSelectionListener listener);

    public static interface ModeListener {
        public void onEnterDocumentEditingMode(DocumentEditor editor);

        public void onExitDocumentEditingMode(DocumentEditor editor);
    }

    public static interface PageSelectionListener {
        public void onDocumentEditingPageSelectionChanged(DocumentEditor editor);
    }

}
