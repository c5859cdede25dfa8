/*
 * Base for annotations shaped by a point list stored under property 103, with start and end
 * line-end styles stored under 102. getMinimumSize grows a 128 by 128 floor to fit the rectangles
 * that tm.a gives for each drawn end. adjustBounds rewrites the points with the matrix that wp.a
 * builds from both bounds.
 */
package o;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.tm;
import com.pspdfkit.internal.wp;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.List;

public abstract class ShapeBase extends BaseAnnotation
{
    /**
     * Returned when there are fewer than two points, and the floor for every computed minimum.
     */
    private static final Size DEFAULT_SIZE;
    
    static {
        DEFAULT_SIZE = new Size(128.0f, 128.0f);
    }
    
    ShapeBase(final int n) {
        super(n);
    }
    
    ShapeBase(final q1 q1, final boolean b) {
        super(q1, b);
    }
    
    @Override
    public final Size getMinimumSize() {
        final ValuePair<LineEndType, LineEndType> lineEnds = this.getLineEnds();
        final List<PointF> points = this.getPoints();
        // Each end needs two points: the end itself and its neighbour.
        if (points == null || points.size() < 2) {
            return ShapeBase.DEFAULT_SIZE;
        }
        final float n = tm.a(this) / 2.0f;
        float width = ShapeBase.DEFAULT_SIZE.width;
        // Example: if tm.a(this) returns 100, n is 50 and both sides start at max(128, 150) = 150.
        final float n2 = 3.0f * n;
        float n3 = Math.max(width, n2);
        float n4 = Math.max(ShapeBase.DEFAULT_SIZE.height, n2);
        final float floatValue = properties.a(101, 1.0f);
        if (lineEnds.first != LineEndType.NONE) {
            final RectF a = tm.a(points.get(0), points.get(1), (LineEndType)lineEnds.first, floatValue);
            a.sort();
            n3 = Math.max(n3, a.width());
            n4 = Math.max(n4, a.height());
        }
        if (lineEnds.second != LineEndType.NONE) {
            // The end style uses the last point and the one before it, mirroring how the start
            // uses the first two points.
            final RectF a2 = tm.a(points.get(points.size() - 1), points.get(points.size() - 2), (LineEndType)lineEnds.second, floatValue);
            a2.sort();
            n3 = Math.max(n3, a2.width());
            n4 = Math.max(n4, a2.height());
        }
        return new Size(n3, n4);
    }
    
    public List<PointF> getPoints() {
        final List a = properties.a(103, List.class);
        if (a == null) {
            return new ArrayList<PointF>();
        }
        return (List<PointF>)a;
    }
    
    protected ValuePair<LineEndType, LineEndType> getLineEnds() {
        final List a = properties.a(102, ArrayList.class);
        // One stored entry means only the start has a style, so the end becomes NONE.
        if (a != null && a.size() != 0) {
            final LineEndType first = (LineEndType)a.get(0);
            LineEndType none;
            if (a.size() > 1) {
                none = (LineEndType)a.get(1);
            }
            else {
                none = LineEndType.NONE;
            }
            return new ValuePair<LineEndType, LineEndType>(first, none);
        }
        final LineEndType none2 = LineEndType.NONE;
        return new ValuePair<LineEndType, LineEndType>(none2, none2);
    }
    
    @Override
    public final void adjustBounds(final RectF rectF, final RectF rectF2) {
        super.adjustBounds(rectF, rectF2);
        final float n = tm.a(this) / 2.0f;
        // The rectangles are inset by n horizontally and outset by n vertically only while wp.a
        // builds the matrix, then restored, so the caller's rectangles come back unchanged.
        rectF.inset(n, -n);
        rectF2.inset(n, -n);
        final Matrix a = wp.a(rectF, rectF2);
        rectF.inset(-n, n);
        rectF2.inset(-n, n);
        // An identity matrix would not move the points, so they are left as stored.
        if (a.isIdentity()) {
            return;
        }
        final List<PointF> points = this.getPoints();
        if (points != null && !points.isEmpty()) {
            // The points are copied so the PointF objects in the stored list are not changed in
            // place.
            final ArrayList<PointF> list = new ArrayList<PointF>(points.size());
            for (final PointF pointF : points) {
                list.add(new PointF(pointF.x, pointF.y));
            }
            wp.a(list, a);
            internal.setPointsWithoutCoreSync(list);
        }
    }
    
    /**
     * Both ends are written together as a two-item list under key 102, which getLineEnds reads
     * back.
     */
    protected void setLineEnds(final LineEndType lineEndType, final LineEndType lineEndType2) {
        ik.a(lineEndType, "lineEnd1", "Line ends may not be null.");
        ik.a(lineEndType2, "lineEnd2", "Line ends may not be null.");
        final ArrayList list = new ArrayList(2);
        list.add((Object)lineEndType);
        list.add((Object)lineEndType2);
        properties.a(102, list);
        internal.synchronizeToNativeObjectIfAttached();
    }
}
