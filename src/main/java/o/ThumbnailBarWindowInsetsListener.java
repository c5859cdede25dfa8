/*
 * Platform WindowInsets version of the thumbnail bar inset forwarding: each pass goes to
 * ThumbnailContainer.applyWindowInsets with the bar, and the insets it returns are handed back to
 * the view.
 */
package o;

import android.view.View;
import android.view.WindowInsets;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class ThumbnailBarWindowInsetsListener implements View.OnApplyWindowInsetsListener
{
    private PdfStaticThumbnailBar thumbnailBar;
    
    @Override
    public final WindowInsets onApplyWindowInsets(final View view, final WindowInsets windowInsets) {
        return ThumbnailContainer.applyWindowInsets(this.thumbnailBar, windowInsets);
    }
    
    public ThumbnailBarWindowInsetsListener(final PdfStaticThumbnailBar thumbnailBar) {
        this.thumbnailBar = thumbnailBar;
    }
}
