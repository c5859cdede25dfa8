/*
 * Waits for pre-draw passes until the view has a measurable size, then detaches and completes the
 * coroutine with it.
 */
package o

import android.view.ViewTreeObserver
import coil.size.PixelSize
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes [continuation] once with the view's size as soon as it can be measured before a draw.
 */
class PreDrawWaiter internal constructor(
    private val resolver: ViewSizeResolver<*>,
    private val observer: ViewTreeObserver,
    private val continuation: CancellableContinuation<PixelSize>,
) : ViewTreeObserver.OnPreDrawListener {

    /**
     * Keeps the continuation from being resumed twice if another pre-draw arrives before removal
     * takes effect.
     */
    private var resumed = false

    override fun onPreDraw(): Boolean {
        // Height is measured only once the width is positive. A non-positive value on either axis
        // leaves the listener attached for a later pass.
        val pixelSize = ViewSizeResolver.SizeParcelWriter.measureWidth(resolver)
            .takeIf { it > 0 }
            ?.let { width ->
                ViewSizeResolver.SizeParcelWriter.measureHeight(resolver)
                    .takeIf { it > 0 }
                    ?.let { height -> PixelSize(width, height) }
            }

        if (pixelSize != null) {
            ViewSizeResolver.SizeParcelWriter.removePreDrawListener(resolver, observer, this)
            if (!resumed) {
                resumed = true
                continuation.resumeWith(Result.success(pixelSize))
            }
        }
        // Returning true lets every draw proceed, whether or not a size was found.
        return true
    }
}
