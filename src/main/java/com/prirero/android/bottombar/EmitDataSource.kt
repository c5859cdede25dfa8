/*
 * Converts the data source held by a loader into T with the shared Jackson mapper, and emits the
 * result to this collector.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> FlowCollector<T?>.emitDataSource(
    loader: SourceLoader,
    reference: TypeReference<T>,
) {
    // The TypeReference keeps T's generic arguments, which erasure would otherwise drop during
    // conversion.
    emit(
        ObjectMapperFactory.getObjectMapper()
            .convertValue(loader.dataSource.source, reference)
    )
}
