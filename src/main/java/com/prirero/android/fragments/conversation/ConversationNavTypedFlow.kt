/*
 * Flow that wraps a string flow and, when collected, parses each string into a list of maps
 * through ConversationNavReadCollector, emitting the parsed values in upstream order.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationNavTypedFlow(
	private val flow: Flow<String>,
	private val reference: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {
	override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
		// Nothing is read until collect is called, and each call collects the upstream flow again.
		flow.collect(
			ConversationNavReadCollector(
				collector,
				reference
			)
		)
	}
}
