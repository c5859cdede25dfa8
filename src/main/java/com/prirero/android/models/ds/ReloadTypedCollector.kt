package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

/** Converts each parsed value to [typeRef]'s type before passing it on; a mismatch throws. */
class ReloadTypedCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(ApiClient.mapper().convertValue(value, typeRef))
    }
}
