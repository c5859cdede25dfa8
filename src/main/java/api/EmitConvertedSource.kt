/*
 * Converts a loader's data source object to the requested type through the shared object mapper
 * and emits the result once.
 */
package api

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.emitConvertedSource(loader: SourceLoader, type: TypeReference<Any?>) {
    val value = ObjectMapperFactory.objectMapper().convertValue(loader.dataSource.source, type)
    emit(value)
}
