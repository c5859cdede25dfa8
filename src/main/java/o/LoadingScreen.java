/*
 * Controls a loading screen. It binds the layout's views, sets the localized loading text and
 * starts loading a splash background chosen for the device type. It then styles the views from the
 * theme's "instantiation_nav" section. applyTheme runs once in the constructor and again when the
 * background image finishes loading, so the styles and the loading view height are set both before
 * and after the image arrives. refresh repeats the background load after the base refresh. The
 * view holder is read by SponsorLoader to place sponsor images.
 */
package o;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.givdemo15.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class LoadingScreen extends ScreenController {

    /**
     * A single-thread scheduled executor created with each screen and left public so callers can
     * schedule work on it.
     */
    public ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    protected ViewHolder viewHolder;
    private Display display;

    public LoadingScreen(CoreFragment coreFragment, View mainLayout) {
        super(coreFragment, mainLayout);
        // The fragment must already be attached to an activity here. The display is kept so that
        // applyLoadingViewHeight can read the screen height later.
        this.display = getFragment().getActivity().getWindowManager().getDefaultDisplay();
        // The holder must exist before the text, background and theme steps below, because each of
        // them reads its views.
        if (this.viewHolder == null) {
            this.viewHolder = new ViewHolder(this.rootView);
        }
        this.viewHolder.textLoading.setText(getLocalizer().translate("general.loading_data"));
        loadBackground();
        applyTheme();
    }

    @Override
    public final void showProgress() {
        // 0 is View.VISIBLE.
        this.viewHolder.horizontalProgress.setVisibility(0);
    }

    public final void setLoadingText(String str) {
        this.viewHolder.textLoading.setText(str);
    }

    @Override
    public final void applyTheme() {
        JsonNode nav = getThemeHelper().getAppTheme().getNav("instantiation_nav");
        // Clears the splash's rendered flag before restyling.
        this.viewHolder.splash.setAlreadyRendered(false);
        Themer.styleText("title", this.viewHolder.textLoading, nav, null);
        Themer.styleProgress("progress_view", this.viewHolder.horizontalProgress, nav);
        Themer.styleView("loading_view", this.viewHolder.loadingView, nav);
        Themer.styleActivityIndicator("activity_indicator", this.viewHolder.progressLoading, nav);
        // The loading view height is derived from the display height; for example, a screen 1920
        // pixels tall passes 1920 to styleHeight.
        applyLoadingViewHeight();
        // The loading view is made visible (0 is View.VISIBLE) only after it has been styled and
        // sized.
        this.viewHolder.loadingView.setVisibility(0);
    }

    @Override
    public final void refresh() {
        super.refresh();
        // Reloading the background also runs applyTheme again when the image arrives, so the
        // styles follow the refreshed theme.
        loadBackground();
    }

    public final class ViewHolder extends ScreenController.BaseViewHolder {
        protected final TextView textLoading;
        public final ImageView sponsors;
        protected final LinearLayout loadingView;
        public final SplashView splash;
        protected final ProgressBar progressLoading;
        protected final HorizontalProgressView horizontalProgress;

        public ViewHolder(View view) {
            super(view);
            this.loadingView = (LinearLayout) view.findViewById(R.id.loading_view);
            this.splash = (SplashView) view.findViewById(R.id.splash);
            this.sponsors = (ImageView) view.findViewById(R.id.sponsors);
            this.progressLoading = (ProgressBar) view.findViewById(R.id.progress_loading);
            this.textLoading = (TextView) view.findViewById(R.id.text_loading);
            this.horizontalProgress = (HorizontalProgressView) view.findViewById(R.id.activation_horizontal_progress);
        }
    }

    // Loads the splash background for the device type; once loaded, the screen is themed and the progress shown.
    private void loadBackground() {
        String str = DeviceInfo.INSTANCE.isTablet() ? "background_tablet.png" : "background_phone.png";
        this.viewHolder.splash.setTag(R.id.animate_image, 200);
        ThemeHelper themeHelper = getThemeHelper();
        SplashView splash = this.viewHolder.splash;
        Runnable onLoaded = () -> {
            // The callback can arrive after the fragment has been detached. Without an activity,
            // theming and showing progress are skipped.
            if (getFragment().getActivity() == null) {
                return;
            }
            applyTheme();
            this.viewHolder.horizontalProgress.setVisibility(0);
        };
        // The splash view and the main handler are passed together with the callback that restyles
        // the screen once the image is loaded.
        themeHelper.loadImage(str, null, splash, themeHelper.mainHandler, onLoaded);
    }

    private void applyLoadingViewHeight() {
        JsonNode nav = getThemeHelper().getAppTheme().getNav("instantiation_nav");
        Point point = new Point();
        // getSize fills the point with the display size in pixels; only its height, y, is used.
        this.display.getSize(point);
        Themer.styleHeight("loading_view", this.viewHolder.loadingView, nav, point.y);
    }
}
