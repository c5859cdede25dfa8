/*
 * Sends a GET for the path and emits the result, converted by Jackson to the given type reference.
 */
package o

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.emitRequestResult(client: ApiClient,
                                                  path: String,
                                                  params: Map<String, Any?>,
                                                  online: Boolean,
                                                  reference: TypeReference<*>) {
  // online is also passed as the request's cache flag.
  val requestResult: Any? =
    client.request("GET", path, params = params, cache = online)
  @Suppress("UNCHECKED_CAST")
  val convertedRequestResult = ApiClient.objectMapper().convertValue<Any?>(requestResult, reference as TypeReference<Any?>)
  emit(convertedRequestResult)
}
