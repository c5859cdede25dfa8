package o

/**
 * Immutable snapshot of a single pointer's input data.
 */
internal data class PointerInputEventData(
    val id: PointerId,
    val uptime: Long,
    val positionOnScreen: Offset,
    val position: Offset,
    val down: Boolean,
    val type: PointerType,
    val issuesEnterExit: Boolean,
    val historical: List<PointerHistory.Entry.HistoricalChange>,
    val scrollDelta: Offset
)
