package o

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards a value to [collector] only when it is `false`.
 */
class FindViewByPosition4WriteCollector1(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    // A skipped value is dropped silently while the upstream keeps running.
    if (value) return
    collector.emit(value)
  }
}
