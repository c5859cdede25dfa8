/*
 * On each call, sends one GET to the endpoint, converts the returned body to the requested type,
 * and emits that single value.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class LazyBlockFetch(private val loader: ApiClient,
                     private val endpoint: String,
                     private val additionalHeaders: Map<*, *>?,
                     private val cache: Boolean,
                     private val typeRef: TypeReference<*>) {

	suspend operator fun invoke(collector: FlowCollector<Any?>) {
		// Headers and the cache flag pass straight through. A failed request goes up to the
		// caller, because nothing here catches it.
		val body = loader . request ( "GET" , endpoint , headers = additionalHeaders , cache = cache)
		val decodedBody = ApiClient . mapper (). convertValue(body, typeRef)

		collector.emit(decodedBody)
	}
}
