/*
 * Sizes an ImageView so its drawable's aspect ratio is kept within the space the parent offers;
 * when there is no drawable, the normal ImageView measurement applies.
 */
package app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
    public AspectRatioImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onMeasure(int i, int i2) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int size = MeasureSpec.getSize(i);
            int size2 = MeasureSpec.getSize(i2);
            int drawableWidth = MeasureSpec.getSize(drawable.getIntrinsicWidth());
            int drawableHeight = MeasureSpec.getSize(drawable.getIntrinsicHeight());
            double imageWidth = (double) drawableWidth;
            double imageHeight = (double) drawableHeight;
            double measuredWidth = (double) size;
            double measuredHeight = (double) size2;
            // Fit the drawable's aspect ratio into the available space.
            if (imageWidth / imageHeight < measuredWidth / measuredHeight) {
                measuredWidth = (((float) size2) / drawableHeight) * imageWidth;
            } else {
                measuredHeight = (((float) size) / drawableWidth) * imageHeight;
            }
            // Rounding instead of truncating turns a computed 499.6 into 500 rather than 499.
            super.setMeasuredDimension((int) Math.round(measuredWidth), (int) Math.round(measuredHeight));
            return;
        }
        super.onMeasure(i, i2);
    }
}
