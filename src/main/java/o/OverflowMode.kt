package o

/** TextOverflow values in their compiled form (the Int a compiled-form Text call takes; see textOverflowOf). */
object OverflowMode {
    /** TextOverflow.Ellipsis. */
    @JvmStatic
    fun ellipsis(): Int = 2
}
