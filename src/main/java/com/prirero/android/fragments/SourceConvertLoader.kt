/*
 * Converts the loader's data source object into T with ObjectMapperFactory's mapper and emits it
 * once, with no network request and no parsing of JSON text.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SourceConvertLoader<T>(
    private val loader: SourceLoader,
    private val reference: TypeReference<T>
) {
    suspend operator fun invoke(collector: FlowCollector<T>) {
        // A value that cannot be mapped onto T makes convertValue throw, so the collector receives
        // nothing.
        collector.emit(
            ObjectMapperFactory.objectMapper()
                .convertValue(loader.dataSource.source, reference)
        )
    }
}
