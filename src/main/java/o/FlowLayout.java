package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

import com.prirero.givdemo15.R;

public class FlowLayout extends ViewGroup {

    /**
     * Changes take effect on the next measure and layout pass; setSingleLine() requests neither.
     * When true, children never wrap and may run past the right edge.
     */
    private boolean singleLine = false;

    /**
     * Returns how many rows were detected during onLayout().
     */
    protected final int getRowCount() {
        // Only onLayout() sets this. It is 0 before the first layout pass and when there are no
        // children.
        return rowCount;
    }

    private int rowCount;

    private int lineSpacing;
    private int itemSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attribute index 1 is line spacing and index 0 is item spacing, both defaulting to 0 px.
        // The TypedArray must be recycled once read.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FlowLayout, 0, 0);

        lineSpacing = a.getDimensionPixelSize(1, 0);
        itemSpacing = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    /**
     * Sets the line spacing in pixels between lines.
     *
     * @param lineSpacing The line spacing in pixels.
     */
    protected final void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    /**
     * Sets the spacing in pixels between items on the same line.
     */
    protected final void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    /**
     * returns true if layout is single line
     */
    public boolean isSingleLine() {
        return singleLine;
    }

    /**
     * toggles single line layout
     */
    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    /**
     * Layout children in a flow + wrap layout. Children are laid out from start to end. If there's not enough place to put the next
     * child on the line, then the children will be wrapped to the next line. The layout lines are added from top to bottom.
     *
     * @param changed  Unused.
     * @param l        The left position.
     * @param t        The top position.
     * @param r        The right position.
     * @param b        The bottom position.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) { // No children to layout
            rowCount = 0;
            return;
        }

        int x, y;

        rowCount = 1;

        // In RTL, x counts from the right edge and each child is mirrored when laid out.
        final boolean isRtl = (ViewCompat.getLayoutDirection(this) == LAYOUT_DIRECTION_RTL);

        if (isRtl) {
            x = getPaddingRight();
        } else {
            x = getPaddingLeft();
        }

        y = getPaddingTop();

        // Right limit of the content in this view's own coordinates. For example, width 300 with
        // end padding 16 gives 284.
        final int finalRight   = r - l - (isRtl ? getPaddingLeft() : getPaddingRight());

        // Bottom edge of the most recently placed child.
        int childBottom = y;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                // Row index -1 marks a child that was not placed.
                child.setTag(R.id.row_index_key, -1);
                continue;
            }

            int leftMargin = 0;
            int rightMargin = 0;

            LayoutParams p = child.getLayoutParams();

            if (p instanceof MarginLayoutParams) {
                final MarginLayoutParams mp = (MarginLayoutParams) p;
                // Start/end margins are used, so in RTL the start margin is on the right.
                leftMargin = MarginLayoutParamsCompat.getMarginStart(mp);
                rightMargin = MarginLayoutParamsCompat.getMarginEnd(mp);
            }

            int childWidth = child.getMeasuredWidth();

            // Place the child. If the child cannot fit on the current row, then jump to the next line.
            if (!singleLine && x + leftMargin + childWidth > finalRight) {
                // The new row starts below the last placed child's bottom, not below the row's
                // tallest child. onMeasure uses the same rule.
                y = childBottom + lineSpacing;

                // A new line is added.
                rowCount++;

                if (isRtl) {
                    x = getPaddingRight();
                } else {
                    x = getPaddingLeft();
                }
            }

            int cl, ct, cr, cb;

            // Zero-based row index, read back through R.id.row_index_key.
            child.setTag(R.id.row_index_key, (rowCount - 1));

            cl = x + leftMargin;
            cr = cl + child.getMeasuredWidth();
            ct = y;
            cb = ct + child.getMeasuredHeight();
            childBottom = cb;

            if (isRtl) {
                child.layout(finalRight - cr, ct, finalRight - x - leftMargin, cb);
            } else {
                child.layout(cl, ct, cr, cb);
            }

            // Increase the x.
            x += leftMargin + rightMargin + child.getMeasuredWidth() + itemSpacing;
        }
    }

    /**
     * Measures the flow layout. The flow layout determines its own size based on the size of the children. The layout grows from top to
     * bottom and from left to right.
     *
     * @param widthMeasureSpec  The width measure specification.
     * @param heightMeasureSpec The height measure specification.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        final int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // An UNSPECIFIED width is treated as unbounded, so nothing wraps.
        int layoutWidth = (modeWidth == MeasureSpec.EXACTLY || modeWidth == MeasureSpec.AT_MOST) ? sizeWidth : Integer.MAX_VALUE;

        // Current horizontal position, starting after the padding.
        int x = getPaddingLeft();
        // Bottom edge of the most recently measured child.
        int childBottom = getPaddingTop();
        final int paddingRight = getPaddingRight();

        // Top edge of the current line.
        int lineTop = childBottom;
        // Right-most edge reached by any child.
        int maxRight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {

                // Measures the child.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);

                int leftMargin = 0;
                int rightMargin = 0;

                // Obtains the child margins if child has layout params.
                LayoutParams p = child.getLayoutParams();
                if (p instanceof MarginLayoutParams) {
                    final MarginLayoutParams mlp = (MarginLayoutParams) p;
                    leftMargin = mlp.leftMargin;
                    rightMargin = mlp.rightMargin;
                }

                final int leftStart = x + leftMargin;

                // Same wrap rule as onLayout: the right margin is ignored and single-line mode
                // never wraps.
                if (leftStart + child.getMeasuredWidth() > layoutWidth - paddingRight && !isSingleLine()) {
                    // The child no longer fits on the current line, so start a new line below the last child.
                    x = getPaddingLeft();
                    lineTop = childBottom + lineSpacing;
                }

                final int childRight = x + leftMargin + child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();

                if (childRight > maxRight) {
                    maxRight = childRight;
                }

                // Advances the width position
                x += leftMargin + rightMargin + child.getMeasuredWidth() + itemSpacing;

                // The last child also reserves its right margin.
                if (i == getChildCount() - 1) {
                    maxRight += rightMargin;
                }

                // Bottom of the last measured child, not of the tallest child on the line.
                childBottom = lineTop + childHeight;
            }

        }

        // Re-evaluate the size of the flow layout
        int allocatedWidth = maxRight + getPaddingRight();
        int allocatedHeight = childBottom + getPaddingBottom();

        // maxRight already includes the left padding, because x started there. AT_MOST caps the
        // content size, e.g. content 420 with limit 360 gives 360. UNSPECIFIED takes the content
        // size, and EXACTLY keeps the spec.
        switch (modeWidth) {
        case MeasureSpec.EXACTLY:
            break;
        case MeasureSpec.AT_MOST:
            sizeWidth = Math.min(allocatedWidth, sizeWidth);
            break;
        default:
            sizeWidth = allocatedWidth;
        }

        switch (modeHeight) {
        case MeasureSpec.EXACTLY:
            break;
        case MeasureSpec.AT_MOST:
            sizeHeight = Math.min(allocatedHeight, sizeHeight);
            break;
        default:
            sizeHeight = allocatedHeight;
        }

        setMeasuredDimension(sizeWidth, sizeHeight);
    }
}
