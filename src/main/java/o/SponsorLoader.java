/*
 * A Runnable that shows the sponsor images listed under "sponsors.images" one at a time on the
 * loading screen's sponsors view. Each run advances an index and picks the image at that index
 * modulo the list size. It decodes and caches the image's bitmap on the calling thread, then posts
 * the layout and drawable update to the main looper. The width is a fraction of the shorter screen
 * side, the height keeps a 16:10 ratio, and the top margin places the image at the bottom of the
 * longer side.
 */
package o;

import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.widget.RelativeLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.helpers.ThemeHelper;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.NotImplementedException;

/**
 * Shows the next sponsor image on the loading screen each time it runs.
 */
public final class SponsorLoader implements Runnable {
    /**
     * Decoded drawables keyed by image index. The map grows to at most the number of images and is
     * never cleared.
     */
    private Map<Integer, BitmapDrawable> drawables;
    private LoadingScreen screen;
    private int index;
    private JsonNode config;

    public SponsorLoader(LoadingScreen loadingScreen, JsonNode jsonNode) {
        this.screen = loadingScreen;
        this.config = jsonNode;
        this.drawables = new HashMap<>();
        // Starting at -1 means the first run shows image 0.
        this.index = -1;
    }

    @Override
    public final void run() {
        DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
        // The index advances before any step can fail, so a failed image is simply passed over on
        // the next run.
        this.index++;
        Display defaultDisplay = this.screen.getFragment().getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        int width = point.x;
        int height = point.y;
        String asText = this.config.path("sponsors").path("margin_top").asText();
        if (!(asText == null || asText.isEmpty())) {
            CouchTyper.parseDimension(asText);
        }
        // Size the image from the shorter screen side.
        if (width > height) {
            int swap = height;
            height = width;
            width = swap;
        }
        // Example: a 1080 by 1920 phone gives width 864 (1080 × 0.8), height 540 (864 × 10 / 16)
        // and top margin 1380 (1920 − 540). A tablet uses 0.6 of the shorter side instead.
        int imageWidth = (int) (deviceInfo.isTablet() ? Math.round(width * 0.6) : Math.round(width * 0.8));
        int imageHeight = Math.round(imageWidth * 10.0f / 16.0f);
        int topMargin = Math.round(height - imageHeight);
        JsonNode path = this.config.path("sponsors").path("images");
        // An absent key yields a missing node of size 0, so having no images means the run does
        // nothing.
        if (path != null && path.size() != 0) {
            // With 3 images, runs one to five pick indices 0, 1, 2, 0, 1.
            int size = this.index % path.size();
            path.path(size);
            BitmapDrawable bitmapDrawable;
            try {
                if (path.get(size) == null) {
                    throw new NotImplementedException("We need to understand and fix this logic.");
                }
                if (!this.drawables.containsKey(size)) {
                    // Each image is read once, the first time it comes round, and kept for the next rounds.
                    this.drawables.put(size, new BitmapDrawable(this.screen.getFragment().getResources(),
                            ThemeHelper.getInstance().loadBitmap(path.get(size).asText())));
                }
                bitmapDrawable = this.drawables.get(size);
            } catch (Exception e) {
                // Any load failure is reported and this run shows nothing.
                ErrorReporter.report(e);
                return;
            }
            bitmapDrawable.setDither(true);
            // Views may only be changed on the main thread, so the layout update is posted there,
            // while the decoding above stays on the calling thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                // -2 is WRAP_CONTENT; the explicit size set below replaces it.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                layoutParams.width = imageWidth;
                layoutParams.height = imageHeight;
                layoutParams.setMargins(0, topMargin, 0, 0);
                // 14 is RelativeLayout.CENTER_HORIZONTAL.
                layoutParams.addRule(14);
                this.screen.viewHolder.sponsors.setLayoutParams(layoutParams);
                this.screen.viewHolder.sponsors.setImageDrawable(bitmapDrawable);
                this.screen.viewHolder.sponsors.setVisibility(0);
            });
        }
    }
}
