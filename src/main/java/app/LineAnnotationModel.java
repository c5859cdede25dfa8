/*
 * Line annotation model that keeps its two end points as one inner list inside a list of point
 * lists, stored in pdfData under key 100. The constructor and setPoints both build that shape with
 * toPointLists, but only setPoints then calls the delegate's synchronizeToNativeObjectIfAttached.
 * getLinePoints and getPoints read the first two points back as new PointF objects, and the
 * end-type accessors pass straight through to the base class.
 */
package app;

import android.graphics.PointF;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineAnnotationModel extends BaseLineAnnotationModel {

    public LineAnnotationModel(int page, PointF point1, PointF point2) {
        super(page);
        ik.a(point1, "point1");
        ik.a(point2, "point2");
        pdfData.a(100, toPointLists(point1, point2));
    }

    /**
     * Wraps the two given point objects, without copying them, in a one-element list that holds a
     * two-element list. For example, (0,0) and (10,5) become [[(0,0), (10,5)]].
     */
    static List<List<PointF>> toPointLists(PointF point1, PointF point2) {
        final List<List<PointF>> pointLists = new ArrayList<>(1);
        final List<PointF> pointList = new ArrayList<>(2);
        pointList.add(point1);
        pointList.add(point2);
        pointLists.add(pointList);
        return pointLists;
    }

    /**
     * Sets the line points.
     */
    public final void setPoints(PointF point1, PointF point2) {
        ik.a(point1, "point1", "Points may not be null.");
        ik.a(point2, "point2", "Points may not be null.");

        // The points are stored before synchronizing, so the synchronization sees the new value.
        pdfData.a(100, toPointLists(point1, point2));
        annotationDelegate.synchronizeToNativeObjectIfAttached(true, true);
    }

    @Override
    public final com.pspdfkit.annotations.AnnotationType getAnnotationType() {
        return com.pspdfkit.annotations.AnnotationType.LINE;
    }

    @Override
    final List<PointF> getPoints() {
        // The pair holds fresh copies from getLinePoints, so changing the returned points leaves
        // the stored ones alone; Arrays.asList gives a fixed-size list of exactly two.
        final CategoryRowPair<PointF, PointF> linePoints = getLinePoints();

        return Arrays.asList(linePoints.first, linePoints.second);
    }

    /**
     * Gets the line end types.
     */
    @Override
    public final CategoryRowPair<LineEndType, LineEndType> getLineEndTypes() {
        return super.getLineEndTypes();
    }

    /**
     * Returns the line's coordinates as a pair.
     */
    public final CategoryRowPair<PointF, PointF> getLinePoints() {
        // Missing data, an empty outer list or a first inner list with fewer than two points each
        // yield two zero points instead of throwing. Only the first inner list is read, and any
        // points after its second are ignored.
        final List<List<PointF>> pointList = pdfData.a(100, ArrayList.class);

        if (pointList == null || pointList.size() == 0) {
            return new CategoryRowPair<>(new PointF(), new PointF());
        }

        if (pointList.get(0).size() < 2) {
            return new CategoryRowPair<>(new PointF(), new PointF());
        }

        return new CategoryRowPair<>(
                new PointF(pointList.get(0).get(0).x, pointList.get(0).get(0).y),
                new PointF(pointList.get(0).get(1).x, pointList.get(0).get(1).y));
    }

    /**
     * Sets the line end types.
     */
    @Override
    public final void setLineEndTypes(LineEndType begin, LineEndType end) {
        super.setLineEndTypes(begin, end);
    }

    public LineAnnotationModel(q1 pdfData, boolean isDangling) {
        super(pdfData, isDangling);
    }

    @Override
    final AnnotationModel copy() {
        // Unlike the ink model's copy, the new q1 here is built from
        // annotationDelegate.getProperties() rather than from pdfData, and the copy is created
        // with isDangling set to true.
        final AnnotationModel copy = new LineAnnotationModel(new q1(annotationDelegate.getProperties()), true);
        copy.annotationDelegate.prepareForCopy();
        return copy;
    }
}
