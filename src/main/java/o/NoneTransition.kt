package o

/** A [Transition] that immediately sets the [TransitionTarget]'s new drawable. */
public object NoneTransition : Transition {

    /**
     * There is no animation: the drawable is applied at once and nothing is awaited.
     */
    override suspend fun transition(target: TransitionTarget, result: TransitionResult) {
        when (result) {
            is SuccessTransitionResult -> target.setDrawable(result.image)
            is ErrorTransitionResult -> target.onError(result.drawable())
        }
    }

    override fun toString() = "coil.transition.NoneTransition"
}
