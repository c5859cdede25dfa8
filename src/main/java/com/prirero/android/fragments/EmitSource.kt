/*
 * Emits the loader's data source contents, converted by the ObjectMapperFactory mapper into the
 * type the given reference describes.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.emitSource(
    loader: SourceLoader,
    reference: TypeReference<*>
) {
    emit(ObjectMapperFactory.objectMapper().convertValue(loader.dataSource.source, reference))
}
