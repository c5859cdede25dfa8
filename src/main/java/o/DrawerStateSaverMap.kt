package o

/**
 * Keeps the latest recorded state of each pointer, keyed by its id.
 */
internal class DrawerStateSaverMap {

    /**
     * One record per id; a repeated id replaces the earlier record.
     */
    val records = mutableMapOf<PointerId, Record>()

    class Record(
        val id: PointerId,
        val uptime: Long,
        val down: Boolean,
        private val type: PointerEventType,
    )

}
