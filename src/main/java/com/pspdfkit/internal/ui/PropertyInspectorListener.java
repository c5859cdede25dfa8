/*
 * Reacts to the property inspector being shown or removed by making the coordinator's views
 * non-interactive or interactive again and switching the toolbar layout's descendant focus policy.
 * The removal callback undoes each change the display callback makes.
 */
package com.pspdfkit.internal.ui;

import com.pspdfkit.internal.ViewStateController;
import com.pspdfkit.ui.inspector.PropertyInspector;

import inspector.PropertyInspectorHost;

class PropertyInspectorListener implements PropertyInspectorHost.LifecycleListener {
    /**
     * Coordinator whose views and toolbar layout both callbacks change; set once in the
     * constructor.
     */
    final PropertyInspectorCoordinator coordinator;

    PropertyInspectorListener(PropertyInspectorCoordinator propertyInspectorCoordinator) {
        this.coordinator = propertyInspectorCoordinator;
    }

    @Override
    public void onDisplayPropertyInspector(PropertyInspector propertyInspector) {
        ((ViewStateController) this.coordinator.views).setInteractive(false);
        // Block focus from reaching the toolbar's children while the inspector is shown.
        this.coordinator.toolbarCoordinatorLayout.setDescendantFocusability(393216);
    }

    /**
     * Left empty, so preparing the inspector changes no state.
     */
    @Override
    public void onPreparePropertyInspector(PropertyInspector propertyInspector) {
    }

    /**
     * Mirrors the display callback by restoring interaction and toolbar focus.
     */
    @Override
    public void onRemovePropertyInspector(PropertyInspector propertyInspector) {
        ((ViewStateController) this.coordinator.views).setInteractive(true);
        // Let the toolbar's children take focus again.
        this.coordinator.toolbarCoordinatorLayout.setDescendantFocusability(262144);
    }
}
