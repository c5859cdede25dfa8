/*
 * Drives a property inspector for the annotation selected in a bound editing session. bind
 * attaches to the session, registers a mode listener and fills the inspector. Mode changes rebuild
 * its views through refreshInspector. Leaving editing mode or calling unbind hides the inspector.
 * The session field serves as the bound flag, and every refresh checks it.
 */
package app;

import android.content.Context;

import com.pspdfkit.internal.kk;
import com.pspdfkit.internal.x0;
import com.pspdfkit.ui.inspector.PropertyInspector;
import com.prirero.givdemo15.R;

import java.util.List;

public final class AnnotationEditingInspectorController extends InspectorControllerBase implements AnnotationEditingInspector {

	private final AnnotationEditingEvents.OnEditingModeChangeListener editingModeListener;
	private x0 viewFactory;
	private AnnotationEditingSession session;

	public AnnotationEditingInspectorController(Context context, InspectorHost inspectorHost) {
		super(context, inspectorHost);

		// The anonymous listener reaches the controller through owner, which its instance
		// initializer sets. Entering the mode takes no action here; changes refresh and exits
		// hide.
		editingModeListener = new AnnotationEditingEvents.OnEditingModeChangeListener() {
			private AnnotationEditingInspectorController owner;

			@Override
			public final void onEnterAnnotationEditingMode(AnnotationEditingSession editingSession) {
			}

			@Override
			public final void onChangeAnnotationEditingMode(AnnotationEditingSession editingSession) {
				owner.refreshInspector();
			}

			@Override
			public final void onExitAnnotationEditingMode(AnnotationEditingSession editingSession) {
				owner.hideInspector();
			}

			 {
				owner = AnnotationEditingInspectorController.this;
			}
		};
		getInspector().setId(R.id.pspdf__annotation_editing_inspector);
		getInspector().setCancelOnTouchOutside(true);
	}

	private void refreshInspector() {
		// All four conditions must hold. If the host cannot show the inspector, no session is
		// bound, nothing is selected or no factory exists yet, the inspector is hidden instead.
		if (super.canShowInspector() && session != null && session.getCurrentlySelectedAnnotation() != null && viewFactory != null) {
			getInspector().AudioAttributesCompatParcelizer();
			List views = viewFactory.b(session.getCurrentlySelectedAnnotation());
			// An annotation that yields no inspector views hides the inspector rather than showing
			// an empty panel.
			if (views.isEmpty()) {
				hideInspector();
			} else {
				getInspector().setInspectorViews(views, false);
				getInspector().setTitle(kk.a(session.getCurrentlySelectedAnnotation().AudioAttributesImplApi21Parcelizer()));
				return;
			}
		} else {
			hideInspector();
		}
	}

	@Override
	public final boolean isBound() {
		return session != null;
	}

	@Override
	public final boolean hasInspectorViews() {
		if (viewFactory != null && session != null && session.getCurrentlySelectedAnnotation() != null && viewFactory.c(session.getCurrentlySelectedAnnotation())) {
			return true;
		}
		return false;
	}

	@Override
	public final void onPreparePropertyInspector(PropertyInspector propertyinspector) {
		super.onPreparePropertyInspector(propertyinspector);
		refreshInspector();
	}

	@Override
	public final void unbind() {
		// On an unbound controller this only hides the inspector. The listener removal undoes the
		// add made in bind.
		if (session != null) {
			session.getAnnotationManager().removeOnAnnotationEditingModeChangeListener(editingModeListener);
			session.unbindAnnotationInspectorController();
			session = null;
		}
		hideInspector();
	}

	@Override
	public final void bind(AnnotationEditingSession editingSession) {
		// Unbinding first drops any earlier session and its listener, so rebinding never leaves
		// two sessions attached to this controller.
		unbind();
		session = editingSession;
		viewFactory = new x0(editingSession);
		editingSession.bindAnnotationInspectorController(this);
		editingSession.getAnnotationManager().addOnAnnotationEditingModeChangeListener(editingModeListener);
		refreshInspector();
		updateInspector();
	}
}
