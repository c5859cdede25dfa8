/*
 * Collector that reads each incoming json string with the shared object mapper into the given
 * type. A value that is not a String throws ClassCastException.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory as EventRepository

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class WriteValueCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<*>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        collector.emit(EventRepository.objectMapper().readValue(value as String, reference) as T)
    }
}
