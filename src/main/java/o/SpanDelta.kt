package o

/** Distance between an item's start and its end. */
object SpanDelta : (ItemInfo) -> Float {
  /**
   * Example: end 10 and start 4 give 6.0.
   */
  override fun invoke(info: ItemInfo): Float =
    info.end().toFloat() - info.start()
}
