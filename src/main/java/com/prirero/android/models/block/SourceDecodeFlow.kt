/*
 * Converts the loader's data source value into the requested type with the app's object mapper and
 * emits that one value. No request is made.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SourceDecodeFlow(private val loader: SourceLoader,
                       private val typeRef: TypeReference<*>) {
	suspend operator fun invoke(collector: FlowCollector<Any?>) {
		val body = ObjectMapperFactory . mapper (). convertValue(loader . dataSource .source, typeRef)

		collector.emit(body)
	}
}
