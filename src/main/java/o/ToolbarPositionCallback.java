package o;

import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

/**
 * Interface which can be implemented by any class which needs to react on the toolbar change
 * position.
 */

public interface ToolbarPositionCallback {

    /**
     * Called when toolbar position has been changed.
     *
     * @param toolbarManager   Layout change the positions belong to.
     * @param position         Current position.
     * @param originalPosition Original position of the toolbar.
     */
    void onPositionChanged(LayoutChange toolbarManager, ToolbarCoordinatorLayout.LayoutParams.Position position, ToolbarCoordinatorLayout.LayoutParams.Position originalPosition);

    /**
     * Called when toolbar was just attached.
     */
    void onAttached();

    /**
     * Called when toolbar was just detached.
     */
    void onDetached();

}
