/*
 * Sets the view's left and right padding from the window insets, zeroes top and bottom padding,
 * and returns the consumed insets.
 */
package o;

import android.view.View;

public final class InsetsPaddingListener implements ViewInsetsListener {
    private PaddedView paddedView;

    public InsetsPaddingListener(PaddedView paddedView) {
        this.paddedView = paddedView;
    }

    @Override
    public final ViewContainer onApplyWindowInsets(View view, ViewContainer viewContainer) {
        this.paddedView.setPadding(viewContainer.getLeftInset(), 0, viewContainer.getRightInset(), 0);
        return viewContainer.consumeInsets();
    }
}
