/*
 * Base for annotations whose shape is a list of quadrilaterals held in its content, exposed to
 * callers as axis-aligned RectF rectangles. setRects turns each rectangle into four corner points,
 * and getRects builds one RectF per stored quadrilateral from its coordinates; these annotations
 * report that they cannot be resized.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.lf;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.rk;

import java.util.ArrayList;
import java.util.List;

public abstract class QuadrilateralAnnotation extends Annotation {
    QuadrilateralAnnotation(int i) {
        super(i);
    }

    @Override
    public final boolean isResizable() {
        return false;
    }

    public final List<RectF> getRects() {
        List<rk> quadrilaterals = this.content.getQuadrilaterals();
        // No stored quadrilaterals yields a new empty list rather than null.
        if (quadrilaterals == null) {
            return new ArrayList();
        }
        ik.a((Object) quadrilaterals, "quads");
        // Presized to the quadrilateral count, one rectangle per entry.
        List<RectF> rects = new ArrayList(quadrilaterals.size());
        for (rk quadrilateral : quadrilaterals) {
            ik.a(quadrilateral, "quad");
            rects.add(new RectF(lf.b(quadrilateral.a, quadrilateral.c, quadrilateral.e, quadrilateral.g), lf.a(new float[]{quadrilateral.b, quadrilateral.d, quadrilateral.f, quadrilateral.h}), lf.a(new float[]{quadrilateral.a, quadrilateral.c, quadrilateral.e, quadrilateral.g}), lf.b(new float[]{quadrilateral.b, quadrilateral.d, quadrilateral.f, quadrilateral.h})));
        }
        return rects;
    }

    public final void setRects(List<RectF> list) {
        ik.a(list, "rects", "Annotation rectangles may not be null.");
        // Each element goes through the check before any quadrilateral is built; setQuadrilaterals
        // runs only after both loops.
        for (RectF rect : list) {
            ik.a(rect, "rects", "Annotation rectangles may not contain a null element");
        }
        ik.a((Object) list, "rects");
        ArrayList<rk> quadrilaterals = new ArrayList<>(list.size());
        for (RectF rect : list) {
            ik.a(rect, "rect");
            // Corners in order: top-left, top-right, bottom-left, bottom-right.
            quadrilaterals.add(new rk(rect.left, rect.top, rect.right, rect.top, rect.left, rect.bottom, rect.right, rect.bottom));
        }
        this.content.setQuadrilaterals(quadrilaterals);
    }

    QuadrilateralAnnotation(q1 annotationCore, boolean z) {
        super(annotationCore, z);
    }
}
