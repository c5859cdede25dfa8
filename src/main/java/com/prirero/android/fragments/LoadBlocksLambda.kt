/*
 * Emits the stored blocks response for a path, looked up by path, headers hash and appPID, parsed
 * as a list of maps.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import core.ApiClient

class LoadBlocksLambda constructor(
	private val api: ApiClient,
	private val path: String,
	private val headers: Map<*, *>
) {
	
	suspend operator fun invoke(flowCollector: FlowCollector<Any?>, value: Any?) {
		val headersHash = headers.hashCode()
		val appPID = api.event?.appEIDPID ?: ""
		val typeReference = ListOfMapsTypeRef()
		// Only the first DAO emission is used, read on api.context; an empty result emits null.
		flowCollector.emit(ReadValueFlow(BodyFlow(api.repository.blocksDao().load(path, headersHash, appPID).distinctUntilChanged().take(1)), typeReference).flowOn(api.context).firstOrNull())
	}
	
}
