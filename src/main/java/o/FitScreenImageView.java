/*
 * Shows a drawable scaled to cover the whole device display. Both a new frame and a new drawable
 * trigger the fit, but only until it has succeeded once. When there is no drawable yet, the flag
 * stays false, so the next call tries again. Calling setAlreadyRendered(false) allows one more
 * fit.
 */
package o;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import androidx.appcompat.widget.AppCompatImageView;

public class FitScreenImageView extends AppCompatImageView {
    private boolean alreadyRendered;

    public FitScreenImageView(Context context) {
        this(context, (AttributeSet) null, 0);
    }

    public FitScreenImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FitScreenImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.alreadyRendered = false;
    }

    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        if (!this.alreadyRendered) {
            fitToScreen();
        }
        return super.setFrame(left, top, right, bottom);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (!this.alreadyRendered) {
            fitToScreen();
        }
    }

    /**
     * Passing false makes the next frame change or drawable change fit again. Passing true
     * suppresses fitting altogether.
     */
    public void setAlreadyRendered(boolean alreadyRendered) {
        this.alreadyRendered = alreadyRendered;
    }

    // Scales the drawable so that it covers the whole display, centered on it.
    private void fitToScreen() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            Matrix matrix = new Matrix();
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            // The size used is the whole display, not this view's own bounds.
            Display defaultDisplay = ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            int screenWidth = point.x;
            int screenHeight = point.y;
            // Taking the larger ratio makes the image cover the display. Example: a 1000x500
            // drawable on a 1080x1920 display gives max(3.84, 1.08) = 3.84. The image becomes
            // 3840x1920 and spans x from -1380 to 2460 after centering.
            float max = Math.max(((float) screenHeight) / ((float) intrinsicHeight), ((float) screenWidth) / ((float) intrinsicWidth));
            // The drawable's center is moved to the origin first, so that scaling about (0,0)
            // keeps it centered.
            matrix.setTranslate(((float) (-intrinsicWidth)) / 2.0f, ((float) (-intrinsicHeight)) / 2.0f);
            matrix.postScale(max, max, 0.0f, 0.0f);
            matrix.postTranslate(((float) screenWidth) / 2.0f, ((float) screenHeight) / 2.0f);
            setImageMatrix(matrix);
            this.alreadyRendered = true;
        }
    }
}
