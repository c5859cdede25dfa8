/*
 * Parses each emitted JSON string into the reference type using the shared ApiClient mapper and
 * forwards it downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class ReadValueCollector<T> constructor(
	private val collector: FlowCollector<T>,
	private val reference: TypeReference<*>
) : FlowCollector<Any?> {
	
	@Suppress("UNCHECKED_CAST")
	override suspend fun emit(value: Any?) {
		collector.emit(ApiClient.mapper.readValue(value as String, reference) as T)
	}
	
}
