/*
 * Runs after each global layout pass. It compares the target view's vertical span with the visible
 * drawing rect of the inspector's read view, and calls read.AudioAttributesCompatParcelizer with
 * the view's y when the span is not fully inside that rect.
 */
package o;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.pspdfkit.ui.inspector.PropertyInspector;

public final class InspectorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   private PropertyInspector inspector;
   private View view;

   public final void onGlobalLayout() {
      PropertyInspector propertyInspector = this.inspector;
      View target = this.view;
      Rect visibleRect = new Rect();
      // getDrawingRect fills the rect with the visible area in scrolled coordinates, so top is the
      // current scroll offset and bottom is that offset plus the height.
      propertyInspector.read.getDrawingRect(visibleRect);
      // Scroll to the view when it is not fully visible
      if(visibleRect.top > target.getY() || visibleRect.bottom < target.getY() + (float)target.getHeight()) {
         // Example: with a visible span of 0 to 500, a view at y 450 with height 100 ends at 550,
         // which is past 500, so the call receives 450.
         propertyInspector.read.AudioAttributesCompatParcelizer((int)target.getY());
      }

   }

   public InspectorLayoutListener(PropertyInspector inspector, View view) {
      this.inspector = inspector;
      this.view = view;
   }
}
