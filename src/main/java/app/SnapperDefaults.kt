package app

object SnapperDefaults {
    val springAnimationSpec: AnimationSpec<Float> = spring(stiffness = 400f)

    /**
     * Places no upper bound on fling distance, so any computed fling distance is accepted.
     */
    val maximumFlingDistance: (SnapperLayoutInfo) -> Float = { Float.MAX_VALUE }

    // Keeps the requested target index as it is.
    private val snapIndex: (SnapperLayoutInfo, Int, Int) -> Int = { _, _, targetIndex -> targetIndex }
}
