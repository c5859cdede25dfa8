/*
 * Transition with no animation: a success result's drawable goes straight to the target's
 * onSuccess, and an error result's drawable goes to onError.
 */
package o

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.transition.Transition
import coil.transition.TransitionTarget

/** A [Transition] that immediately sets the [TransitionTarget]'s new drawable. */
public object NoneTransition : Transition {

    override suspend fun transition(target: TransitionTarget, result: ImageResult) {
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    override fun toString() = "coil.transition.NoneTransition"
}
