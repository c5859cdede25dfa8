/*
 * Raises the bottom margin held in shared layout params to a dimension resource plus the reported
 * bottom inset, using the margin's current value as the floor.
 */
package o;

import android.view.View;
import android.widget.FrameLayout;

public final class ExactBottomMarginListener implements ViewInsetsListener
{
    private ThumbnailContainer container;
    private FrameLayout.LayoutParams params;
    
    @Override
    public final ViewContainer onApplyWindowInsets(final View view, final ViewContainer viewContainer) {
        final ThumbnailContainer thumbnailContainer = this.container;
        final FrameLayout.LayoutParams params = this.params;
        // Because the floor is the existing margin it only grows: at 100 with 16 plus 48 it stays
        // 100. The params are changed in place and not reapplied to a view here.
        params.bottomMargin = Math.max((int)thumbnailContainer.getResources().getDimension(2131165747) + viewContainer.getBottomInset(), params.bottomMargin);
        return viewContainer;
    }
    
    public ExactBottomMarginListener(final ThumbnailContainer container, final FrameLayout.LayoutParams params) {
        this.container = container;
        this.params = params;
    }
}
