/*
 * A progress bar built from a layout with one child view. The child's width is the fraction of
 * progress within min..max. A progress value set before layout is stored and applied at the next
 * draw. The child's height is matched to the bar's height after the first layout pass.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.givdemo15.R;

public class ProgressBarView extends RelativeLayout {
    /**
     * The filled part of the bar, whose width shows the progress.
     */
    View progressView;
    private int maxValue = 100;
    private int minValue = 0;
    /**
     * -1 means that no value is waiting.
     */
    private int pendingProgress = -1;

    public ProgressBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Color.parseColor("#1E88E5");
        this.progressView = new View(getContext());
        // Starts at 1x1 so that layout params exist for setProgress and the posted task to change.
        this.progressView.setLayoutParams(new RelativeLayout.LayoutParams(1, 1));
        this.progressView.setBackgroundResource(R.drawable.background_progress);
        addView(this.progressView);
        // The background is taken in this order: a resource reference read as a color, then a raw
        // integer value, then the default blue.
        int attributeResourceValue = attributeSet.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);
        if (attributeResourceValue != -1) {
            setBackgroundColor(getResources().getColor(attributeResourceValue));
        } else {
            int attributeIntValue = attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background", -1);
            if (attributeIntValue != -1) {
                setBackgroundColor(attributeIntValue);
            } else {
                setBackgroundColor(Color.parseColor("#1E88E5"));
            }
        }
        // min and max come from the app namespace and default to 0 and 100.
        this.minValue = attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "min", 0);
        this.maxValue = attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "max", 100);
        attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "progress", this.minValue);
        // The minimum height is 3dp converted to pixels.
        setMinimumHeight(CouchTyper.toFloatOrNull(Float.valueOf(util.DisplayUtils.dpToPx(3.0f))).intValue());
        final ProgressBarView progressBarView = this;
        // Posted so that it runs once the bar has a measured height.
        post(new Runnable() {
            @Override
            public final void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressBarView.progressView.getLayoutParams();
                layoutParams.height = progressBarView.getHeight();
                progressBarView.progressView.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int pending = this.pendingProgress;
        if (pending != -1) {
            // setProgress clears the pending value only if the width is no longer 0; otherwise it
            // stays queued for the next draw.
            setProgress(pending);
        }
    }

    /**
     * This does not resize the current fill; the new bound applies on the next setProgress.
     */
    public void setMax(int max) {
        this.maxValue = max;
    }

    public void setMin(int min) {
        this.minValue = min;
    }

    public void setProgress(int progress) {
        // Not laid out yet: apply on the next draw.
        if (getWidth() == 0) {
            this.pendingProgress = progress;
            return;
        }
        int max = this.maxValue;
        // Clamps the value to max first, then to min.
        if (progress > max) {
            progress = max;
        }
        int min = this.minValue;
        if (progress < min) {
            progress = min;
        }
        // Example: min 0, max 200, progress 50 on a 400 px bar gives 400 * 0.25 = 100 px,
        // truncated toward zero.
        double offset = (double) (progress - min);
        // When max equals min, 0.0/0.0 is NaN and the cast gives a width of 0.
        double range = (double) (max - min);
        int width = (int) (((double) getWidth()) * (offset / range));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.progressView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = getHeight();
        this.progressView.setLayoutParams(layoutParams);
        this.pendingProgress = -1;
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    /**
     * Relies on the child background being the layer drawable set in the constructor, with a
     * gradient layer under shape_background. Any other background fails the casts.
     */
    public void setProgressColor(int color) {
        ((GradientDrawable) ((LayerDrawable) this.progressView.getBackground()).findDrawableByLayerId(R.id.shape_background)).setColor(color);
    }
}
