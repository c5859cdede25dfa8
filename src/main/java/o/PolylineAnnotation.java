/*
 * Polyline shape annotation built either from a page index and point list or from an existing
 * internal object, exposing the inherited line-end accessors as final overrides.
 */
package o;

import android.graphics.PointF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;

import java.util.List;

public class PolylineAnnotation extends ShapeAnnotation {
   public PolylineAnnotation(int pageIndex, List<PointF> points) {
      super(pageIndex);
      ik.a((Object) points, "points");
      this.propertyManager.a(103, points);
   }

   public PolylineAnnotation(q1 internal, boolean nativeResourcesAttached) {
      super(internal, nativeResourcesAttached);
   }

   @Override
   public final AnnotationType getType() {
      return AnnotationType.POLYLINE;
   }

   @Override
   public final CategoryRowPair<LineEndType, LineEndType> getLineEnds() {
      return super.getLineEnds();
   }

   @Override
   public final void setLineEnds(LineEndType start, LineEndType end) {
      super.setLineEnds(start, end);
   }

   @Override
   final BaseAnnotation copy() {
      // The copy gets a new internal wrapper around this annotation's properties, and
      // prepareForCopy runs on it before it is returned.
      PolylineAnnotation copy = new PolylineAnnotation(new q1(this.internal.getProperties()), true);
      copy.internal.prepareForCopy();
      return copy;
   }
}
