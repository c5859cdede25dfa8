/*
 * Draws a filled right triangle in the top-left corner of the canvas with a two-stroke check mark
 * over it. Both colours can be overridden through the constructor, while alpha and colour filters
 * are ignored.
 */
package app;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class LeftCornerCheckDrawable extends Drawable {
    private int fillColor = Color.parseColor("#fb4f15");
    private int strokeColor = -1;

    public LeftCornerCheckDrawable() {
    }

    /**
     * Either argument may be null to keep its default colour.
     */
    public LeftCornerCheckDrawable(Integer fillColor, Integer strokeColor) {
        if (fillColor != null) {
            this.fillColor = fillColor.intValue();
        }
        if (strokeColor != null) {
            this.strokeColor = strokeColor.intValue();
        }
    }

    @Override
    public final int getOpacity() {
        return 0;
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final void draw(Canvas canvas) {
        // Bounds are reset to the full canvas on every draw, so bounds set by a caller are
        // replaced.
        setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(this.fillColor);
        Rect bounds = getBounds();
        int right = bounds.right;
        int left = bounds.left;
        int bottom = bounds.bottom;
        int top = bounds.top;
        // The vertices are top-left, top-right and bottom-left, so the diagonal runs from
        // top-right to bottom-left; on 100x100 they are (0,0), (100,0) and (0,100).
        Point point = new Point(0, 0);
        Point point2 = new Point(right - left, 0);
        Point point3 = new Point(0, bottom - top);
        Path path = new Path();
        path.moveTo((float) point.x, (float) point.y);
        path.lineTo((float) point2.x, (float) point2.y);
        path.lineTo((float) point3.x, (float) point3.y);
        canvas.drawPath(path, paint);
        Paint paint2 = new Paint();
        paint2.setColor(this.strokeColor);
        paint2.setAntiAlias(true);
        // The stroke width is a tenth of bounds.right, which equals the width because bounds start
        // at 0; on a 100-pixel-wide canvas it is 10.
        paint2.setStrokeWidth((float) (getBounds().right / 10));
        paint2.setStyle(Paint.Style.STROKE);
        // Integer division truncates each offset. On 100x100 the check's vertex is (30,45), the
        // short arm ends at (16,31) and the long arm ends at (55,20), all inside the triangle.
        Point point4 = new Point(getBounds().centerX() - (getBounds().right / 5), getBounds().centerY() - (getBounds().bottom / 20));
        Point point5 = new Point(point4.x - (getBounds().right / 7), point4.y - (getBounds().bottom / 7));
        Point point6 = new Point(point4.x + (getBounds().right / 4), point4.y - (getBounds().bottom / 4));
        canvas.drawLine((float) point4.x, (float) point4.y, (float) point5.x, (float) point5.y, paint2);
        // The long arm starts right/20 to the left of the vertex, which is half the stroke width
        // when right is a multiple of 20, so it covers the joint with the short arm; on 100 wide
        // it starts at (25,45).
        canvas.drawLine((float) (point4.x - (getBounds().right / 20)), (float) point4.y, (float) point6.x, (float) point6.y, paint2);
    }
}
