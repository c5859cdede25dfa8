package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
* Flow that maps each read response of [flow] to its data and skips responses without data
*/
class ConversationNavStringFlow(private val flow: Flow<*>) : Flow<String> {
	/**
	 * Upstream values pass through the wrapper, so dataless responses never reach collector.
	 */
	override suspend fun collect(collector: FlowCollector<String>) {
		flow.collect(
			ConversationNavValueCollector<Any?>(
				collector
			)
		)
	}
}
