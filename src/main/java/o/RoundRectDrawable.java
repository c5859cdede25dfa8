/*
 * Drawable that paints a highlight as rounded rectangles, one for each rect in the model's region.
 * updateMatrix maps those rects to screen space, picks a shared corner radius, and unions the
 * results into the bounds. draw pulses once, then fills each rect with a multiply paint and, when
 * hasStroke is set, outlines it with an overlay paint. The package-private sizing fields are read
 * by updateMatrix, so they need their values before it runs.
 */
package o;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

final class RoundRectDrawable extends MatrixDrawable {

    /**
     * Scratch rect shared by all instances and reused for each rect in draw, so no rect is
     * allocated while drawing.
     */
    private static final RectF TMP_RECT = new RectF();
    static final Paint fillPaint;
    static final Paint strokePaint;
    final boolean hasStroke;
    /**
     * Holds one screen-space rect per region rect. It is sized at construction, and updateMatrix
     * indexes it with the same i as the region list.
     */
    private final List<RectF> rects;
    private final HighlightInfo model;
    int defaultPadding;
    int notePadding;
    int size;
    float inset;
    private float cornerRadius;
    int minSize;
    int maxSize;
    float heightRatio;
    int pulseInset;
    private boolean animate;

    RoundRectDrawable(HighlightInfo model, boolean hasStroke) {
        this.model = model;
        // The one-time pulse is enabled only for stroked highlights.
        this.animate = hasStroke;
        this.hasStroke = hasStroke;
        rects = new ArrayList<>(model.region.rects.size());
        for (int i = 0; i < model.region.rects.size(); i++) {
            rects.add(new RectF());
        }
    }

    @Override
    public final void updateMatrix(Matrix matrix) {
        super.updateMatrix(matrix);
        cornerRadius = minSize;
        RectF rectF = new RectF();
        for (int i = 0; i < model.region.rects.size(); i++) {
            RectF rectF2 = rects.get(i);
            rectF.set(model.region.rects.get(i));
            if (model.annotation != null) {
                // Widens the rect by the padding horizontally and shrinks it by the same amount
                // vertically.
                rectF.inset(-notePadding, notePadding);
            } else {
                rectF.inset(-defaultPadding, defaultPadding);
            }
            rectF2.set(rectF);
            matrix.mapRect(rectF2);
            // Note annotations become a square centered on the mapped rect. For example, size 24
            // and notePadding 4 give a half-side of 12+4=16, so the square is 32x32.
            if (model.annotation != null && model.annotation.getType() == com.pspdfkit.annotations.AnnotationType.NOTE) {
                int i2 = size / 2;
                int i3 = notePadding;
                rectF2.set(rectF2.centerX() - (float) (i2 + i3), rectF2.centerY() - (float) (i2 + i3), rectF2.centerX() + (float) (i2 + i3), rectF2.centerY() + (float) (i2 + i3));
            }
            // The radius is the largest across all rects, each clamped between minSize and
            // maxSize. For example, with minSize 4, maxSize 12 and heightRatio 0.25, a height of
            // 40 gives 10, while a height of 80 caps at 12.
            cornerRadius = Math.max(cornerRadius,
                    Math.max(minSize,
                    Math.min(rectF2.height() * heightRatio, (float) maxSize)));
            // Left and top are truncated by the int cast, and right and bottom are rounded up, so
            // the bounds cover the fractional edges for non-negative coordinates.
            int floor = (int) rectF2.left;
            int floor2 = (int) rectF2.top;
            int ceil = (int)Math.ceil(rectF2.right);
            int ceil2 = (int)Math.ceil(rectF2.bottom);
            // The first rect replaces any earlier bounds, and later rects are unioned into them.
            if (i == 0) {
                getBounds().set(floor, floor2, ceil, ceil2);
            } else {
                getBounds().union(floor, floor2, ceil, ceil2);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // Pulses the highlight once on the first draw.
        if (animate) {
            // The flag is cleared before the animation starts, so the pulse happens only once.
            animate = false;
            ValueAnimator ofFloat = ObjectAnimator.ofFloat(0.0f, pulseInset);
            ofFloat.addUpdateListener(new InsetUpdateListener(this));
            ofFloat.setDuration(150);
            ofFloat.setInterpolator(new DecelerateInterpolator());
            // With reverse mode and one repeat, the value rises to pulseInset over 150 ms and then
            // returns to 0, about 300 ms in total.
            ofFloat.setRepeatMode(2);
            ofFloat.setRepeatCount(1);
            ofFloat.start();
            invalidateSelf();
        }
        for (RectF rectF : rects) {
            RectF rectF2 = TMP_RECT;
            rectF2.set(rectF);
            // A non-zero inset enlarges each rect outward on all four sides.
            if (inset != 0.0f) {
                rectF2.inset(-inset, -inset);
            }
            canvas.drawRoundRect(rectF2, cornerRadius, cornerRadius, fillPaint);
            if (hasStroke) {
                canvas.drawRoundRect(rectF2, cornerRadius, cornerRadius, strokePaint);
            }
        }
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int alpha) {}

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {}

    static {
        PorterDuffXfermode OVERLAY = new PorterDuffXfermode(PorterDuff.Mode.OVERLAY);
        PorterDuffXfermode MULTIPLY = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setXfermode(MULTIPLY);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setXfermode(OVERLAY);
    }
}
