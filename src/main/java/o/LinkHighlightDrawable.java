/*
 * Draws a rounded highlight over a link annotation and flashes it once. When the view transform
 * changes, the annotation's box is padded and mapped into view space. That mapped box sets the
 * integer drawable bounds and a corner radius clamped between the minimum and maximum. The first
 * draw starts a one-time pulse that reverses, then a fade of the two static paints shared by every
 * instance. After that, each draw paints fill and stroke over the same rounded rect.
 */
package o;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.pspdfkit.internal.ik;

public final class LinkHighlightDrawable extends MatrixDrawable {
    /**
     * Scratch rect reused by draw so no rect is allocated per frame; it is shared by all
     * instances.
     */
    private static final RectF tempRect;
    public static final Paint fillPaint;
    public static final Paint strokePaint;
    public int minCornerRadius;
    public float cornerRadiusFactor;
    public int boundsPadding;
    float drawInset;
    public int maxCornerRadius;
    private float cornerRadius;
    public int flashDistance;
    final LinkAnnotation linkAnnotation;
    private final RectF bounds;
    /**
     * Set until the first draw, which clears it so the flash starts only once per instance.
     */
    private boolean pendingFlash;

    public LinkHighlightDrawable(LinkAnnotation annotation) {
        ik.a(annotation, "linkAnnotation");
        this.linkAnnotation = annotation;
        this.bounds = new RectF();
        this.pendingFlash = true;
    }

    @Override // o.MatrixDrawable
    public final void onTransformChanged(Matrix matrix) {
        ik.a(matrix, "matrix");
        super.onTransformChanged(matrix);
        // Reset first so the max below recomputes the radius from the minimum instead of only
        // growing across transform changes.
        this.cornerRadius = this.minCornerRadius;
        RectF pageRect = new RectF();
        RectF mappedRect = this.bounds;
        pageRect.set(this.linkAnnotation.getBoundingBox(null));
        // A negative horizontal inset widens the box by boundsPadding on each side.
        pageRect.inset(-this.boundsPadding, this.boundsPadding);
        mappedRect.set(pageRect);
        // bounds keeps the mapped float rect for drawing, while getBounds receives a rounded copy.
        matrix.mapRect(mappedRect);
        // Example: mapped height 40, factor 0.25, min 4, max 16 gives min(10, 16) = 10, then
        // max(4, 10) = 10; a height of 100 would clamp to 16.
        this.cornerRadius = Math.max(this.cornerRadius, Math.max(this.minCornerRadius, Math.min(mappedRect.height() * this.cornerRadiusFactor, this.maxCornerRadius)));
        int left = (int) mappedRect.left;
        int top = (int) mappedRect.top;
        // Left and top are cast down and right and bottom rounded up, so for positive coordinates
        // the integer bounds never crop the float rect.
        int right = (int) Math.ceil((double) mappedRect.right);
        int bottom = (int) Math.ceil((double) mappedRect.bottom);
        getBounds().set(left, top, right, bottom);
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        if (this.pendingFlash) {
            this.pendingFlash = false;
            fillPaint.setAlpha(120);
            strokePaint.setAlpha(120);
            // Runs from 0 to flashDistance over 150 ms; reverse mode with one repeat brings it
            // back to 0, 300 ms in total.
            ValueAnimator strokeAnimator = ObjectAnimator.ofFloat(0.0f, this.flashDistance);
            strokeAnimator.addUpdateListener(new InsetAnimationListener(this));
            strokeAnimator.setDuration(150L);
            strokeAnimator.setInterpolator(new DecelerateInterpolator());
            strokeAnimator.setRepeatMode(2);
            strokeAnimator.setRepeatCount(1);
            // The fade starts from the shared fill alpha, reset to 120 above, and ends at 0 over 1500
            // ms. The paints are static, so this alpha applies to every instance.
            ValueAnimator alphaAnimator = ObjectAnimator.ofInt(fillPaint.getAlpha(), 0);
            alphaAnimator.addUpdateListener(animation -> {
                int alpha = (Integer) animation.getAnimatedValue();
                strokePaint.setAlpha(alpha);
                fillPaint.setAlpha(alpha);
                invalidateSelf();
            });
            alphaAnimator.setDuration(1500L);
            alphaAnimator.setInterpolator(new AccelerateInterpolator());
            AnimatorSet set = new AnimatorSet();
            // The fade begins only after the pulse has finished.
            set.playSequentially(strokeAnimator, alphaAnimator);
            set.start();
            invalidateSelf();
        }
        RectF rect = tempRect;
        rect.set(this.bounds);
        // The inset is negated, so a positive drawInset grows the highlight outward on all sides.
        if (this.drawInset != 0.0f) {
            rect.inset(-this.drawInset, -this.drawInset);
        }
        // Fill and stroke share the rect and radius, and both use DARKEN, so the highlight only
        // darkens the content beneath it.
        canvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, fillPaint);
        canvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, strokePaint);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, matching the partly transparent paints.
        return -3;
    }

    static {
        // One DARKEN transfer mode is shared by both paints.
        PorterDuffXfermode porterDuffMode = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);
        tempRect = new RectF();
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setXfermode(porterDuffMode);
        // Starting alpha, which each new flash resets to 120.
        fillPaint.setAlpha(120);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setXfermode(porterDuffMode);
        strokePaint.setAlpha(120);
    }
}
