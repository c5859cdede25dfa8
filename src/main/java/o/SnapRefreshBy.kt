package o

/**
 * Snap the [RefreshState] by [position], relative to its current animated value.
 */
internal suspend fun RefreshState.snapRefreshBy(position: Float) {
    // Relative move: from a current value of 10, a position of 5 snaps to 15.
    val newPosition = animatable.value + position
    animatable.snapTo(newPosition)
}
