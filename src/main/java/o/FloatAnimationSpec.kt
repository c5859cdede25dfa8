package o

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * This interface represents an [AnimationSpecBase] for [Float] type.
 */
interface FloatAnimationSpec : AnimationSpecBase<Float> {
    /**
     * Calculates the value of the animation at a given point in time.
     *
     * @param playTimeNanos the point in time in the animation to get value
     * @param initialValue the starting value in the animation
     * @param targetValue the ending value in the animation
     * @param initialVelocity the starting velocity of the animation
     *
     * @return value of the animation at the given [playTimeNanos].
     */
    fun valueFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float

    /**
     * Calculates the velocity of the animation at a given point in time.
     *
     * @param playTimeNanos the point in time in the animation to get velocity
     * @param initialValue the starting value in the animation
     * @param targetValue the ending value in the animation
     * @param initialVelocity the starting velocity of the animation
     *
     * @return velocity of the animation at the given [playTimeNanos].
     */
    fun velocityFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float

    /**
     * Calculates the end time of the animation.
     *
     * @param initialValue the starting value in the animation
     * @param targetValue the ending value in the animation
     * @param initialVelocity the starting velocity of the animation
     *
     * @return end time of the animation.
     */
    fun durationNanos(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Long

    /**
     * Calculates the end velocity of the animation.
     *
     * @param initialValue the starting value in the animation
     * @param targetValue the ending value in the animation
     * @param initialVelocity the starting velocity of the animation
     *
     * @return end velocity of the animation.
     */
    fun endVelocity(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float

    /** Turns the camera torch on once a completer is attached. */
    class TorchOnCompleter() : CallbackToFutureAdapter.Resolver<Void> {
        /**
         * JvmField exposes holder as a plain Java field. The no-arg constructor leaves it null.
         */
        @JvmField
        var holder: CameraController.Session? = null

        constructor(holder: CameraController.Session) : this() {
            this.holder = holder
        }

        /**
         * Passes the completer to the torch control, which completes the future. The returned
         * string serves only as a label for that future. holder must be set before this runs, or
         * the !! throws NullPointerException.
         */
        override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any {
            holder!!
                .torch
                .torchControl
                .setTorchEnabled(completer, /* torchEnabled= */ true)
            return "TorchOn"
        }

        companion object {
            /**
             * Capture a screenshot of the root view of the application.
             *
             * @param activity Activity to be captured
             * @param width Width of the screenshot, or the divisor of the view width when [relativeSize] is set
             * @param height Height of the screenshot, or the divisor of the view height when [relativeSize] is set
             * @param relativeSize Treat [width] and [height] as relative values
             * @return the scaled screenshot, or null if it could not be created
             */
            @JvmStatic
            fun captureScreenshot(
                activity: Activity?,
                width: Int,
                height: Int,
                relativeSize: Boolean
            ): Bitmap? {
                var viewBitmap: Bitmap? = null
                // A null activity throws NullPointerException here, even though the parameter is
                // nullable.
                val activityView =
                    activity!!.findViewById<View>(android.R.id.content).rootView
                // The caller's drawing-cache setting is recorded so it can be put back once the
                // capture is done.
                val orgDrawingCache = activityView.isDrawingCacheEnabled
                activityView.isDrawingCacheEnabled = true
                activityView.buildDrawingCache(true)
                val drawingCache = activityView.drawingCache
                // A null or zero-sized cache leaves nothing to scale, and null is returned.
                if (drawingCache != null && drawingCache.width > 0 && drawingCache.height > 0) {
                    var targetWidth = width
                    var targetHeight = height
                    if (relativeSize) {
                        // Example: a 1080x1920 cache with width 2 and height 4 gives a 540x480
                        // target. In this mode a width or height of 0 throws ArithmeticException.
                        targetWidth = drawingCache.width / width
                        targetHeight = drawingCache.height / height
                    }
                    // A target of 0 or less is skipped, because createScaledBitmap rejects
                    // non-positive sizes. A divisor larger than the view also yields 0 here.
                    if (targetWidth > 0 && targetHeight > 0) {
                        try {
                            viewBitmap = Bitmap.createScaledBitmap(
                                drawingCache,
                                targetWidth,
                                targetHeight,
                                false
                            )
                        } catch (ex: OutOfMemoryError) {
                            // Running out of memory is logged and gives a null result instead of
                            // an error.
                            ScreenshotLog.logOutOfMemory()
                        }
                    }
                }
                // The cache is disabled only if it was off before, so a caller that had it on
                // keeps it on.
                if (!orgDrawingCache) {
                    activityView.isDrawingCacheEnabled = false
                }
                return viewBitmap
            }
        }
    }
}
