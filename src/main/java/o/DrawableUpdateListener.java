/*
 * Copies each animation frame's value into an AnimatedDrawable's progress field and asks the
 * drawable to redraw.
 */
package o;

import android.animation.ValueAnimator;

public final class DrawableUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private AnimatedDrawable drawable;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AnimatedDrawable target = this.drawable;
        // The animator must produce Float values, as one made with ofFloat does; any other value
        // type makes this cast throw.
        target.progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // The redraw is requested after progress is written, so the next draw sees the new value.
        target.invalidateSelf();
    }

    public DrawableUpdateListener(AnimatedDrawable drawable) {
        this.drawable = drawable;
    }
}
