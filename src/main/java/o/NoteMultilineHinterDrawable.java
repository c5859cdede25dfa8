/*
 * Places a note icon just below the first point of an ink, polyline or polygon annotation and
 * keeps it in step with that annotation. The constructor registers for property changes and runs
 * refresh. refresh picks the first point, and the base refresh then recomputes the matrix and
 * bounds through the executor. Changes of property 100 or 103 rerun refresh, and release removes
 * the listener again.
 */
package o;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.pspdfkit.internal.rh;
import com.pspdfkit.internal.wp;

import java.util.ArrayList;
import java.util.List;

public final class NoteMultilineHinterDrawable extends NoteHinterDrawable implements rh {

    public NoteMultilineHinterDrawable(Drawable icon, AnnotationModel annotation, NoteHinterThemeConfiguration noteHinterThemeConfiguration) {
        super(icon, annotation, noteHinterThemeConfiguration);
        annotation.internal.addOnAnnotationPropertyChangeListener(this);
        // Runs after registration so the icon is positioned from the start. Any unsupported
        // annotation type makes construction throw here.
        refresh();
    }

    @Override
    public final void updateMatrix(Matrix matrix) {
        super.updateMatrix(matrix);
        // Passes point, anchor and the updated matrix to wp.a; the rectangle below is built from
        // anchor.
        wp.a(point, anchor, getMatrix());

        iconRect.left = (int) (anchor.x - halfWidth);
        // The icon is horizontally centred on the anchor and starts half its height below it. For
        // example, anchor (50, 80) with a 24x24 icon gives left 38, top 92, right 62, bottom 116.
        iconRect.top = (int) (anchor.y + halfHeight);

        iconRect.right = iconRect.left + intrinsicWidth;
        iconRect.bottom = iconRect.top + intrinsicHeight;
    }

    @Override
    public final void refresh() {
        if (annotation.getType() == com.pspdfkit.annotations.AnnotationType.INK) {
            List<List<PointF>> linesPoints = ((InkAnnotationModel) annotation).
                    properties.a(100, List.class);
            // A missing value under key 100 is treated as no lines, so point keeps its previous
            // value.
            if (linesPoints == null) {
                linesPoints = new ArrayList<>();
            }

            List<PointF> pointFS;
            if (linesPoints.size() > 0) {
                pointFS = linesPoints.get(0);
            } else {
                pointFS = new ArrayList<>();
            }

            // An empty first line leaves point unchanged rather than resetting it.
            if (!pointFS.isEmpty()) {
                point = pointFS.get(0);
            }
        } else if (annotation.getType() == com.pspdfkit.annotations.AnnotationType.POLYLINE) {
            final List<PointF> points = ((PolylineAnnotationModel) annotation).getPoints();
            if (!points.isEmpty()) {
                point = points.get(0);
            }
        } else if (annotation.getType() == com.pspdfkit.annotations.AnnotationType.POLYGON) {
            final List<PointF> points = ((PolygonAnnotationModel) annotation).getPoints();
            if (!points.isEmpty()) {
                point = points.get(0);
            }
        } else {
            // Any other annotation type fails fast.
            throw new AssertionError("NoteMultilineAnnotationHinterDrawable class supports only ink, " +
                    "polyline and polygon annotations.");
        }

        // Called last, as the base class requires, so the queued matrix and bounds update uses the
        // new point.
        super.refresh();
    }

    // Annotation property change listener
    @Override
    public final void onAnnotationPropertyChange(AnnotationModel annotation, int changedPropertyType,
                                                 Object oldValue, Object newValue) {
        // 100 is the key the ink lines are read from; 103 also triggers refresh, and other
        // properties are ignored.
        if (changedPropertyType == 100) {
            refresh();
        } else if (changedPropertyType == 103) {
            refresh();
        }
    }

    @Override
    public final void release() {
        super.release();
        // Unregisters the listener added in the constructor, so later property changes no longer
        // trigger refresh.
        annotation.internal.removeOnAnnotationPropertyChangeListener(this);
    }
}
