package o;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.mp;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.uf;

public abstract class NoteHinterDrawable extends MatrixDrawable {
    private Drawable icon;

    public final AnnotationModel annotation;

    public RectF rect;
    // The icon bounds inside the view.
    public Rect iconRect;
    public RectF iconRectF;
    // A helper point used for calculations that involve the anchor point of the annotation.
    public PointF anchor;
    // A helper point used for calculations that involve the point of the annotation.
    public PointF point;
    // The icon size.
    protected final int intrinsicWidth;
    protected final int intrinsicHeight;
    // Half of the icon size.
    public final int halfWidth;
    public final int halfHeight;

    public NoteHinterDrawable(Drawable icon, AnnotationModel annotation, NoteHinterThemeConfiguration noteHinterThemeConfiguration) {
        ik.a(icon, "noteIcon");

        ik.a(annotation, "annotation");
        ik.a(noteHinterThemeConfiguration, "annotationNoteHinterThemeConfiguration");

        this.icon = icon;
        this.annotation = annotation;

        this.rect = new RectF();
        this.iconRect = new Rect();
        this.iconRectF = new RectF();
        this.anchor = new PointF();
        this.point = new PointF();

        // Use the icon's own size if the theme says so, otherwise the configured size.
        if (noteHinterThemeConfiguration.useIntrinsicSize) {
            // Drawables without an intrinsic size report -1, and -1 / 2 gives a half of 0.
            this.intrinsicWidth = icon.getIntrinsicWidth();
            this.intrinsicHeight = icon.getIntrinsicHeight();
        } else {
            this.intrinsicWidth = noteHinterThemeConfiguration.width;
            this.intrinsicHeight = noteHinterThemeConfiguration.height;
        }

        // Integer division rounds down, so an odd width of 25 gives 12.
        this.halfWidth = this.intrinsicWidth / 2;
        this.halfHeight = this.intrinsicHeight / 2;

        final int color = noteHinterThemeConfiguration.color;
        final int alpha = noteHinterThemeConfiguration.alpha;

        // Only the icon receives the alpha, so the theme alpha applies to the drawn icon.
        setAlpha(alpha);

        // Tint the icon with the configured color.
        DrawableTinter.tint(icon, color);
    }

    /**
     * Releases any annotation listeners.
     */
    public void release() {
    }

    /**
     * Refreshes the drawable with new data (i.e. a new point) from the annotation object.
     * In case the concrete implementation overrides the method,
     * the call to super.refresh() should be placed at the end of overridden refresh() method.
     */
    public void refresh() {
        // Recompute the icon position and bounds through the executor.
        final mp executor = uf.u();
        ((t) executor).b(() -> {
            // The matrix update recomputes iconRect, so it must run before the bounds are set from
            // it.
            updateMatrix(getMatrix());
            NoteHinterDrawable.this.setBounds(iconRect);
        });
    }

    @Override
    public void setAlpha(int alpha) {
        icon.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // We have our own color tinting based on the provided theme config, we don't use this filter at all.
    }

    @Override
    public void updateMatrix(Matrix matrix) {
        super.updateMatrix(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        // The icon is shown only when there are instant comments or non-empty contents; otherwise
        // nothing is drawn.
        final boolean shouldShowDrawable = annotation.internal.hasInstantComments() || !TextUtils.isEmpty(annotation.getContents());
        if (!shouldShowDrawable) {
            return;
        }
        // Bounds are reapplied on every draw because iconRect changes whenever the matrix is
        // updated.
        icon.setBounds(iconRect);
        icon.draw(canvas);
    }

    @Override
    public int getOpacity() {
        // Translucent because the theme alpha can make the icon partly transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
