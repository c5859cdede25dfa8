/*
 * Binds a loading screen's views and styles them from the theme for a navigation document. The
 * constructor builds a ViewHolder over the root ViewGroup. It then applies container, title,
 * subtitle and button styles from the document's theme node. A progress style from the default
 * theme is applied only when the fragment is indeterminate. The show and hide methods toggle the
 * visibility of the two progress bars; the indeterminate bar is null-checked because its lookup
 * may find nothing.
 */
package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.button.MaterialButton;
import com.prirero.android.fragments.LoadingFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.givdemo15.R;

import java.text.NumberFormat;

public class LoadingFragmentController {

    public final LoadingFragment fragment;
    private final NavDoc doc;

    public final ViewHolder views;

    public final class ViewHolder {
        public ViewHolder(ViewGroup view) {

            // definite_circle_bar must exist in the layout: it is dereferenced right away to reset
            // progress to 0, with no null check.
            this.definiteCircleBar = (ProgressBar) view.findViewById(R.id.definite_circle_bar);
            this.group = view;
            this.definiteCircleBar.setProgress(0);
            title = (TextView) view.findViewById(R.id.loading_title);
            progressText = (TextView) view.findViewById(R.id.progress_text);
            cancelButton = (MaterialButton) view.findViewById(R.id.cancel_button);
            loadingProgressBar = (ProgressBar) view.findViewById(R.id.loading_progressBar);
        }

        protected final ViewGroup group;
        protected final ProgressBar definiteCircleBar;
        public final TextView title;
        final TextView progressText;
        public final MaterialButton cancelButton;
        protected final ProgressBar loadingProgressBar;
    }

    public LoadingFragmentController(LoadingFragment loadingFragment, NavDoc nav, ViewGroup v) {
        Translations.getInstance().getString("downloading_nav.downloaded");
        Translations.getInstance().getString("downloading_nav.of");
        NumberFormat format = NumberFormat.getInstance();
        this.fragment = loadingFragment;
        this.doc = nav;
        format.setMaximumFractionDigits(1);
        format.setMinimumFractionDigits(1);
        views = new ViewHolder(v);
        // Theme node chosen for this NavDoc; the same node feeds the four style calls below.
        JsonNode navDefault = ThemeHelper.getInstance().getTheme().getNav(doc);
        Themer.applyContainerStyle("content_view", views.group, navDefault, null);
        Themer.applyTextStyle("title", views.title, navDefault, null);
        Themer.applyTextStyle("subtitle", views.progressText, navDefault, null);
        Themer.applyButtonStyle("button", views.cancelButton, navDefault);
        if (fragment.isIndeterminate()) {
            // In the indeterminate case the theme's default node replaces the document's node, so
            // the progress bar is styled from the defaults.
            navDefault = ThemeHelper.getInstance().getTheme().getDefault();
            Themer.applyProgressStyle("navigation_bar", views.loadingProgressBar, navDefault);
        }
    }

    public final void showLoadingProgressBar() {
        // Null when the layout has no loading_progressBar; then showing and hiding do nothing.
        if (views.loadingProgressBar != null) {
            views.loadingProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public final void hideLoadingProgressBar() {
        if (views.loadingProgressBar != null) {
            views.loadingProgressBar.setVisibility(View.GONE);
        }
    }

    public final void showDefiniteCircleBar() {
        views.definiteCircleBar.setVisibility(View.VISIBLE);
    }

    public final void hideDefiniteCircleBar() {
        views.definiteCircleBar.setVisibility(View.GONE);
    }
}
