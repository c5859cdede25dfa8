/*
 * Reads events for path from the remote events source, keeps only the first value, turns that
 * CachedResponse into its JSON string, parses it into a list of maps and emits the single result,
 * or null, to the collector. The upstream steps run on the ApiClient dispatcher.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import core.ApiClient
class ConversationNavEventsFlow(
	private val apiClient: ApiClient,
	private val path: String
) {
	suspend fun execute(collector: FlowCollector<List<Map<String, Any?>>?>) {
		// The event is a lateinit property; use an empty id while it is not set
		val appEIDPID = try {
			apiClient.event.appEIDPID
		} catch (e: UninitializedPropertyAccessException) {
			""
		}
		val reference = ConversationNavEventsType()
		
		// The read starts at 0 with the app id or an empty id, and take(1) stops collection after
		// the first value.
		val flow = apiClient.remote.events().read(path, 0, appEIDPID)
			// Skip consecutive duplicate values
			.distinctUntilChanged()
			.take(1)
		
		val typedFlow = ConversationNavTypedFlow(
			ConversationNavStringFlow(
				flow
			),
			reference
		)
			.flowOn(apiClient.dispatcher)
		
		// firstOrNull yields null when the flow ends without a value, for example when the first
		// response has no responseJson and ConversationNavValueCollector drops it.
		val first = typedFlow.firstOrNull()
		collector.emit(first)
	}
}
