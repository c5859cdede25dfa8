/*
 * Ink annotation model whose strokes are a list of point lists stored in pdfData under key 100,
 * with the stroke width under key 101. When hasLineWidth is true, the width is also kept as the
 * string InkAnnotation.ActualLineWidth in the delegate's additional data. That string stays
 * unclamped, so repeated transforms scale from it rather than from the stored width, which
 * applyTransform raises to at least 1. applyTransform maps every point from the old bounds to the
 * new ones, then writes back both the points and the scaled width.
 */
package app;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.wp;

import java.util.ArrayList;
import java.util.List;

public class InkAnnotationModel extends AnnotationModel implements InkAnnotationMarker {

    public InkAnnotationModel(int page) {
        super(page);
    }

    @Override
    public final com.pspdfkit.annotations.AnnotationType getAnnotationType() {
        return com.pspdfkit.annotations.AnnotationType.INK;
    }

    @Override
    final AnnotationModel copy() {
        // The copy gets its own q1 built from this model's pdfData and is created with isDangling
        // set to true; prepareForCopy runs on the copy's delegate, not on this one.
        AnnotationModel copy = new InkAnnotationModel(new q1(pdfData), true);
        copy.annotationDelegate.prepareForCopy();
        return copy;
    }

    /**
     * Sets the width of the annotation's stroke.
     */
    public final void setLineWidth(float lineWidth) {
        // The string is written before the stored width, and only when hasLineWidth is true;
        // applyTransform reads it back as the base width for its next scaling.
        if (hasLineWidth()) {
            annotationDelegate.setAdditionalData("InkAnnotation.ActualLineWidth", String.valueOf(lineWidth), false);
        }
        pdfData.a(101, Float.valueOf(lineWidth));
    }

    public InkAnnotationModel(q1 pdfData, boolean isDangling) {
        super(pdfData, isDangling);
    }

    /**
     * Returns true if the ink annotation contains more than one line, or its single line
     * contains more than one point.
     */
    @Override
    public final boolean isMultiLine() {
        // A null point list counts as empty, so such an annotation returns false. One line with
        // one point gives false, while one line with two points, or any two lines, gives true.
        List<List<PointF>> lines = pdfData.a(100, List.class);
        if (lines == null) {
            lines = new ArrayList<>();
        }

        return lines != null && lines.size() > 0 && (lines.size() > 1 || lines.get(0).size() > 1);
    }

    /**
     * Maps the lines from {@code originalBoundingBox} to {@code newBoundingBox} and scales the
     * actual line width accordingly.
     */
    @Override
    public final void applyTransform(RectF newBoundingBox, RectF originalBoundingBox) {
        // A null list counts as empty, and an empty list returns before the points, the width or
        // either rectangle is touched.
        List<List<PointF>> lines = pdfData.a(100, List.class);
        if (lines == null) {
            lines = new ArrayList<>();
        }

        if (lines.isEmpty())
        {
            // No lines to transform.
            return;
        }

        List<List<PointF>> translatedLines = new ArrayList<>(lines.size());

        // Only the widths of the two boxes set the scale; heights never affect the line width. For
        // example, 100 wide to 150 wide gives 1.5. When wp.a rejects the ratio, 1 is used and the
        // width stays as it was.
        final float scalingFactor = newBoundingBox.width() / originalBoundingBox.width();
        final float scaleX = wp.a(scalingFactor) ? scalingFactor : 1;

        float lineWidth;
        // The unclamped width from additional data comes first. If hasLineWidth is false, the
        // string is absent or it fails to parse, the width stored under key 101 is used, with 0.0f
        // passed as the fallback.
        if (hasLineWidth() && annotationDelegate.getAdditionalData("InkAnnotation.ActualLineWidth")
                != null) {
            try {
                lineWidth = Float.parseFloat(annotationDelegate.getAdditionalData("InkAnnotation.ActualLineWidth"));
            } catch (NumberFormatException exception) {
                lineWidth = pdfData.a(101, 0.0f);
            }
        } else {
            lineWidth = pdfData.a(101, 0.0f);
        }

        // From here lineWidth is half the stroke in the original bounds and scaleFactor is half
        // the stroke in the new bounds; a width of 4 with scaleX 1.5 gives 2 and 3.
        lineWidth = lineWidth / 2;
        float scaleFactor = lineWidth * scaleX;

        Matrix transformationMatrix;
        // lines.get(0) is reached only for a non-empty list because of the early return above. A
        // lone point keeps its bounds unadjusted.
        boolean isSinglePoint = (lines.size() <= 1 && lines.get(0).size() == 1);
        if (!isSinglePoint) {
            // Adjust both bounds by half the (scaled) line width while computing the transformation.
            originalBoundingBox.inset(lineWidth, -lineWidth);
            newBoundingBox.inset(scaleFactor, -scaleFactor);
        }
        // The matrix is built from the inset rectangles, and the insets are undone afterwards.
        // Both rectangles belong to the caller, and RectF.inset changes them in place.
        transformationMatrix = wp.a(newBoundingBox, originalBoundingBox);
        if (!isSinglePoint) {
            // Restore the bounds.
            originalBoundingBox.inset(-lineWidth, lineWidth);
            newBoundingBox.inset(-scaleFactor, scaleFactor);
        }

        // Transform every point.
        for (List<PointF> line : lines) {
            List<PointF> translatedLine = new ArrayList<>(line.size());
            for (PointF point : line) {
                // Each point is copied before being passed with the matrix to wp.a, so the point
                // objects in the list read from pdfData are not modified.
                PointF translatedPoint = new PointF(point.x, point.y);
                wp.a(translatedPoint, transformationMatrix);
                translatedLine.add(translatedPoint);
            }
            translatedLines.add(translatedLine);
        }

        ik.a((Object) translatedLines, "lines");
        pdfData.a(100, translatedLines);
        // This undoes the halving: a width of 4 with scaleX 1.5 becomes 6. setLineWidth stores at
        // least 1, so 0.4 is stored as 1. The next lines then overwrite the clamped string that
        // setLineWidth wrote with the unclamped 0.4.
        float renderedLineWidth = lineWidth * scaleX * 2;
        setLineWidth(Math.max(renderedLineWidth, 1));
        if (hasLineWidth()) {
            annotationDelegate.setAdditionalData("InkAnnotation.ActualLineWidth", String.valueOf(renderedLineWidth), false);
        }
    }
}
