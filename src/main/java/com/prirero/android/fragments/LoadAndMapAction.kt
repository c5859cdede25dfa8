/*
 * Sends one POST request through the client with the given path, headers, query and flag. It
 * converts the returned object to the referenced type with the shared mapper, using convertValue
 * rather than text parsing, and emits the result once to the collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient
class LoadAndMapAction(private val client: ApiClient, private val path: String, private val headers: Map<String, Any?>, private val query: Map<String, Any?>, private val flag: Boolean, private val reference: TypeReference<*>) {
  suspend operator fun invoke(collector: FlowCollector<Any?>) {
    val request = client.request("POST", path, headers, query, flag)
    collector.emit(ApiClient.mapper().convertValue(request, reference))
  }
}
