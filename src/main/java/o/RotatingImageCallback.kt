/*
 * Runs after an image load finishes. It either spins the image view without end or clears any
 * running animation, then makes the view visible in both cases.
 */
package o

import android.graphics.drawable.Drawable
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView

class RotatingImageCallback internal constructor(
    private val rotateFlag: String?,
    private val imageView: ImageView
) : ImageLoader.Callback() {

    override fun onLoadingComplete(drawable: Drawable?) {
        // The comparison ignores case, so "TRUE" also spins; a null flag compares false and takes
        // the else branch.
        if (rotateFlag.equals("true", ignoreCase = true)) {
            // The image makes one full turn about the view's center every 1000 ms, at constant
            // speed, repeating forever.
            val rotationAnim = RotateAnimation(
                0f, 359f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 1000
                interpolator = LinearInterpolator()
                repeatCount = Animation.INFINITE
            }
            imageView.startAnimation(rotationAnim)
        } else {
            imageView.animation = null
        }
        ViewVisibility.show(imageView)
    }
}
