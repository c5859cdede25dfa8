/*
 * Forwards the a1 dialog's dismissal to the editor's dismiss listener, passing the editor and the
 * onDeleted flag. Nothing happens when no listener is set.
 */
package o;

import com.pspdfkit.internal.a1;

public final class EditorDismissListener implements a1.a {
    private AnnotationEditor editor;

    @Override
    public final void a(a1 dialog, boolean onDeleted) {
        // The listener is read on each call, so a listener set or cleared after construction is
        // honored.
        final AnnotationEditor.OnDismissListener listener = editor.dismissListener;
        if (listener != null) {
            listener.onAnnotationEditorDismissed(editor, onDeleted);
        }
    }

    public EditorDismissListener(AnnotationEditor editor) {
        this.editor = editor;
    }
}
