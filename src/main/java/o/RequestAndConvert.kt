/*
 * Sends a GET request for a key and emits the response converted to T.
 */
package o

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T : Any> FlowCollector<Any?>.requestAndConvert(client: ApiClient, key: String, params: Map<*, *>, local: Boolean, type: TypeReference<T>) {
	// A non-null result that is not a String throws ClassCastException here.
	val data = client.request("GET", key, null, params, local) as String?
	val element: T = ApiClient.objectMapper().convertValue(data, type)
	emit(element)

}
