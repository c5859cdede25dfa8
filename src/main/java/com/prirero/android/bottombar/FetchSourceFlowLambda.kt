/*
 * Reads the stored entry for url from the client database, keyed by the event id, and emits it
 * into collector as a BottomNavItem list, or null. The read flow is unwrapped to JSON by
 * ReadContextStringFlow and then parsed by ReadValueFlow.
 */
package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem
import core.ApiClient
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.take

private class FetchSourceFlowLambda(
    private val client: ApiClient,
    private val url: String
) {
    suspend fun collectInto(
        collector: FlowCollector<List<BottomNavItem>?>
    ) {
        // the event is a lateinit property; an empty id is used until it is set
        val appEidPid = try {
            client.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val navListReference = BottomNavItemListType()

        // take(1) ends the read after its first emission. If that emission is a null response or
        // has null JSON, nothing is parsed and result is null.
        val result = client
            .database
            .read(url, 0, appEidPid)
            .distinctUntilChanged()
            .take(1)
            .let { ReadValueFlow(ReadContextStringFlow(it), navListReference) }
            .flowOn(client.dispatcher)
            .firstOrNull()

        // A parse failure throws before this emit.
        collector.emit(result)
    }
}
