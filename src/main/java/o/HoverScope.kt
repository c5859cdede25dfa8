package o

/**
 * Adds to the scrim scope a measure call that returns placeables.
 */
interface HoverScope : ScrimScope {
    fun measure(start: Int, end: Long): Array<Placeable>

    override fun toDp(value: Int): Float
}
