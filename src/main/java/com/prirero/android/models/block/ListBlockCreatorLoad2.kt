/*
 * Builds list rows from a data source already held by the loader, not from the network. The shared
 * object mapper converts the source into rows, which are emitted once.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class ListBlockCreatorLoad2(
    private val sourceLoader: SourceLoader,
    private val typeRef: TypeReference<List<ListRowBlockInfo>>
) : suspend (FlowCollector<List<ListRowBlockInfo>?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<ListRowBlockInfo>?>) {
        // convertValue maps an already-built object structure, not JSON text, into the typed list.
        val source = ObjectMapperFactory.objectMapper().convertValue(sourceLoader.dataSource.source, typeRef)

        collector.emit(source)
    }
}
