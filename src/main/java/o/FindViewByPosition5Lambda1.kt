/*
 * Reads the separator's current value, or null when the holder has no separator.
 */
package o

internal class FindViewByPosition5Lambda1(private val holder: LayoutRtlHolder) : () -> Int? {
  override fun invoke(): Int? {
    val separator = holder.separator()
    return separator?.currentValue()
  }
}
