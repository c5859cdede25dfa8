/*
 * Squiggly text-markup annotation; the page constructor stores the given rectangles through
 * setRects, the other wraps an existing internal instance.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

import java.util.List;

public final class SquigglyAnnotation extends TextMarkupAnnotation {
   public SquigglyAnnotation(int pageIndex, List<RectF> rectList) {
      super(pageIndex);
      this.setRects(rectList);
   }

   public SquigglyAnnotation(q1 nativeInstance, boolean isCopy) {
      super(nativeInstance, isCopy);
   }

   @Override
   public final AnnotationType getType() {
      return AnnotationType.SQUIGGLY;
   }
}
