package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import util.DisplayUtils;

/**
 * A LinearLayout that can share its remaining width equally among placeholder children -- and support the addition
 * of meaningless Views with pre-set widths.
 * <p>
 * Currently only supports HORIZONTAL equal-widthing, not vertical.
 */
public class EqualWidthLayout extends LinearLayout {

 /**
  * Only views added through addView(View) are tracked here. Placeholders inserted during measuring
  * go through super and are not added again.
  */
 public final List<View> children = new ArrayList<>();
 private int itemWidth = 0;
 public boolean equalWidth = false;

 public EqualWidthLayout(Context context, AttributeSet attrs) {
  super(context, attrs);
  // Only horizontal flow is supported.
  setOrientation(HORIZONTAL);
 }

 public void addView(View child) {
  this.children.add(child); // our own copy
  super.addView(child);
 }

 @Override
 protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
  // Call super first to do regular Linear Layout calculus/measurement:
  super.onMeasure(widthMeasureSpec, heightMeasureSpec);

  // Then fixup the kids that have specific LayoutParams semantics:
  // Compute average width if these are equal-width layout sets:
  if (equalWidth) {
   int parentWidth = 0;
   int sumChildrenWidth = 0;
   int leftoverWidth = 0;
   int numSpecializedItems = 0;
   int debugAvgItemWidth = 0;

   if (children != null && children.size() > 0 && equalWidth) {
    parentWidth = getMeasuredWidth();
    int padding = getPaddingLeft() + getPaddingRight();
    // A fixed 10dp is reserved in addition to the padding before the leftover width is shared out.
    int margin = (int) DisplayUtils.dpToPx(10.0F);
    for (View child : children) {
     if (child instanceof PlaceholderView) {
      numSpecializedItems++;
      continue;
     }
     sumChildrenWidth += child.getMeasuredWidth();
     LayoutParams lp = (LayoutParams) child.getLayoutParams();
     if (null != lp) {
      sumChildrenWidth += (lp.leftMargin + lp.rightMargin);
     }
    }
    // For example, with a parent of 1080px, padding of 40, a 30px margin and 610 for the other
    // children, the leftover is 400. Two placeholders then get 200 each.
    leftoverWidth = parentWidth - padding - margin - sumChildrenWidth;
    if (numSpecializedItems != 0) {
     debugAvgItemWidth = leftoverWidth / numSpecializedItems;
     // A negative leftover is clamped to 0, and a zero width skips equalizing below.
     if (debugAvgItemWidth < 0) {
      debugAvgItemWidth = 0;
     }
    }
   }
   // Save the value in class scope so it can be applied to any child which implements the special semantics:
   itemWidth = debugAvgItemWidth; // maybe 0 if there is no data.
   // Abort the equal-izing effects if there's no real width to deal with:
   if (itemWidth == 0) {
    return;
   }
   for (View child : children) {
    if (child instanceof PlaceholderView) {
     // A placeholder that is not yet attached is inserted at index 0, ahead of the existing
     // children.
     if (null == child.getParent()) {
      super.addView(child, 0); // insert it at the beginning / first in sequence in the Parent's order.
     }
     ((LayoutParams) child.getLayoutParams()).width = itemWidth;
     child.setMinimumWidth(itemWidth);
    } else {
     // Turn back on the normal linear layout behavior:
     ViewGroup.LayoutParams lp = (LayoutParams) child.getLayoutParams();
     if (null != lp) {
      lp.width = LayoutParams.WRAP_CONTENT;
     }
    }
    // Force a re-measurement so the new values (item minimum widths) are included in the calculation:
    child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
   }
  }
 }

 /**
  * When equalWidth is set, onMeasure gives this view an equal share of the leftover width.
  */
 public static final class PlaceholderView extends View {
  public PlaceholderView(Context context) {
   super(context);
  }
 }
 /**
  * The minimum width counts toward the width that the other children use.
  */
 public static final class SizedView extends View {
  public SizedView(Context context, int minimumWidth) {
   super(context);
   setMinimumWidth(minimumWidth);
  }
 }
}
