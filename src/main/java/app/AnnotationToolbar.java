/*
 * Toolbar contract for annotation work that extends ToolbarController. It covers audio recording
 * and playback, saving or deleting the selected annotation, binding and toggling an inspector
 * controller, opening an editor, and showing an edit's page position. It also exposes the PDF
 * configuration and annotation manager.
 */
package app;

import com.pspdfkit.configuration.PdfConfiguration;

public interface AnnotationToolbar extends ToolbarController {
    void startRecording();
    void stopRecording();

    void saveCurrentlySelectedAnnotation();
    void deleteCurrentlySelectedAnnotation();
    void toggleAnnotationInspector();

    void bindAnnotationInspectorController(AnnotationInspectorController controller);
    void unbindAnnotationInspectorController();

    void showEditedAnnotationPositionOnThePage(int pageIndex);

    boolean shouldDisplayPlayAudioButton();
    boolean shouldDisplayRecordAudioButton();
    boolean shouldDisplayPicker();

    Annotation getCurrentlySelectedAnnotation();

    void enterAudioRecordingMode();
    void enterAudioPlaybackMode();

    void showAnnotationEditor(Annotation toBeEdited);

    /**
     * Takes the annotation with its z-order position before and after the move.
     */
    void recordAnnotationZIndexEdit(Annotation annotationToEdit, int fromPosition, int toPosition);

    PdfConfiguration getConfiguration();
    AnnotationManager getAnnotationManager();
}
