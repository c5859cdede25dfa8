package o;

import android.view.View;

import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.helpers.ThemeHelper;

/**
 * The view object of a CoreFragment's screen (o.LoadingScreen on the sync screen), a BaseView that keeps its
 * fragment and root view at hand: it themes the views and shows the progress; refresh() themes them again.
 */
public abstract class ScreenController extends BaseView {

    private final CoreFragment fragment;
    protected final View rootView;

    public ScreenController(CoreFragment fragment, View rootView) {
        super(fragment, rootView);
        this.fragment = fragment;
        this.rootView = rootView;
    }

    public CoreFragment getFragment() {
        return fragment;
    }

    /** The event's texts. */
    public Translations getLocalizer() {
        return fragment.getTrHelper();
    }

    public ThemeHelper getThemeHelper() {
        return fragment.getThemeHelper();
    }

    @Override
    public abstract void showProgress();

    @Override
    public abstract void applyTheme();

    /** The theme may have changed: the views take it again. */
    public void refresh() {
        applyTheme();
    }

    /** The views of a screen, looked up in its root view. */
    public static class BaseViewHolder extends BaseView.ViewHolder {
        public BaseViewHolder(View root) {
            super(root);
        }
    }
}
