/*
 * Pushes each animation frame's value to the owner as its progress.
 */
package o;

import android.animation.ValueAnimator;

final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private ProgressAnimationHost owner;

    ProgressUpdateListener(ProgressAnimationHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        Object value = animator.getAnimatedValue();
        // Assumes the animator yields Integer values; any other type throws ClassCastException.
        this.owner.setAnimatedProgress((Integer)value);
    }
}
