/*
 * Forwards each inset pass for a thumbnail bar to ThumbnailContainer.applyViewInsets and returns
 * whatever that call returns, so the inset handling lives in one static method.
 */
package o;

import android.view.View;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class ThumbnailBarViewInsetsListener implements ViewInsetsListener
{
    private PdfStaticThumbnailBar thumbnailBar;
    
    @Override
    public final ViewContainer onApplyWindowInsets(final View view, final ViewContainer viewContainer) {
        return ThumbnailContainer.applyViewInsets(this.thumbnailBar, viewContainer);
    }
    
    public ThumbnailBarViewInsetsListener(final PdfStaticThumbnailBar thumbnailBar) {
        this.thumbnailBar = thumbnailBar;
    }
}
