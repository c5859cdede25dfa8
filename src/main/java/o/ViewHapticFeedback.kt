/*
 * Maps two requested haptic kinds onto the view's own haptic feedback and ignores the rest. The
 * companion's animate sets a view's translation to its start values and builds an animator toward
 * the final values. It resumes from a position stored in a tag of the target view when one exists.
 * TranslationAnimatorListener is registered on both the animator and the ViewTransition. On cancel
 * it records the reached position in that tag, on pause and resume it swaps the translation, and
 * on transition end it restores the translation the view had before animate.
 */
package o

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.os.Build
import android.view.View
import com.prirero.givdemo15.R

class ViewHapticFeedback(view: View) : HapticFeedbackHandler {

    private val view: View = view

    override fun performHapticFeedback(requestedValue: Int) {
        if (HapticFeedbackType.matches(requestedValue, HapticFeedbackKinds.longPress())) {
            view.performHapticFeedback(0)
        } else if (HapticFeedbackType.matches(requestedValue, HapticFeedbackKinds.textHandleMove())) {
            view.performHapticFeedback(9)
        }
    }

    internal class TranslationAnimatorListener (
        private val view: View,
        private val targetView: View,
        startPositionX: Int,
        startPositionY: Int,
        finalX: Float,
        finalY: Float
    ) : AnimatorListenerAdapter() , ViewTransition.Listener {

        /**
         * Base position without translation: a start of 100 with translationX 20 gives 80, so
         * startX plus a later translation is the on-screen position.
         */
        private val startX: Int = startPositionX - Math.round(view.translationX)
        private val startY: Int = startPositionY - Math.round(view.translationY)
        private val endX: Float = finalX
        private val endY: Float = finalY

        private var position: IntArray? = targetView.getTag(R.id.transition_position) as IntArray?
        private var x: Float = 0F
        private var y: Float = 0F

        init {
            if (position != null) {
                // The tag is cleared once read so a later animation cannot reuse it, while the
                // array is kept for reuse on cancel.
                targetView.setTag(R.id.transition_position, null)
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            if (position == null) {
                position = IntArray(2)
            }
            // Stores the absolute position reached so that the next animate call resumes from
            // there.
            position!![0] = Math.round(startX + view.translationX)
            position!![1] = Math.round(startY + view.translationY)
            targetView.setTag(R.id.transition_position, position)
        }

        override fun onAnimationPause(animation: Animator) {
            x = view.translationX
            y = view.translationY
            view.translationX = endX
            view.translationY = endY
        }

        override fun onAnimationResume(animation: Animator) {
            view.translationX = x
            view.translationY = y
        }

        override fun onTransitionPause() {
        }

        override fun onTransitionEnd(alist: ViewTransition) {
            view.translationX = endX
            view.translationY = endY
            alist.removeListener(this)
        }

        override fun onTransitionCancel() {
        }

        override fun onTransitionStart(alist: ViewTransition) {
        }

        override fun onTransitionResume() {
        }

    }

    companion object {

        @JvmStatic
        fun animate(
            view: View,
            drawableActivity: TransitionTarget,
            startX: Int, startY: Int,
            endX: Float, endY: Float,
            finalX: Float, finalY: Float,
            interpolator: TimeInterpolator,
            listener: ViewTransition
        ): Animator? {
            var endX = endX
            var endY = endY
            val translationX = view.translationX
            val translationY = view.translationY
            val position = drawableActivity.view.getTag(R.id.transition_position) as IntArray?
            if (position != null) {
                // Turns the stored position back into a translation: stored 150, startX 100 and
                // translation 10 give 60.
                endX = position[0] - startX + translationX
                endY = position[1] - startY + translationY
            }
            val dX = Math.round(endX - translationX)
            val dY = Math.round(endY - translationY)

            view.translationX = endX
            view.translationY = endY
            // Returns null when the start values already equal the final ones, which leaves the
            // view where it is.
            if (endX == finalX && endY == finalY) {
                return null
            }

            val animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.TRANSLATION_X, endX, finalX), PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, endY, finalY))
            // The listener's end values are the translation from before this call, and they are
            // restored when the transition ends.
            val animatorListener = TranslationAnimatorListener(view, drawableActivity.view, startX + dX, startY + dY, translationX, translationY)

            listener.addListener(animatorListener)
            animator.addListener(animatorListener)
            // Pause listeners are only available from KitKat on.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                animator.addPauseListener(animatorListener)
            }
            animator.interpolator = interpolator
            return animator
        }
    }


}
