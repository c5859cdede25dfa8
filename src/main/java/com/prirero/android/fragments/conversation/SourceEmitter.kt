/*
 * Converts the loader's data source object to the requested type, using a mapper from
 * ObjectMapperFactory, and emits it once.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> FlowCollector<T?>.emitSource(
        sourceLoader: SourceLoader,
        typeReference: TypeReference<T>
) {
    // If the source's shape does not fit T, convertValue throws and nothing is emitted.
    val convertedValue: T = ObjectMapperFactory.mapper()
            .convertValue(sourceLoader.dataSource.source, typeReference)

    emit(convertedValue)
}
