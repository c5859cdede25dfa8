/*
 * Passes on each cached response's JSON body as a string, and drops null responses and responses
 * that have no body.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class BodyFilterCollector(private val collector: FlowCollector<String>) : FlowCollector<CachedResponse?> {

    override suspend fun emit(value: CachedResponse?) {
        if (null != value) {
            val body = value.responseJson
            if (null != body) {
                collector.emit(body)
            }
        }
    }

}
