package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any?>.emitConverted(
    loader: SourceLoader,
    typeRef: TypeReference<Any?>
) {
    // Converts loader.dataSource.source to typeRef's type, and conversion errors reach the
    // collector.
    emit(
        ObjectMapperFactory.mapper().convertValue(loader.dataSource.source, typeRef)
    )
}
