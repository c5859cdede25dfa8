/*
 * Collector adapter that treats each value as a nullable CachedResponse and forwards only its
 * responseJson string, dropping null values and responses without JSON.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class ConversationNavValueCollector<T>(
	private val collector: FlowCollector<String>
) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		// A non-null value of any other type throws ClassCastException here.
		val read = value as CachedResponse?
		val data = read?.responseJson
		
		// Skip values without data
		if (data == null) return
		
		collector.emit(data)
	}
}
