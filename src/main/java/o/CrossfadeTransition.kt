/*
 * Shows a loaded result in a target, cross-fading from the target's current drawable. Results from
 * the memory cache, and targets whose view is not shown, get the drawable set directly with no
 * animation. Otherwise it suspends, installs a CrossfadeDrawable that carries a Listener, and
 * resumes once the drawable reports success. Cancellation or any exception stops the drawable and
 * is rethrown. Equality and hashing depend only on durationMillis.
 */
package o

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.decode.DataSource
import coil.size.Scale
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/** A [Transition] that performs a cross-fade between the old and new drawable. */
public class CrossfadeTransition(
    public val durationMillis: Int = 100
) : Transition {

    private val preferExactIntrinsicSize: Boolean = false

    init {
        // A zero or negative duration fails at construction with IllegalArgumentException.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    public override suspend fun transition(target: TransitionTarget, result: TransitionResult) {
        // Skip crossfading if the result was loaded from the memory cache.
        if (result is SuccessTransitionResult && result.result.dataSource == DataSource.MEMORY_CACHE) {
            target.setDrawable(result.image)
            return
        }

        // Skip crossfading if the target view is not shown.
        if (!target.view().isShown) {
            // Only success and error results are handled; any other result kind sets nothing.
            when (result) {
                is SuccessTransitionResult -> target.setDrawable(result.image)
                is ErrorTransitionResult -> target.onError(result.drawable())
            }
            return
        }

        var transitionDrawable: CrossfadeDrawable? = null
        try {
            suspendCancellableCoroutine<Unit> { continuation ->
                val previousDrawable = target.startDrawable()
                val drawable = result.drawable()

                // Targets that are not ImageViews fall back to Scale.FILL.
                val scale = (target.view() as? ImageView)?.let { ImageViews.scaleOf(it) } ?: Scale.FILL
                // The fifth argument is false only for a success whose placeholder was cached;
                // errors and other successes pass true.
                val newDrawable = CrossfadeDrawable(
                    previousDrawable, drawable, scale, durationMillis,
                    result !is SuccessTransitionResult || !result.result.isPlaceholderCached,
                    preferExactIntrinsicSize
                )
                // Stored outside the lambda so the catch block can stop the drawable if the
                // suspension is cancelled or throws.
                transitionDrawable = newDrawable

                val listener = Listener(newDrawable, continuation)
                newDrawable.callbacks += listener

                when (result) {
                    is SuccessTransitionResult -> target.setDrawable(newDrawable)
                    is ErrorTransitionResult -> target.onError(newDrawable)
                }
            }
        } catch (e: Throwable) {
            transitionDrawable?.stop()  // Stop the drawable if the transition fails or is cancelled.
            throw e
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is CrossfadeTransition && durationMillis == other.durationMillis)
    }

    override fun hashCode(): Int {
        return durationMillis
    }

    override fun toString(): String {
        return "CrossfadeTransition(durationMillis=$durationMillis)"
    }

    private class Listener(
        private val activity: CrossfadeDrawable,
        private val continuation: CancellableContinuation<Unit>
    ) : DrawableAnimation.Callback() {

        override fun onSuccess(drawable: Drawable?) {
            // Unregisters before resuming so a later callback from the same drawable cannot resume
            // the continuation a second time.
            activity.callbacks -= this
            continuation.resume(Unit)
        }
    }
}
