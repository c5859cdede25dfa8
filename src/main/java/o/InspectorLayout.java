/*
 * Stacks a property inspector's item views in one column and spaces them by the offsets its
 * decorations report. Measuring and layout both ask every decoration for each child's offsets and
 * add them up into the shared insets field. Measuring then sets each child's size, and layout
 * places each child below the previous one. Drawing wraps the children between the decorations'
 * onDraw and onDrawOver calls. Every child must be an InspectorItemView, because each one is cast
 * to that type.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.pspdfkit.ui.inspector.PropertyInspector;

/**
 * Lays out the children of a {@link PropertyInspector} in a single column, applying its item decorations.
 */
public final class InspectorLayout extends ViewGroup {

  /** Inset variable to prevent repeated allocations. */
  private final Rect insets = new Rect();

  /** Temp rect to prevent repeated allocations. */
  private final Rect itemOffsets = new Rect();

  /** The sum of all vertical insets, computed while measuring the height. */
  public int totalVerticalInsets = 0;

  /** The owning inspector. */
  private final PropertyInspector inspector;

  /**
   * Creates a new instance for the given property inspector.
   */
  public InspectorLayout(Context context, final PropertyInspector inspector) {
    super(context);
    this.inspector = inspector;
  }

  /**
   * Measures one child after taking its margins and its summed decoration offsets out of the space
   * left. As a side effect it leaves that child's offsets in the insets field, and onMeasure reads
   * them right after this call.
   */
  private void measureChild(View child, int widthSpec, int usedWidth, int heightSpec, int usedHeight) {
    final LayoutParams lp = child.getLayoutParams();
    computeDecorInsets((InspectorItemView) child, insets);
    if (lp instanceof MarginLayoutParams) {
      MarginLayoutParams mlp = (MarginLayoutParams) lp;
      usedWidth += mlp.leftMargin + mlp.rightMargin;
      usedHeight += mlp.topMargin + mlp.bottomMargin;
    }

    // Decoration offsets use up space the same way margins do, so the child's measure spec shrinks
    // by them too.
    usedWidth += insets.left + insets.right;
    usedHeight += insets.top + insets.bottom;

    child.measure(
            getChildMeasureSpec(widthSpec, usedWidth, lp.width), getChildMeasureSpec(heightSpec, usedHeight, lp.height));
  }

  /**
   * Adds up the offsets of every decoration for one view. itemOffsets is cleared before each call,
   * so a decoration that sets nothing adds zero. For example, two decorations that give top
   * offsets of 4 and 2 make outRect.top 6.
   */
  private void computeDecorInsets(InspectorItemView view, Rect outRect) {
    outRect.set(0, 0, 0, 0);
    for (PropertyInspector.RemoteActionCompatParcelizer decor : inspector.IconCompatParcelizer) {
      itemOffsets.set(0, 0, 0, 0);
      decor.getItemOffsets(itemOffsets, view, inspector);
      outRect.left += itemOffsets.left;
      outRect.top += itemOffsets.top;
      outRect.right += itemOffsets.right;
      outRect.bottom += itemOffsets.bottom;
    }
  }

  /**
   * Decorations draw under the children in onDraw and over them in onDrawOver, so overlays stay on
   * top.
   */
  @Override protected final void dispatchDraw(Canvas c) {
    for (PropertyInspector.RemoteActionCompatParcelizer decor : inspector.IconCompatParcelizer) {
      decor.onDraw(c, inspector);
    }
    super.dispatchDraw(c);
    for (PropertyInspector.RemoteActionCompatParcelizer decor : inspector.IconCompatParcelizer) {
      decor.onDrawOver(c, inspector);
    }
  }


  @Override
  protected final void onLayout(boolean changed, int l, int t, int r, int b) {
    // Children go in a single column from the top padding. Each top is the previous bottom plus
    // the next child's top margin and top offset.
    int prevTop = getPaddingTop();
    for (int i = 0; i < getChildCount(); ++i) {
      final View child = getChildAt(i);
      computeDecorInsets((InspectorItemView) child, insets);
      int left = getPaddingLeft() + insets.left;
      int childTop = prevTop;
      if (child.getLayoutParams() instanceof MarginLayoutParams) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        left += lp.leftMargin;
        childTop += lp.topMargin;
      }
      childTop += insets.top;
      final int right = left + child.getMeasuredWidth();
      final int bottom = childTop + child.getMeasuredHeight();
      child.layout(left, childTop, right, bottom);
      // The next child starts below this child's bottom offset. The bottom margin is not added
      // here.
      prevTop = childTop + child.getMeasuredHeight() + insets.bottom;
    }
  }

  /**
   * Each child's measurement is based on the parent's specs minus the padding. Any dimension that
   * is not EXACTLY is computed from the children.
   */
  @Override
  protected final void onMeasure(int widthSpec, int heightSpec) {
    final int heightSize = MeasureSpec.getSize(heightSpec);
    final int heightMode = MeasureSpec.getMode(heightSpec);
    final int widthSize = MeasureSpec.getSize(widthSpec);
    final int widthMode = MeasureSpec.getMode(widthSpec);

    final int hGrav = getPaddingLeft();
    int eaten = hGrav + getPaddingRight();

    int width;
    int height;

    // Measure for width.
    if (widthMode == MeasureSpec.EXACTLY) {
      width = widthSize;
    } else {
      // With padding 8 and 8, width starts at 16. A child 100 wide with offsets 4 and 4 raises it
      // to 108.
      width = eaten;
      for (int i = 0; i < getChildCount(); i++) {
        final View view = getChildAt(i);
        measureChild(view, widthSpec, eaten, heightSpec, 0);
        // The insets field still holds the offsets that measureChild just computed for this view.
        int currentWidth = insets.left + view.getMeasuredWidth() + insets.right;
        width = Math.max(currentWidth, width);
      }
    }

    // Measure for height.
    if (heightMode == MeasureSpec.EXACTLY) {
      height = heightSize;
      // The height is fixed, but every child still has to be measured so that layout can use its
      // measured size.
      for (int i = 0; i < getChildCount(); i++) {
        measureChild(getChildAt(i), widthSpec, eaten, heightSpec, 0);
      }
    } else {
      height = getPaddingTop() + getPaddingBottom();
      // Reset on every measure pass, so the sum covers only the children measured this time.
      totalVerticalInsets = 0;
      for (int i = 0; i < getChildCount(); i++) {
        final View view = getChildAt(i);

        // The running height is passed as the space already used, so under AT_MOST each later
        // child gets less room.
        measureChild(view, widthSpec, eaten, heightSpec, height);
        height += view.getMeasuredHeight() + insets.top + insets.bottom;
        totalVerticalInsets += insets.top + insets.bottom;
      }
    }

    setMeasuredDimension(width, height);
  }
}
