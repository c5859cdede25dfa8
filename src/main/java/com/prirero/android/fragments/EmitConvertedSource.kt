/*
 * Converts a loader's raw source object to the requested type with the immutable mapper and emits
 * the result. convertValue maps objects in memory and reads no JSON text.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any>.emitConvertedSource(source: SourceLoader, typeReference: TypeReference<Any>){
    emit(
        ObjectMapperFactory.getImmutableMapper().convertValue(
            source.dataSource.source,
            typeReference
        )
    )
}
