/*
 * Action mode that draws its title, subtitle and custom view on a ContextBarView and keeps its
 * menu in a MenuBuilder whose callbacks come back to this object. Menu selections go to the
 * callback's onItemClicked, while invalidate and menu-mode changes re-run onPrepare. finish
 * reports onDestroy once. The title and subtitle getters read the toolbar's fields rather than
 * local state.
 */
package o;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import java.lang.ref.WeakReference;

public final class ToolbarActionMode extends ActionModeBase implements MenuBuilder.Callback {

    private Context context;
    private ContextBarView toolbar;
    private ActionModeBase.Callback callback;
    private MenuBuilder menu;
    private boolean finished;

    /**
     * Held weakly so this mode does not keep a removed view alive. getCustomView returns null once
     * the view is collected.
     */
    private WeakReference<View> customViewRef;

    public ToolbarActionMode(Context context, ContextBarView toolbar, ActionModeBase.Callback callback) {
        this.context = context;
        this.toolbar = toolbar;
        this.callback = callback;
        MenuBuilder menuBuilder = new MenuBuilder(toolbar.getContext());
        menuBuilder.defaultShowAsAction = 1;
        menu = menuBuilder;
        // Registering this object routes selection and mode-change events from the menu to the two
        // callback methods at the end of the class.
        menu.setCallback(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        toolbar.setTitle(title);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        toolbar.setSubtitle(subtitle);
    }

    @Override
    public void setTitleRes(int resId) {
        setTitle(context.getString(resId));
    }

    @Override
    public void setSubtitleRes(int resId) {
        setSubtitle(context.getString(resId));
    }

    @Override
    public void setTitleOptionalHint(boolean titleOptional) {
        super.setTitleOptionalHint(titleOptional);
        toolbar.setTitleOptional(titleOptional);
    }

    @Override
    public boolean isTitleOptional() {
        // Reads the toolbar's flag, so the value reflects what setTitleOptionalHint passed on to
        // the toolbar.
        return toolbar.titleOptional;
    }

    @Override
    public void setCustomView(View view) {
        toolbar.setCustomView(view);
        customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public void invalidate() {
        callback.onPrepare(this, menu);
    }

    @Override
    public void finish() {
        // The flag is never cleared, so onDestroy runs at most once for this instance even if
        // finish is called again.
        if (finished) {
            return;
        }
        finished = true;
        callback.onDestroy(this);
    }

    @Override
    public Menu getMenu() {
        return menu;
    }

    @Override
    public CharSequence getTitle() {
        return toolbar.title;
    }

    @Override
    public CharSequence getSubtitle() {
        return toolbar.subtitle;
    }

    @Override
    public View getCustomView() {
        return customViewRef != null ? customViewRef.get() : null;
    }

    @Override
    public MenuInflater getMenuInflater() {
        return new CompatMenuInflater(toolbar.getContext());
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return callback.onItemClicked(this, item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        callback.onPrepare(this, this.menu);
        // The menu is prepared before the overflow opens, so the overflow shows the updated items.
        toolbar.showOverflowMenu();
    }
}
