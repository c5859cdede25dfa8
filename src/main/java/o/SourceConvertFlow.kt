/*
 * Converts a loader's in-memory data source object to the requested type with the shared Jackson
 * mapper, and emits it once; convertValue reads no JSON text.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SourceConvertFlow(
    private val loader: SourceLoader,
    private val reference: TypeReference<Any?>,
) {
    suspend fun collectTo(collector: FlowCollector<Any?>) {
        val mapper = ObjectMapperFactory.mapper()
        val source = loader.dataSource.source
        val result = mapper.convertValue(source, reference)
        collector.emit(result)
    }
}
