/*
 * Turns an untyped flow of cached responses into a flow of their JSON bodies, dropping missing
 * ones.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlocksTextFlow(
    private val flow: Flow<Any?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            BlocksTextCollector(collector)
        )
    }
}
