/*
 * Click handler that opens an image full screen. When the cache flag is set, it passes the cache
 * path to FeedHelper.openImage; otherwise it navigates the view's NavController to the fullscreen
 * image destination, with arguments built from the URL. The three values are fixed at
 * construction, and the activity is looked up from the clicked view's context on each click.
 */
package o;

import android.view.View;

import androidx.navigation.Navigation;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.fragments.feed.FullscreenImageFragment;
import com.prirero.android.helpers.FeedHelper;
import com.prirero.givdemo15.R;

import common.ViewExtensionsKt;

public final class FullscreenImageClickListener implements View.OnClickListener {
    private boolean fromCache;
    private String cachePath;
    private String imageUrl;

    @Override
    public final void onClick(View v) {
        boolean fromCache = this.fromCache;
        String cachePath = this.cachePath;
        String imageUrl = this.imageUrl;
        PrireRoActivity activity = ViewExtensionsKt.findActivity(v.getContext());
        // The click does nothing when the view is not inside a PrireRoActivity.
        if (activity != null) {
            if (fromCache) {
                FeedHelper.openImage(activity, cachePath);
            } else {
                // Navigation.findNavController throws IllegalStateException when no NavController
                // can be found for the view.
                Navigation.findNavController(v).navigate(R.id.to_fragment_fullscreen_image, FullscreenImageFragment.fullscreenArgs(imageUrl), null, null);
            }
        }
    }

    public FullscreenImageClickListener(boolean fromCache, String cachePath, String imageUrl) {
        this.fromCache = fromCache;
        this.cachePath = cachePath;
        this.imageUrl = imageUrl;
    }
}
