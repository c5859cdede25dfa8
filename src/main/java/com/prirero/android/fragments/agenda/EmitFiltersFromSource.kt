/*
 * Emits one list of filter categories, converted from the loader's data source value by the
 * ObjectMapperFactory mapper with the given type reference.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<List<FilterCategory>>.emitFiltersFromSource(
    loader: SourceLoader, typeRef: TypeReference<List<FilterCategory>>
) = emit(ObjectMapperFactory.mapper().convertValue(loader.dataSource.source, typeRef))
