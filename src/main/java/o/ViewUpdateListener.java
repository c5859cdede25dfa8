/*
 * Callback told when a drawer view has been updated, receiving the view and its drawer.
 */
package o;

public interface ViewUpdateListener {
    void onViewUpdated(DrawerView drawerView, Drawer drawer);
}
