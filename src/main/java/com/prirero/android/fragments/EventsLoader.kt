package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import core.ApiClient

class EventsLoader(private val session: ApiClient, private val key: String) {

    // Reads the stored value for the key, parses it and emits the first result (or null)
    suspend fun load(collector: FlowCollector<List<Map<String, Any?>>?>) {
        // Falls back to an empty string when the session has no event.
        val eid = session.event.let { if (it != null) it.appEIDPID else "" }
        val type = ReadType()
        // distinctUntilChanged skips repeated contexts before parsing. flowOn runs the read and
        // parse on session.context.
        val map = session.responses.read(key, 0, eid).distinctUntilChanged().take(1)
            .let { ReadContextFlow(it) }
            .let { ParsedValueFlow(it, type) }
            .flowOn(session.context)
        // firstOrNull takes only the first value and cancels upstream. It emits null if nothing
        // arrives.
        collector.emit(map.firstOrNull())
    }
}
