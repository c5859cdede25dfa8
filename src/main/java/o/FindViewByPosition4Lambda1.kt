/*
 * Returns the current entry of the owner's queueItem each time it is invoked.
 */
package o

internal class FindViewByPosition4Lambda1(private val holder: LayoutRtlHolder) :
    () -> Any? {
  override fun invoke(): Any? {
    return holder.owner.queueItem.current()
  }
}
