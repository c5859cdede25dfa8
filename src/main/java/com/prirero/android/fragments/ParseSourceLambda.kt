/*
 * Converts the loader's in-memory data source into the reference type with a mapper from
 * ObjectMapperFactory and emits it once, without any network request.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class ParseSourceLambda constructor(
	private val loader: SourceLoader,
	private val reference: TypeReference<*>
) {
	
	suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
		val mapper = ObjectMapperFactory.objectMapper()
		val value = mapper.convertValue(loader.dataSource.source, reference)
		flowCollector.emit(value)
	}
	
}
