package o;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * Base class for a view that represents a menu item.
 * <p>
 * Implementors provide the view through createView.
 */
public abstract class MenuItemView {

    /**
     * Listener registered through setItemListener.
     */
    public interface ItemListener {
        void onEvent();
    }

    /**
     * Listener registered through setActionListener.
     */
    public interface ActionListener {
    }

    private final Context context;
    private ItemListener itemListener;
    private ActionListener actionListener;

    public MenuItemView(Context context) {
        this.context = context;
    }

    /**
     * @return View representing the menu item.
     */
    public abstract View createView();

    /**
     * @param item MenuItem that is displayed.
     * @return view that will be set to the given menu item,
     * default implementation calls createView.
     */
    public View getItemView(MenuItem item) {
        return createView();
    }

    public boolean shouldHideIcon() {
        return false;
    }

    public boolean isVisible() {
        return true;
    }

    public boolean isCollapsible() {
        return false;
    }

    public boolean isEmpty() {
        return false;
    }

    public void onSubMenuChanged(SubMenu menu) {
    }

    /**
     * Sets the item listener.
     *
     * @param listener The listener to be notified.
     */
    public void setItemListener(ItemListener listener) {
        this.itemListener = listener;
    }

    /**
     * Sets the action listener.
     *
     * @param actionListener The listener to be notified.
     */
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Clears all registered listeners.
     */
    public void clearListeners() {
        this.itemListener = null;
        this.actionListener = null;
    }
}
