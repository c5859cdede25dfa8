/*
 * Keeps a thumbnail bar's bottom margin clear of the bottom inset: on each inset pass it
 * recomputes the margin from a dimension resource plus the inset, floored at a fixed minimum, and
 * reapplies the shared layout params to the bar.
 */
package o;

import android.view.View;
import android.widget.FrameLayout;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class BottomInsetMarginListener implements ViewInsetsListener
{
    private ThumbnailContainer container;
    private FrameLayout.LayoutParams params;
    private int minBottomMargin;
    private PdfStaticThumbnailBar thumbnailBar;
    
    @Override
    public final ViewContainer onApplyWindowInsets(final View view, final ViewContainer viewContainer) {
        final ThumbnailContainer thumbnailContainer = this.container;
        final FrameLayout.LayoutParams params = this.params;
        final int minBottomMargin = this.minBottomMargin;
        final PdfStaticThumbnailBar thumbnailBar = this.thumbnailBar;
        // Example: a 16px dimension and a 48px inset give 64; with minBottomMargin at 80 the
        // margin becomes 80.
        params.bottomMargin = Math.max((int)thumbnailContainer.getResources().getDimension(2131165747) + viewContainer.getBottomInset(), minBottomMargin);
        // Setting the params again makes the bar pick up the changed margin.
        thumbnailBar.setLayoutParams(params);
        return viewContainer;
    }
    
    public BottomInsetMarginListener(final ThumbnailContainer container, final FrameLayout.LayoutParams params, final int minBottomMargin, final PdfStaticThumbnailBar thumbnailBar) {
        this.container = container;
        this.params = params;
        this.minBottomMargin = minBottomMargin;
        this.thumbnailBar = thumbnailBar;
    }
}
