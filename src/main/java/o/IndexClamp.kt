package o

import kotlin.ranges.coerceIn

/** Keeps the target index within one step of the current index and inside the item range. */
object IndexClamp : (ItemInfo, Int, Int) -> Int {
  /**
   * Example: current 5, clamped 9, 4 items gives 3. With zero items the range is 0..-1 and
   * coerceIn throws.
   */
  override fun invoke(info: ItemInfo, current: Int, clamped: Int): Int =
    clamped.coerceIn(current - 1, current + 1).coerceIn(0, info.itemCount() - 1)
}
