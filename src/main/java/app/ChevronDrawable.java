/*
 * Draws a right-pointing chevron in one configurable colour, made of two stroked lines that meet
 * at the canvas centre.
 */
package app;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public final class ChevronDrawable extends Drawable {
    private int color = -12303292;

    public ChevronDrawable() {
    }

    /**
     * A null colour keeps the default.
     */
    public ChevronDrawable(Integer color) {
        if (color != null) {
            this.color = color.intValue();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // Bounds are reset to the full canvas on every draw, so bounds set by a caller are
        // replaced.
        setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawColor(0);
        Paint paint = new Paint();
        paint.setColor(this.color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is a tenth of the height and i is a quarter of that; on a
        // 200-pixel-high canvas the width is 20 and i is 5.
        int height = getBounds().height() / 10;
        paint.setStrokeWidth((float) height);
        float centerX = (float) getBounds().centerX();
        int centerY = getBounds().centerY();
        int i = height / 4;
        // The first line ends i below the centre and the second starts i above it, at y 105 and 95
        // on a 200-pixel canvas, so the two strokes overlap at the tip.
        canvas.drawLine(0.0f, 0.0f, centerX, (float) (centerY + i), paint);
        canvas.drawLine((float) getBounds().centerX(), (float) (getBounds().centerY() - i), 0.0f, (float) getBounds().height(), paint);
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        return 0;
    }
}
