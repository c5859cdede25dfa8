/*
 * Emits the loader's data source content converted into CalendarInfo, using the mapper from
 * ObjectMapperFactory rather than the API client's mapper.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class CalendarSourceEmitter(
        private val loader: SourceLoader,
        private val typeRef: TypeReference<CalendarInfo>
) {
    suspend fun invoke(collector: FlowCollector<CalendarInfo>) {
        // The source is read on every invoke, so each call converts its content at that moment.
        collector.emit(ObjectMapperFactory.mapper().convertValue(loader.dataSource.source, typeRef))
    }
}
