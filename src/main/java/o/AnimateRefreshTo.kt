package o

/** Tween the [RefreshState] to the target [position]. */
internal suspend fun RefreshState.animateRefreshTo(position: Float) =
    animatable.animateTo(position)
