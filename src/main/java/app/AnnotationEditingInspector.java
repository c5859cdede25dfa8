/*
 * Inspector controller contract: bind to or unbind from an editing session, and save or restore
 * its state.
 */
package app;

import android.os.Bundle;

public interface AnnotationEditingInspector extends InspectorController {

	void bind(AnnotationEditingSession session);

	void restoreState(Bundle bundle);

	void saveState(Bundle bundle);

	void unbind();
}
