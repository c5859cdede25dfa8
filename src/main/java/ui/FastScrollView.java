/*
 * Draws a rounded gray handle, 8 by 48 dp, at the top end of the frame and ties it to one
 * RecyclerView. A scroll listener on that list moves the handle down by the list's scroll
 * fraction. A touch on the frame maps its height fraction to an adapter position and jumps the
 * list there. Until setRecyclerView gives it a list, the handle neither moves nor reacts to
 * touches.
 */
package ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fast-scroll handle beside a list: the handle follows the list's scroll position, and dragging it
 * scrolls the list to the matching row.
 */
public class FastScrollView extends FrameLayout {

    private final View handle;
    private RecyclerView recyclerView;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            updateHandle();
        }
    };

    public FastScrollView(Context context) {
        this(context, null);
    }

    public FastScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handle = new View(context);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(4 * density);
        shape.setColor(Color.GRAY);
        handle.setBackground(shape);
        addView(handle, new LayoutParams((int) (8 * density), (int) (48 * density), Gravity.END | Gravity.TOP));
    }

    /** The list this handle scrolls; null detaches it. */
    public void setRecyclerView(RecyclerView recyclerView) {
        // Unhooks the listener from the earlier list so that list no longer moves this handle.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
        // Places the handle at once, without waiting for the new list's first scroll.
        updateHandle();
    }

    /**
     * Casts the background back to the GradientDrawable the constructor set on the handle.
     */
    public void setHandleColor(int color) {
        ((GradientDrawable) handle.getBackground()).setColor(color);
    }

    private void updateHandle() {
        if (recyclerView == null) {
            return;
        }
        // Example: a scroll range of 2000 and an extent of 500 give a range of 1500. An offset of
        // 750 then gives 0.5, so in a 1000 px frame with a 120 px handle the handle sits 440 px
        // down. A list that fits (range <= 0) keeps the handle at the top.
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        float fraction = range <= 0 ? 0f : recyclerView.computeVerticalScrollOffset() / (float) range;
        handle.setTranslationY(fraction * Math.max(0, getHeight() - handle.getHeight()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Clamps the touch to 0..1 of the frame height; Math.max(1, ...) avoids dividing by
            // zero before layout. With 40 items, a touch at 0.5 goes to position 20, and one at
            // the very bottom goes to 39 rather than 40.
            float fraction = Math.max(0f, Math.min(1f, event.getY() / Math.max(1, getHeight())));
            int count = recyclerView.getAdapter().getItemCount();
            if (count > 0) {
                recyclerView.scrollToPosition(Math.min(count - 1, (int) (fraction * count)));
            }
            // Consuming DOWN keeps the following MOVE events coming to this view.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
