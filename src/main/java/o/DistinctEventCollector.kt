/*
 * Passes each record's response JSON downstream, skipping null records and null JSON.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class DistinctEventCollector(
  private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {

  override suspend fun emit(record: CachedResponse?) =
    record?.responseJson?.let { return collector.emit(it) } ?: Unit
}
