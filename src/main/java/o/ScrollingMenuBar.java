/*
 * Holds a MenuItemBar in submenu mode inside a scroll view, so items that do not fit can be
 * scrolled. The scroll view is horizontal when docked at TOP and vertical otherwise. onMeasure
 * creates the needed scroll view on first use, moves the inner bar into it when the position
 * changes, and limits its length with the bar's getContentSize and fitToSize. onLayout then places
 * only the active scroll view, and this view draws a rounded background whose corners follow the
 * docked position.
 */
package o;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.pspdfkit.internal.qq;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

import java.util.List;

public final class ScrollingMenuBar extends ViewGroup {
    private int backgroundColor;
    /**
     * Fading edge length from qq.a(context, 48), applied to whichever scroll view is created.
     */
    private final int fadingEdgeLength;
    final MenuItemBar contentView;
    private HorizontalScrollView horizontalScrollView;
    private ScrollView verticalScrollView;

    public ScrollingMenuBar(Context context) {
        this(context, null, 0);
    }

    public ScrollingMenuBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ScrollingMenuBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.contentView = new MenuItemBar(context, attributeSet, defStyleAttr);
        // As a submenu the inner bar draws a transparent background and always takes the qq.a
        // padding, so the visible fill comes from this view.
        this.contentView.setIsSubmenu(true);
        this.fadingEdgeLength = qq.a(this.getContext(), 48);
    }

    private void updateBackground() {
        ToolbarCoordinatorLayout.LayoutParams.Position position = this.getPosition();
        // Radius pairs run top-left, top-right, bottom-right, bottom-left. TOP rounds the bottom
        // pair, LEFT rounds the right-hand pair, and any other position rounds the left-hand pair,
        // each by 8 px.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        // Only the corners facing away from the docked edge are rounded.
        gradientDrawable.setCornerRadii(position == ToolbarCoordinatorLayout.LayoutParams.Position.TOP ? new float[]{0.0f, 0.0f, 0.0f, 0.0f, 8.0f, 8.0f, 8.0f, 8.0f} : (position == ToolbarCoordinatorLayout.LayoutParams.Position.LEFT ? new float[]{0.0f, 0.0f, 8.0f, 8.0f, 8.0f, 8.0f, 0.0f, 0.0f} : new float[]{8.0f, 8.0f, 0.0f, 0.0f, 0.0f, 0.0f, 8.0f, 8.0f}));
        gradientDrawable.setColor(this.backgroundColor);
        BackgroundSetter.setBackground(this, gradientDrawable);
    }

    /**
     * Reads the docked edge from the CoordinatedToolbar parent's layout params, write first and
     * IconCompatParcelizer when write is null. Returns TOP when there is no such parent or no
     * params.
     */
    final ToolbarCoordinatorLayout.LayoutParams.Position getPosition() {
        ToolbarCoordinatorLayout.LayoutParams.Position position = ToolbarCoordinatorLayout.LayoutParams.Position.TOP;
        if (this.getParent() instanceof CoordinatedToolbar) {
            ToolbarCoordinatorLayout.LayoutParams layoutParams = (ToolbarCoordinatorLayout.LayoutParams)((CoordinatedToolbar)this.getParent()).getLayoutParams();
            if (layoutParams != null) {
                position = layoutParams.write == null ? layoutParams.IconCompatParcelizer : layoutParams.write;
                return position;
            }
        }
        return position;
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            this.updateBackground();
        }
        // Only the scroll view matching the current position is laid out, at the origin with its
        // measured size; onMeasure has already removed the other one.
        if (this.getPosition() == ToolbarCoordinatorLayout.LayoutParams.Position.TOP) {
            if (this.horizontalScrollView != null) {
                this.horizontalScrollView.layout(0, 0, this.horizontalScrollView.getMeasuredWidth(), this.horizontalScrollView.getMeasuredHeight());
            }
            return;
        }
        if (this.verticalScrollView != null) {
            this.verticalScrollView.layout(0, 0, this.verticalScrollView.getMeasuredWidth(), this.verticalScrollView.getMeasuredHeight());
            return;
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.getPosition() == ToolbarCoordinatorLayout.LayoutParams.Position.TOP) {
            if (this.horizontalScrollView == null) {
                this.horizontalScrollView = new HorizontalScrollView(this.getContext());
                this.horizontalScrollView.setHorizontalScrollBarEnabled(false);
                this.horizontalScrollView.setHorizontalFadingEdgeEnabled(true);
                this.horizontalScrollView.setFadingEdgeLength(this.fadingEdgeLength);
                this.updateBackground();
            }
            // On a switch from a side to TOP, the vertical scroll view is removed and emptied so
            // the inner bar has no parent and can join the horizontal one.
            if (this.verticalScrollView != null && this.verticalScrollView.getParent() == this) {
                this.removeView(this.verticalScrollView);
                this.verticalScrollView.removeAllViews();
            }
            // The inner bar is added only while the scroll view is not yet attached here, so
            // repeated measure passes do not add it twice.
            if (this.horizontalScrollView.getParent() == null) {
                this.horizontalScrollView.addView(this.contentView);
                this.addView(this.horizontalScrollView);
            }
            // Under AT_MOST (Integer.MIN_VALUE), when the content is longer than the limit, the
            // width shrinks to fitToSize; a 300 px limit with 48 px items and 8 px padding gives
            // 284. In every other case the given size is passed on with its mode unchanged.
            int mode = View.MeasureSpec.getMode(widthMeasureSpec);
            int size = View.MeasureSpec.getSize(widthMeasureSpec);
            // When the items do not fit, the width is snapped to the item grid.
            int width = mode == Integer.MIN_VALUE ? (this.contentView.getContentSize() > size ? this.contentView.fitToSize(size) : size) : size;
            this.horizontalScrollView.measure(View.MeasureSpec.makeMeasureSpec(width, mode), heightMeasureSpec);
            this.setMeasuredDimension(this.horizontalScrollView.getMeasuredWidth(), this.horizontalScrollView.getMeasuredHeight());
            return;
        }
        // The column path mirrors the row path on the other axis: it creates the ScrollView once,
        // detaches the horizontal scroll view, and limits the height with fitToSize.
        if (this.verticalScrollView == null) {
            this.verticalScrollView = new ScrollView(this.getContext());
            this.verticalScrollView.setVerticalScrollBarEnabled(false);
            this.verticalScrollView.setVerticalFadingEdgeEnabled(true);
            this.verticalScrollView.setFadingEdgeLength(this.fadingEdgeLength);
            this.updateBackground();
        }
        if (this.horizontalScrollView != null && this.horizontalScrollView.getParent() == this) {
            this.removeView(this.horizontalScrollView);
            this.horizontalScrollView.removeAllViews();
        }
        if (this.verticalScrollView.getParent() == null) {
            this.verticalScrollView.addView(this.contentView);
            this.addView(this.verticalScrollView);
        }
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        int height = mode == Integer.MIN_VALUE ? (this.contentView.getContentSize() > size ? this.contentView.fitToSize(size) : size) : size;
        this.verticalScrollView.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, mode));
        this.setMeasuredDimension(this.verticalScrollView.getMeasuredWidth(), this.verticalScrollView.getMeasuredHeight());
    }

    /**
     * Also empties the inner bar, so its menu items are detached along with the scroll view.
     */
    @Override
    public final void removeAllViews() {
        super.removeAllViews();
        this.contentView.removeAllViews();
    }

    @Override
    public final void setBackgroundColor(int color) {
        this.backgroundColor = color;
        // The inner bar stores the color too, but as a submenu it stays transparent; the fill
        // comes from this view's drawable.
        this.contentView.setBackgroundColor(this.backgroundColor);
        this.updateBackground();
    }

    public final void setMenuItems(List<ContextualToolbarMenuItem> list) {
        this.contentView.setMenuItems(list);
    }
}
