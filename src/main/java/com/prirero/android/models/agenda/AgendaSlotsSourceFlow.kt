/*
 * Converts the loader's data source into a list of agenda rows with the shared object mapper and
 * emits that list once to the collector.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.flow.FlowCollector

suspend fun sourceFlow(
    loader: SourceLoader,
    typeRef: TypeReference<List<BaseAgendaRowInfo>>,
    collector: FlowCollector<List<BaseAgendaRowInfo>>
) {
    val mapper: ObjectMapper = ObjectMapperFactory.mapper()
    collector.emit(mapper.convertValue(loader.dataSource.source, typeRef))
}
