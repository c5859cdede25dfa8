/*
 * Base for views bound to a CoreFragment and a root View. Messages become snackbars, shown through
 * the "bottom_navigation" fragment when bottom navigation applies and that fragment is visible,
 * otherwise directly on the root view. navigate renders each event's target as a template and runs
 * the resulting function against the fragment. clearReferences drops the fragment and view, so the
 * methods that use them must not be called after it.
 */
package app;


import o.AppConfig;
import o.AppStateHolder;
import o.Logger;
import o.StateHolder;
import o.TemplateRenderer;
import common.FunctionFactory;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.prirero.android.bottombar.BottomNavigationNavFragment;
import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.fragments.NavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.util.List;

public abstract class CoreFragmentView {
    protected static final String TAG = "CoreFragmentView";
    public final ThemeHelper themeHelper = ThemeHelper.getInstance();
    protected final StateHolder stateHolder = AppStateHolder.INSTANCE;
    public View view;

    private CoreFragment fragment;

    public CoreFragmentView(CoreFragment coreFragment, View nonFragmentView) {
        this.fragment = coreFragment;
        this.view = nonFragmentView;
        if (this.view != null) {
            // A clickable root view handles touches itself instead of letting them pass to views
            // beneath it.
            this.view.setClickable(true);
        }
    }

    public final void showMessage(final String message, final int duration) {
        showSnackbar(message, duration, null);
    }

    private void showSnackbar(final String message, final int duration, final BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
        if (!fragment.isVisible()) { // only show while the fragment is visible
            return;
        }

        if (hasBottomNavigation()) {
            // The lookup uses the activity's fragment manager because the bottom navigation
            // fragment sits outside this fragment.
            final BottomNavigationNavFragment bottomNavigationFragment = (BottomNavigationNavFragment) getFragment().getActivityFragmentManager().findFragmentByTag("bottom_navigation");
            // If the fragment is missing or hidden, control falls through to a snackbar on this
            // view.
            if (bottomNavigationFragment != null && bottomNavigationFragment.isVisible()) {
                bottomNavigationFragment.displaySnackbar(message, duration, callback);
                return;
            }
        }

        // Fallback to hosting a new snackbar
        final Snackbar snackbar = Snackbar.make(view, message, duration);
        if (callback != null) {
            snackbar.addCallback(callback);
        }
        snackbar.show();
    }

    private boolean hasBottomNavigation() {
        // Bottom navigation applies unless AppConfig disables it or the fragment is a NavFragment
        // whose document is fullscreen.
        return (!AppConfig.INSTANCE.isBottomNavigationDisabled() && !(getFragment() instanceof NavFragment && ((NavFragment) getFragment()).getNavDoc().isFullscreen()));
    }

    /**
     * Empty hooks for subclasses to override.
     */
    public void onShow() {
    }

    protected void onHide() {
    }

    public void onRefresh() {
    }

    /**
     * Events run in list order; a failure in rendering or executing one is logged and the loop
     * goes on to the next event.
     */
    protected final void navigate(List<NavEvent> navEvents, RenderValues data) {
        for (NavEvent event : navEvents) {
            try {
                // The event target is a template filled in from data before being parsed into a
                // function.
                String target = TemplateRenderer.render(event.getTarget(), data);
                FunctionFactory.fromString(target, false).build().execute(fragment);
            } catch (Exception e) {
                Logger.error(TAG, "Unable to execute nav event: " + event.getTarget(), e);
            }
        }
    }

    public final ThemeHelper getThemeHelper() {
        return themeHelper;
    }

    public final StateHolder getStateHolder() {
        return stateHolder;
    }

    public final View getView() {
        return view;
    }

    public CoreFragment getFragment() {
        return fragment;
    }

    protected final FragmentManager parentFragmentManager() {
        return fragment.getParentFragmentManager();
    }

    protected final FragmentManager childFragmentManager() {
        return fragment.getChildFragmentManager();
    }

    /**
     * After this call, view is null and fragment is null, so showMessage and the fragment-manager
     * helpers would fail.
     */
    public void clearReferences() {
        fragment = null;
        view = null;
    }

    /**
     * Keeps the root view of one item so subclasses can find its child views.
     */
    public static abstract class ViewHolder {
        public final View itemView;

        public ViewHolder(View rootView) {
            this.itemView = rootView;
        }
    }
}
