/*
 * Converts the loader's data source value into the referenced type and emits it once.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.emitSourceValue(loader: SourceLoader, reference: TypeReference<*>) {
    val source = loader.dataSource.source
    // convertValue maps an existing object, not JSON text.
    val converted = ObjectMapperFactory.getObjectMapper().convertValue(source, reference)
    emit(converted)
}
