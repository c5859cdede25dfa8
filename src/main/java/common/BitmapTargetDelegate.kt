/*
 * Relays an image request's start, success and error events to an ImageTarget, first flagging any
 * bitmap involved as not valid in the BitmapRegistry. On success or error, the result goes
 * straight to the target unless a transition is set and the target is a TransitionTarget; only
 * then does the transition run, bracketed by the TransitionListener's start and end calls.
 */
package common

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class BitmapTargetDelegate(
    private val callback: ImageTarget,
    private val bitmapHolder: BitmapRegistry,
    private val focusedView: TransitionListener,
    extras: Delegates.Extras
) : TargetDelegate() {
    override fun target(): ImageTarget = callback

    override fun start(drawable: Drawable?, bitmap: Bitmap?) {
        bitmap?.let {
            // The bitmap behind the placeholder is flagged not valid before onStart hands the
            // placeholder to the target.
            bitmapHolder.setValid(it, false)
        }

        callback.onStart(drawable)
    }

    override suspend fun success(result: SuccessResult) {

        (result.resultDrawable() as? BitmapDrawable)?.bitmap?.let {
            // Only a BitmapDrawable result carries a bitmap to flag, so other drawable types skip
            // this step.
            bitmapHolder.setValid(
                it,
                false
            )
        }

        val target = callback
        val focusedView = focusedView
        val transition = result.request.transition

        // A transition runs only when one is set and the target can play it.
        when {
            transition === Transition.NONE -> {
                target.onSuccess(result.drawable)
            }

            target !is TransitionTarget -> {
                target.onSuccess(result.drawable)
            }

            else -> {
                // transitionStart and transitionEnd wrap the suspending transition call, so the
                // listener is told about the whole span the transition takes.
                focusedView.transitionStart(result.request)
                transition.transition(target, result)
                focusedView.transitionEnd(result.request)

            }
        }
    }

    override suspend fun error(result: ErrorResult) {

        val target = callback
        val focusedView = focusedView
        val transition = result.request.transition

        when {
            transition === Transition.NONE -> {
                target.onError(result.drawable)
            }

            target !is TransitionTarget -> {
                target.onError(result.drawable)
            }

            else -> {
                focusedView.transitionStart(result.request)
                transition.transition(target, result)
                focusedView.transitionEnd(result.request)

            }
        }
    }
}
