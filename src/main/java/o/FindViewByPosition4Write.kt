/*
 * Filters an upstream Boolean flow lazily: nothing runs until collect wraps the downstream
 * collector in FindViewByPosition4WriteCollector1.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits only the `false` values of [flow].
 */
class FindViewByPosition4Write(private val flow: Flow<Boolean>) : Flow<Boolean> {

  override suspend fun collect(collector: FlowCollector<Boolean>) {
    return this@FindViewByPosition4Write.flow.collect(FindViewByPosition4WriteCollector1(collector))
  }
}
