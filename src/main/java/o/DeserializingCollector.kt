/*
 * Parses each emitted JSON string into a list of block infos with the shared Jackson mapper and
 * forwards that list downstream.
 */
package o

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector

class DeserializingCollector<T>(
    private val collector: FlowCollector<List<BlockInfo<*, *>>>,
    private val typeReference: TypeReference<List<BlockInfo<*, *>>>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A parse failure throws out of emit, so the upstream flow stops with that exception.
        val data = ApiClient.mapper.readValue(value, typeReference)
        collector.emit(data)
    }
}
