/*
 * Converts the loader's dataSource.source object to T with the ObjectMapperFactory mapper and
 * emits the result, which may be null, to the collector once.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/**
 * PublishedApi lets public inline functions reference this internal class.
 */
@PublishedApi
@Suppress("FunctionName")
internal class SourceLoaderSourceFlow<T>(
    private val loader: SourceLoader,
    private val typeRef: TypeReference<T>
) {

    suspend operator fun invoke(collector: FlowCollector<T?>) {
        val data: T? = ObjectMapperFactory.mapper().convertValue(loader.dataSource.source, typeRef)
        collector.emit(data)
    }
}
