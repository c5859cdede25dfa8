/*
 * Represents a circle-shaped annotation whose type is always CIRCLE. One constructor wraps an
 * existing q1 with a flag, and the other starts from an int and a rectangle. ensureSource builds a
 * copy from the same properties reference and prepares its delegate for copying.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;

public class CircleAnnotation extends BaseShapeAnnotation {
    public CircleAnnotation(q1 properties, boolean z) {
        super(properties, z);
    }

    public CircleAnnotation(int i, RectF rectF) {
        super(i);
        // The rectangle goes through ik.a, with the label "rect", before properties.a receives it
        // with 9.
        ik.a(rectF, "rect");
        properties.a(9, rectF);
    }

    @Override
    public final AnnotationType getType() {
        return AnnotationType.CIRCLE;
    }

    @Override
    final AnnotationBase ensureSource() {
        AnnotationBase copy = new CircleAnnotation(this.properties, true);
        copy.delegate.prepareForCopy();
        return copy;
    }
}
