package o

import kotlinx.coroutines.flow.FlowCollector

class DistinctEventCollector(
  private val collector: FlowCollector<String>
) : FlowCollector<ResponseRecord?> {

  /**
   * Null records and records without json are dropped, never forwarded.
   */
  override suspend fun emit(record: ResponseRecord?) =
    record?.json?.let { return collector.emit(it) } ?: Unit
}
