/*
 * Sends a GET for the endpoint and discards the result, so nothing reaches the collector. Ordinary
 * failures are reported instead of thrown.
 */
package com.prirero.android.models.block

import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException
import o.ErrorReporter
import kotlinx.coroutines.flow.FlowCollector

class LazyBlockPrefetch(
       private val loader: ApiClient,
       private val endpoint: String,
       private val additionalHeaders: Map<*, *>?,
       private val cache: Boolean) {

	suspend operator fun invoke(collector: FlowCollector<Any?>) {
		try {
			loader . request ( "GET" , endpoint , headers = additionalHeaders , cache = cache)
		} catch (e: CancellationException) {
			// Cancellation is rethrown so the coroutine still stops when its scope is cancelled.
			throw e
		} catch (e: Exception) {
			ErrorReporter.report(e)
		}
	}
}
