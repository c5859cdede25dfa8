/*
 * Clears the holder's selection to null on every emitted value, ignoring the value itself.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

internal class FindViewByPosition4Collector3(private val holder: LayoutRtlHolder) :
    FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    holder.selection.setValue(null)
  }
}
