/*
 * Platform-insets counterpart of the inset margin logic: it sets the thumbnail bar's bottom margin
 * to a dimension resource plus the bottom mandatory system gesture inset, never below a fixed
 * minimum, and reapplies the params to the bar.
 */
package o;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class BottomInsetMarginWindowListener implements View.OnApplyWindowInsetsListener
{
    private ThumbnailContainer container;
    private FrameLayout.LayoutParams params;
    private int minBottomMargin;
    private PdfStaticThumbnailBar bar;
    
    @Override
    public final WindowInsets onApplyWindowInsets(final View view, final WindowInsets windowInsets) {
        final View containerView = this.container;
        final ViewGroup.MarginLayoutParams marginParams = this.params;
        final int minBottomMargin = this.minBottomMargin;
        final View barView = this.bar;
        // getMandatorySystemGestureInsets needs API 29 or later; for example 16px plus a 20px
        // gesture inset gives 36, which is raised to minBottomMargin when that is larger.
        marginParams.bottomMargin = Math.max((int)containerView.getResources().getDimension(2131165747) + windowInsets.getMandatorySystemGestureInsets().bottom, minBottomMargin);
        barView.setLayoutParams(marginParams);
        // The insets are passed back unchanged rather than consumed.
        return windowInsets;
    }
    
    public BottomInsetMarginWindowListener(final ThumbnailContainer container, final FrameLayout.LayoutParams params, final int minBottomMargin, final PdfStaticThumbnailBar bar) {
        this.container = container;
        this.params = params;
        this.minBottomMargin = minBottomMargin;
        this.bar = bar;
    }
}
