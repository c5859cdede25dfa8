/*
 * Runnable that applies a stored Drawable as a MenuItem's icon when run.
 */
package o;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

public final class MenuIconSetter implements Runnable {
    private Drawable icon;
    private MenuItem menuItem;

    @Override // java.lang.Runnable
    public final void run() {
        Drawable drawable = this.icon;
        MenuItem menuItem = this.menuItem;
        // A null drawable leaves the item's current icon unchanged instead of clearing it.
        if (drawable != null) {
            menuItem.setIcon(drawable);
        }
    }

    public MenuIconSetter(Drawable drawable, MenuItem menuItem) {
        this.icon = drawable;
        this.menuItem = menuItem;
    }
}
