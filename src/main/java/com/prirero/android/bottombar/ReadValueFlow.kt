/*
 * Turns a flow of JSON strings into a flow of BottomNavItem lists by collecting the source through
 * ReadValueCollector. FetchSourceFlowLambda builds one of these around its read.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadValueFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<BottomNavItem>>
) : Flow<List<BottomNavItem>> {
    override suspend fun collect(
        collector: FlowCollector<List<BottomNavItem>>
    ) = flow.collect(ReadValueCollector(collector, reference))
}
