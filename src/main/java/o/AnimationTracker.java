package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

/**
 * Tracks animators registered for specific states and the one that is currently running.
 */
public final class AnimationTracker {

    /**
     * A state set together with its animator.
     */
    public static final class Entry {

        /**
         * The state set this entry applies to.
         */
        public final int[] state;
        /**
         * The animator belonging to this state set.
         */
        public final ValueAnimator animator;

        /**
         * The state array is kept by reference, so later changes to it show through.
         */
        public Entry(int[] state, ValueAnimator animator) {
            this.state = state;
            this.animator = animator;
        }
    }

    /**
     * All registered entries.
     */
    public final ArrayList<Entry> entries = new ArrayList<>();
    /**
     * The currently selected entry.
     */
    public Entry current = null;
    /**
     * The animator that is currently running, if any.
     */
    public ValueAnimator runningAnimator = null;

    /**
     * Listener responsible for clearing the running animator field when that animation ends.
     */
    public final Animator.AnimatorListener listener = new AnimatorListenerAdapter() {

        // One listener is shared by all animators. The identity check stops an older animator that
        // ends late from clearing a newer running one.
        @Override
        public final void onAnimationEnd(Animator animator) {
            // Only clear the field if it still refers to the finished animator.
            if (runningAnimator == animator) {
                runningAnimator = null;
            }
        }
    };
}
