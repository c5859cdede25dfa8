package o;

import android.os.Bundle;

/**
 * Inspector controller for annotation creation mode, with Bundle-based saving and restoring of its
 * state.
 */
public interface CreationInspectorController extends InspectorController {

    /**
     * Unbinds the current annotation creation controller and hides the inspector.
     */
    void unbindController();

    /**
     * Binds an annotation creation controller.
     */
    void bindController(CreationModeController controller);

    void restoreState(Bundle savedInstanceState);

    void saveState(Bundle outState);
}
