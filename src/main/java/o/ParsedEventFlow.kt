/*
 * Turns a flow of JSON strings into a flow of parsed lists of maps, parsing each string with the
 * given type reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("LocalVariableName")
class ParsedEventFlow(
  private val flow: Flow<String>,
  private val reference: TypeReference<*>
) : Flow<List<Map<String, Any>>> {

  override suspend fun collect(_collector: FlowCollector<List<Map<String, Any>>>) =
    flow.collect(ParsedEventCollector(_collector, reference))
}
