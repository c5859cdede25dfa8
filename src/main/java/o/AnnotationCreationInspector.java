/*
 * Drives the property inspector shown while an annotation is being created. bindController stores
 * a CreationModeController, builds a t0 provider from it and registers a listener on its
 * annotation manager. After that, mode changes refresh the inspector and leaving creation mode
 * hides it. Each refresh asks the provider for the InspectorView list of the active tool and
 * variant, then either shows those views with a title or hides the inspector. unbindController
 * removes the listener and clears the controller and provider fields, which the other methods
 * read.
 */
package o;

import android.content.Context;

import com.pspdfkit.internal.kk;
import com.pspdfkit.internal.s0;
import com.pspdfkit.internal.t0;
import com.pspdfkit.ui.inspector.PropertyInspector;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.prirero.givdemo15.R;

import java.util.List;

public final class AnnotationCreationInspector extends InspectorControllerBase implements CreationInspectorController {

    /**
     * Created once per inspector, so the same instance added in bindController can be removed
     * again in unbindController.
     */
    private final AnnotationModeManager.CreationModeListener creationModeListener =
            new AnnotationModeManager.CreationModeListener() {
                @Override
                public void onChangeAnnotationCreationMode(CreationModeController modeController) {
                    updateInspector();
                }

                @Override
                public void onEnterAnnotationCreationMode(CreationModeController modeController) {
                }

                @Override
                public void onExitAnnotationCreationMode(CreationModeController modeController) {
                    hideInspector();
                }
            };

    private t0 provider;

    private CreationModeController controller;

    /**
     * Built once in the constructor and handed to the property inspector on every refresh that
     * shows views.
     */
    private final PropertyInspector.RemoteActionCompatParcelizer inspectorListener;

    public AnnotationCreationInspector(Context context, InspectorCoordinator coordinatorLayoutDelegate) {
        super(context, coordinatorLayoutDelegate);

        getPropertyInspector().setId(R.id.pspdf__annotation_creation_inspector);

        inspectorListener = new s0(context, null);
    }

    private void updateInspector() {
        // Hides the inspector unless the base class reports it ready and the controller, active
        // tool, active variant and provider are all present; an empty view list from the provider
        // also hides it rather than showing an empty panel.
        if (super.isReadyToShow()) {
            if (controller != null && controller.getActiveAnnotationTool() != null
                    && controller.getActiveAnnotationToolVariant() != null && provider != null) {
                List<InspectorView> list =
                        provider.a(controller.getActiveAnnotationTool(), controller.getActiveAnnotationToolVariant());
                if (list.isEmpty()) {
                    hideInspector();
                } else {
                    getPropertyInspector().read(inspectorListener);
                    getPropertyInspector().setInspectorViews(list, true);
                    PropertyInspector inspector = getPropertyInspector();
                    AnnotationTool activeTool = controller.getActiveAnnotationTool();
                    // The eraser and the two instant comment tools use fixed string resource ids,
                    // and any other tool takes its title id from kk.a applied to its access$001
                    // value.
                    inspector.setTitle(activeTool == AnnotationTool.ERASER ? 2132017455
                            : activeTool != AnnotationTool.INSTANT_COMMENT_MARKER
                            && activeTool != AnnotationTool.INSTANT_HIGHLIGHT_COMMENT
                            ? kk.a(activeTool.access$001) : 2132017460);
                }
            } else {
                hideInspector();
            }
        } else {
            hideInspector();
        }
    }

    @Override
    public final boolean isBound() {
        return controller != null;
    }

    @Override
    public final boolean hasInspectorContent() {
        // Unlike updateInspector, the variant is not null-checked here and is passed to provider.b
        // as it is.
        return this.provider != null && controller != null && controller.getActiveAnnotationTool() != null &&
                this.provider.b(controller.getActiveAnnotationTool(), controller.getActiveAnnotationToolVariant());
    }

    @Override
    public final void onPreparePropertyInspector(PropertyInspector propertyInspector) {
        super.onPreparePropertyInspector(propertyInspector);
        updateInspector();
    }

    @Override
    public final void unbindController() {
        if (controller != null) {
            controller.getAnnotationManager().removeOnAnnotationCreationModeChangeListener(creationModeListener);
            controller.unbindAnnotationInspectorController();
            controller = null;
        }
        // Runs even when nothing is bound, so a second call only hides the inspector again.
        this.provider = null;
        hideInspector();
    }

    @Override
    public final void bindController(CreationModeController controller) {
        // Unbinding first drops the listener and inspector binding of any previous controller; the
        // fields are set before the listener is registered and the refresh runs, since both read
        // them.
        unbindController();
        this.controller = controller;
        this.provider = new t0(controller);
        controller.bindAnnotationInspectorController(this);
        controller.getAnnotationManager().addOnAnnotationCreationModeChangeListener(creationModeListener);
        updateInspector();
        onControllerBound();
    }
}
