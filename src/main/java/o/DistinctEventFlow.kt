/*
 * Exposes a cached-record flow as a flow of its non-null response JSON strings.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
class DistinctEventFlow(
  private val flow: Flow<CachedResponse?>
) : Flow<String> {

  override suspend fun collect(_collector: FlowCollector<String>) =
    flow.collect(DistinctEventCollector(_collector))
}
