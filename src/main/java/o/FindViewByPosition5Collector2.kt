/*
 * Ignores the emitted value and copies the separator's current value into the holder's state,
 * writing only when the two differ and doing nothing without a separator.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

internal class FindViewByPosition5Collector2(private val holder: LayoutRtlHolder) :
    FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    val separator = holder.separator() ?: return
    val current = separator.currentValue()
    val mapped = ((holder.state as BooleanState).value() as Number).toInt()
    if (current == mapped) return
    holder.state.set(current)
  }
}
