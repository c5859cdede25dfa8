/*
 * Parses each incoming JSON string with Jackson into the type given by reference and emits it
 * downstream.
 */
package o

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ParsedEventCollector<T>(
  private val collector: FlowCollector<T>,
  private val reference: TypeReference<*>
) : FlowCollector<String> {

  override suspend fun emit(value: String) {
    @Suppress("UNCHECKED_CAST")
    val parsedEvent = ApiClient.objectMapper().readValue(value, reference as TypeReference<T>)
    collector.emit(parsedEvent)
  }
}
