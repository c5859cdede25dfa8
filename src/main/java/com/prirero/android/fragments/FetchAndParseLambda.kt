/*
 * Performs one GET on the path, honouring the cache flag, and emits the response converted to the
 * reference type.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class FetchAndParseLambda constructor(
	private val api: ApiClient,
	private val path: String,
	private val headers: Map<*, *>,
	private val cached: Boolean,
	private val reference: TypeReference<*>
) {
	
	suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
		val response = api.request("GET", path, headers = headers, cache = cached)
		// convertValue remaps an in-memory object rather than parsing text.
		val value = ApiClient.mapper.convertValue(response, reference)
		flowCollector.emit(value)
	}
	
}
