/*
 * Converts rotations between degrees and integer codes, builds a scale animation that applies a
 * view's visibility when it ends, and provides a base orientation listener. The converters and the
 * animation builder are stateless. RotationListener alone keeps state: it snaps each sensor angle
 * to 0, 90, 180 or 270 and calls onRotationChanged only when that snapped value differs from the
 * stored rotation.
 */
package o

import android.content.Context
import android.view.OrientationEventListener
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

public object RotationUtils {
    /**
     * Maps a rotation in degrees to the matching EXIF orientation code.
     */
    public fun degreesToCode(degrees: Int): Int {
        var degrees: Int = degrees
        // Folds values from -360 upward into 0..359, so -90 becomes 270 and 450 becomes 90; any
        // result that is not a multiple of 90 reaches the throwing branch.
        degrees = (degrees + 360) % 360

        when (degrees) {
            0 -> {
                return 1
            }
            90 -> {
                return 6
            }
            180 -> {
                return 3
            }
            270 -> {
                return 8
            }
            else -> throw RuntimeException("The peasant broke physics as we all know it. ($degrees) is not a valid degree")
        }
    }

    /**
     * Maps a rotation code (0 to 3) to degrees.
     */
    public fun codeToDegrees(code: Int): Int {
        // Codes outside 1..3, including 0 and negatives, fall through to 0 degrees rather than
        // failing.
        when (code) {
            1 -> {
                return 90
            }
            2 -> {
                return 180
            }
            3 -> {
                return 270
            }
            else -> return 0
        }
    }

    /**
     * Scales the view in when it becomes visible and out otherwise,
     * applying the visibility once the animation ends.
     */
    public fun scaleAnimation(view: View, visibility: Int): Animation {
        // Visibility 0 is View.VISIBLE, so showing scales from 0 to 1 and any other value scales
        // from 1 to 0.
        val scale1: Float
        if (visibility == 0)
            scale1 = 0.0f
        else
            scale1 = 1.0f

        val scale2: Float
        if (visibility == 0)
            scale2 = 1.0f
        else
            scale2 = 0.0f

        // Pivot type 1 with 0.5 puts the pivot at the view's own center on both axes.
        val animation: ScaleAnimation = ScaleAnimation(scale1, scale2, scale1, scale2, 1, 0.5f, 1, 0.5f)
        animation.duration = 300
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                view.visibility = visibility
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })
        return animation
    }

    public abstract class RotationListener(context: Context) : OrientationEventListener(context, 3) {
        public var lastOrientation: Int = 0
        /**
         * Starts at 0, so a first reading in the 0 bucket raises no callback; only a move into
         * another bucket does.
         */
        public var rotation: Int = 0

        override fun onOrientationChanged(orientation: Int) {
            when (orientation) {
                OrientationEventListener.ORIENTATION_UNKNOWN -> {}
                else -> {
                    val newRotation = this@RotationListener.toSurfaceRotation(orientation)
                    if (newRotation != this@RotationListener.rotation) {
                        this@RotationListener.rotation = newRotation
                        this@RotationListener.onRotationChanged(newRotation)
                    }
                }
            }
        }

        private fun toSurfaceRotation(degrees: Int): Int {
            when {
                // Buckets are centered on each right angle: 350 and 30 give 0, 100 gives 90, 200
                // gives 180 and 300 gives 270.
                degrees > 315 || degrees <= 45 -> return 0
                degrees in 46..135 -> return 90
                degrees in 136..225 -> return 180
                degrees in 226..315 -> return 270
            }
            return 0
        }

        public abstract fun onRotationChanged(rotation: Int)
    }
}
