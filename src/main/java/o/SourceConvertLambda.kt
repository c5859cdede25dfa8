/*
 * Takes the loader's current source object and converts it to the requested type with the mapper
 * from ObjectMapperFactory. It then emits the result once to the collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SourceConvertLambda(
        private val loader: SourceLoader,
        private val reference: TypeReference<Any?>
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val source = loader.dataSource.source
        val result = ObjectMapperFactory.mapper().convertValue(source, reference)

        collector.emit(result)
    }
}
