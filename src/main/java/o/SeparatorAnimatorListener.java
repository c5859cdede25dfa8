/*
 * Animator update listener that copies each animated value into the separator's value field and
 * invalidates it so the view redraws with it.
 */
package o;

import android.animation.ValueAnimator;

public final class SeparatorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private ValueSeparatorView separator;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ValueSeparatorView valueSeparatorView = this.separator;
        // The cast requires an animator producing Float values.
        valueSeparatorView.value = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        valueSeparatorView.invalidate();
    }

    public SeparatorAnimatorListener(ValueSeparatorView valueSeparatorView) {
        this.separator = valueSeparatorView;
    }
}
