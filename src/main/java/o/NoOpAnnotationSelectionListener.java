package o;

/**
 * Ignores selection callbacks and lets each annotation selection go ahead, since the prepare hook
 * returns true.
 */
public class NoOpAnnotationSelectionListener implements AnnotationListeners.AnnotationSelectionListener {
    @Override
    public void onAnnotationSelected(DocumentAnnotation annotation, boolean fromUser) {
    }

    @Override
    public boolean onPrepareAnnotationSelection(AnnotationSelectionHandler listener, DocumentAnnotation annotation, boolean fromUser) {
        return true;
    }
}
