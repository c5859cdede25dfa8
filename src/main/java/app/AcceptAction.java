/*
 * Consumer that ignores its argument and reports acceptance of the stored editor to EditorHost.
 */
package app;

public final class AcceptAction implements ThrowingConsumer {

    private Editor editor;

    public AcceptAction(Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void accept(Object s) throws Exception {
        EditorHost.onItemAccepted(editor);
    }
}
