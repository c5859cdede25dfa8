/*
 * Interpolates between two Rects for property animation, moving each edge linearly from its start
 * to its end value by the animation fraction.
 */
package o;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

final class RectEvaluator implements TypeEvaluator {
    private Rect reusableRect;

    RectEvaluator() {
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Rect startRect = (Rect) startValue;
        Rect endRect = (Rect) endValue;
        int startLeft = startRect.left;
        // Each edge is start + (int)(delta * fraction), and the cast truncates toward zero; for
        // example, left 0 to 100 at fraction 0.25 gives 25, and at 0.009 gives 0.
        int left = startLeft + (int) (((float) (endRect.left - startLeft)) * fraction);
        int startTop = startRect.top;
        int top = startTop + (int) (((float) (endRect.top - startTop)) * fraction);
        int startRight = startRect.right;
        int right = startRight + ((int) (((float) (endRect.right - startRight)) * fraction));
        int startBottom = startRect.bottom;
        int bottom = startBottom + ((int) (fraction * ((float) (endRect.bottom - startBottom))));
        // With no held rect, a new Rect is returned on every call; otherwise the same instance is
        // overwritten and returned, so a caller must copy it before the next evaluate.
        Rect result = this.reusableRect;
        if (result == null) {
            return new Rect(left, top, right, bottom);
        }
        // Reuse the held rect instead of allocating a new one
        result.set(left, top, right, bottom);
        return this.reusableRect;
    }
}
