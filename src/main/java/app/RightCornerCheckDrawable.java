/*
 * Draws a filled right triangle in the top-right corner of the canvas with a two-stroke check mark
 * over it. Both colours can be overridden through the constructor, while alpha and colour filters
 * are ignored. Unlike the left-corner version, the class and its methods are not final.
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

public class RightCornerCheckDrawable extends Drawable {
    private int fillColor = Color.parseColor("#fb4f15");
    private int strokeColor = -1;

    public RightCornerCheckDrawable() {
    }

    /**
     * Either argument may be null to keep its default colour.
     */
    public RightCornerCheckDrawable(Integer fillColor, Integer strokeColor) {
        if (fillColor != null) {
            this.fillColor = fillColor.intValue();
        }
        if (strokeColor != null) {
            this.strokeColor = strokeColor.intValue();
        }
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public void draw(Canvas canvas) {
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
        int height = bounds.bottom - bounds.top;
        Point point = new Point(0, 0);
        Point point2 = new Point(right - left, 0);
        // The third vertex is the bottom-right corner. On 100x100 the triangle is
        // (0,0),(100,0),(100,100), and on a 200x100 canvas it ends at (200,100), on the
        // right edge.
        Point point3 = new Point(right - left, height);
        Path path = new Path();
        path.moveTo((float) point.x, (float) point.y);
        path.lineTo((float) point2.x, (float) point2.y);
        path.lineTo((float) point3.x, (float) point3.y);
        canvas.drawPath(path, paint);
        Paint paint2 = new Paint();
        paint2.setColor(this.strokeColor);
        paint2.setAntiAlias(true);
        // The stroke width is a tenth of bounds.right, which equals the width because bounds start
        // at 0.
        paint2.setStrokeWidth((float) (getBounds().right / 10));
        paint2.setStyle(Paint.Style.STROKE);
        // On 100x100 the check's vertex is (70,45), the short arm ends at (54,29) using sixth-size
        // offsets, and the long arm ends at (95,20), all on or above the diagonal.
        Point point4 = new Point(getBounds().centerX() + (getBounds().right / 5), getBounds().centerY() - (getBounds().bottom / 20));
        Point point5 = new Point(point4.x - (getBounds().right / 6), point4.y - (getBounds().bottom / 6));
        Point point6 = new Point(point4.x + (getBounds().right / 4), point4.y - (getBounds().bottom / 4));
        canvas.drawLine((float) point4.x, (float) point4.y, (float) point5.x, (float) point5.y, paint2);
        // The long arm starts right/20 left of the vertex, at (65,45) on 100 wide, which is half
        // the 10-pixel stroke, so it covers the joint with the short arm.
        canvas.drawLine((float) (point4.x - (getBounds().right / 20)), (float) point4.y, (float) point6.x, (float) point6.y, paint2);
    }
}
