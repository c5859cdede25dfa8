package com.prirero.android.fragments.conversation

import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException
import o.ErrorReporter

class ConversationNavRequest(
	private val apiClient: ApiClient,
	private val path: String,
	private val params: Map<String, Any?>,
	private val flag: Boolean
) {
	suspend fun execute() {
		
		// Any Exception from the request other than cancellation is reported here and not rethrown.
		try {
			apiClient.request("GET", path, params = params, cache = flag)
		} catch (e: CancellationException) {
			throw e
		} catch (e: Exception) {
			ErrorReporter.report(e)
		}
	}
}
