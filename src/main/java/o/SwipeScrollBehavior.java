/*
 * Moves a view up and down inside a CoordinatorLayout by changing its top/bottom offset as one
 * pointer drags it, then carries the motion on as an OverScroller fling. onInterceptTouchEvent
 * starts a drag on a down inside the child when canDrag allows it, and takes over moves once they
 * pass the touch slop. onTouchEvent then applies each move, clamped between getMinOffset and 0. On
 * release it measures velocity and starts a fling over -getScrollRange..0, which FlingRunnable
 * steps frame by frame until the scroller stops and onFlingFinished runs. Subclasses change the
 * behaviour by overriding canDrag (false by default, which disables dragging), the range methods
 * and the finish hook.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class SwipeScrollBehavior<V extends View> extends BaseHeaderBehavior<V> {

    /**
     * -1 means no tracked pointer; this is the same value as MotionEvent.INVALID_POINTER_ID.
     */
    private int activePointerId = -1;
    private boolean isDragging;
    /**
     * Created on the first release that has a tracker and reused afterwards; FlingRunnable reads
     * it.
     */
    OverScroller scroller;
    /**
     * Stays -1 until the first intercept can read the scaled slop from the parent's context.
     */
    private int touchSlop = -1;
    private VelocityTracker velocityTracker;
    private Runnable flingRunnable;
    /**
     * Y of the active pointer at the last processed event, truncated to whole pixels.
     */
    private int lastTouchY;

    /**
     * Each run advances the scroller and applies its current Y as the offset, then hands itself to
     * BackgroundSetter.post again. When the scroller reports it is done, onFlingFinished runs
     * once. If the view or scroller is null, it stops without calling the hook.
     */
    final class FlingRunnable implements Runnable {

        private SwipeScrollBehavior behavior = SwipeScrollBehavior.this;
        private final CoordinatorLayout layout;
        private final V view;

        FlingRunnable(CoordinatorLayout layout, V view) {
            this.layout = layout;
            this.view = view;
        }

        @Override
        public final void run() {
            if (this.view != null) {
                if (behavior.scroller != null) {
                    if (behavior.scroller.computeScrollOffset()) {
                        // The full int range is passed as bounds, so only the range given to
                        // scroller.fling limits the movement.
                        this.behavior.scrollAndClamp(this.layout, this.view, this.behavior.scroller.getCurrY(), Integer.MIN_VALUE, Integer.MAX_VALUE);
                        BackgroundSetter.post(this.view, this);
                        return;
                    }
                    this.behavior.onFlingFinished(this.layout, this.view);
                }
            }
        }
    }

    public SwipeScrollBehavior() {}

    public SwipeScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }
        // For example, with a slop of 8 and lastTouchY at 100, a move to 110 differs by 10, so the
        // gesture is taken over and 110 becomes the new reference.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isDragging) {
            int i = activePointerId;
            if (i == -1) {
                return false;
            }
            int activePointerIndex = ev.findPointerIndex(i);
            if (activePointerIndex == -1) {
                return false;
            }
            int y = (int) ev.getY(activePointerIndex);
            if (Math.abs(y - lastTouchY) > touchSlop) {
                lastTouchY = y;
                return true;
            }
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            activePointerId = MotionEvent.INVALID_POINTER_ID;
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            // A drag starts only when the subclass allows it and the down lands inside the child's
            // bounds.
            isDragging = canDrag(child) && parent.isPointInChildBounds(child, x, y);
            if (isDragging) {
                lastTouchY = y;
                activePointerId = ev.getPointerId(0);
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                // A touch during a running fling stops it and is intercepted immediately, so the
                // finger continues from the current position.
                if (scroller != null && !scroller.isFinished()) {
                    scroller.abortAnimation();
                    return true;
                }
            }
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        boolean flinging = false;
        boolean result = true;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // If the tracked pointer is no longer in the event, the move is not handled.
                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    return false;
                }
                int y = (int) ev.getY(pointerIndex);

                // dy is positive when the finger moves up. For example, lastTouchY 200 and y 180
                // give dy 20, moving an offset of -10 to -30, clamped between -height and 0.
                int dy = lastTouchY - y;
                lastTouchY = y;
                int minY = this.getMinOffset(child);
                scrollAndClamp(parent, child, getCurrentOffset() - dy, minY, 0);
                break;

            case MotionEvent.ACTION_UP:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    // Units of 1000 give velocity in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    float yvel = velocityTracker.getYVelocity(activePointerId);

                    int maxScroll = -getScrollRange(child);
                    // Any earlier pending fling is cancelled so two runnables never drive the same
                    // view.
                    if (flingRunnable != null) {
                        child.removeCallbacks(flingRunnable);
                        flingRunnable = null;
                    }
                    if (scroller == null) {
                        scroller = new OverScroller(child.getContext());
                    }
                    // Only Y is flung, starting from the current offset and bounded by
                    // -scrollRange..0.
                    scroller.fling(0, this.getTopAndBottomOffset(), 0, Math.round(yvel), 0, 0, maxScroll, 0);
                    // A fling that is already finished, such as one with no distance to cover,
                    // reports completion immediately.
                    if (scroller.computeScrollOffset()) {
                        flingRunnable = new FlingRunnable(parent, child);
                        BackgroundSetter.post(child, flingRunnable);
                    } else {
                        onFlingFinished(parent, child);
                    }
                    // This keeps the return value true even though the fall-through below clears
                    // isDragging.
                    flinging = true;
                }
                // fall through to reset the drag state

            case MotionEvent.ACTION_CANCEL:
                // Both release and cancel clear the drag, forget the pointer and recycle the
                // tracker.
                isDragging = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // The remaining pointer of the first two takes over: if index 0 lifts, index 1
                // becomes active. Adding 0.5 rounds its Y.
                int newIndex = ev.getActionIndex() == 0 ? 1 : 0;
                activePointerId = ev.getPointerId(newIndex);
                lastTouchY = (int) (ev.getY(newIndex) + 0.5f);
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        // Events pass on unhandled when there is neither a drag nor a fling in progress.
        if (!isDragging && !flinging) {
            result = false;
        }
        return result;
    }

    /**
     * Returns the distance moved (old minus new offset), or 0. It skips a minOffset of 0 (nothing
     * to scroll, as with a zero-height view) and an offset already outside the bounds. For
     * example, with old -10, min -100 and max 0, a new offset of -150 is clamped to -100 and the
     * method returns 90.
     */
    public int scrollAndClamp(CoordinatorLayout coordinatorLayout, V v, int newOffset, int minOffset, int maxOffset) {
        int oldCurrentOffset = this.getTopAndBottomOffset();
        if (minOffset == 0 || oldCurrentOffset < minOffset || oldCurrentOffset > maxOffset) {
            return 0;
        }
        int toCurrentOffset = newOffset;
        if (toCurrentOffset < minOffset) {
            toCurrentOffset = minOffset;
        } else if (toCurrentOffset > maxOffset) {
            toCurrentOffset = maxOffset;
        }
        if (oldCurrentOffset == toCurrentOffset) {
            return 0;
        }
        this.setTopAndBottomOffset(toCurrentOffset);
        return oldCurrentOffset - toCurrentOffset;
    }

    protected boolean canDrag(V v) {
        return false;
    }

    public int getCurrentOffset() {
        return this.getTopAndBottomOffset();
    }

    /**
     * By default the view may move up by its full height.
     */
    protected int getMinOffset(V v) {
        return -v.getHeight();
    }

    protected int getScrollRange(V v) {
        return v.getHeight();
    }

    /**
     * Hook for subclasses; it does nothing here.
     */
    protected void onFlingFinished(CoordinatorLayout parent, V layout) {
    }
}
