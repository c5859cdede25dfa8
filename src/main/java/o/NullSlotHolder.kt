package o

/**
 * Holds one shared ScaffoldChild built from NullProvider, whose provider returns null.
 */
object NullSlotHolder {
    val slot: ScaffoldChild<IndexSelector?> = ScaffoldChild(NullProvider)
}
