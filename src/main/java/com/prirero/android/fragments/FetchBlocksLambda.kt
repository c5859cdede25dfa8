package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException
import o.ErrorReporter as ErrorHandler

class FetchBlocksLambda constructor(
	private val api: ApiClient,
	private val path: String,
	private val headers: Map<*, *>,
	private val cached: Boolean
) {
	
	/**
	 * Emits nothing: the response is dropped, and failures other than cancellation go to ErrorHandler instead of
	 * propagating.
	 */
	suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
		try {
			api.request("GET", path, headers = headers, cache = cached)
		} catch (ex: CancellationException) {
			throw ex
		} catch (ex: Exception) {
			ErrorHandler.handle(ex)
		}
	}
	
}
