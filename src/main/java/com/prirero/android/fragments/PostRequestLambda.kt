/*
 * Sends a POST through the API client when invoked and emits the result, converted by the shared
 * Jackson mapper into a list of maps.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient
class PostRequestLambda(private val apiClient: ApiClient,
                        private val url: String,
                        private val headers: Map<String,String>?,
                        private val body: Map<String,Any>?,
                        private val flag: Boolean,
                        private val reference: TypeReference<List<Map<String,Any?>>>): suspend (FlowCollector<List<Map<String,Any?>>>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<List<Map<String,Any?>>>) {
    // convertValue maps the request result onto the supplied type reference, and Jackson throws if
    // the shape cannot be converted.
    collector.emit(ApiClient.mapper().convertValue(apiClient.request("POST", url, headers, body, flag), reference))
  }
}
