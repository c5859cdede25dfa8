/*
 * Builds a one-shot flow that reads a stored response for an id, decodes it into BlockInfo objects
 * on the client's dispatcher, and emits that list or null.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take

import core.ApiClient

// Emits the first decoded block list stored for the given id and the current event.
fun ApiClient.loadBlocks(id: String): Flow<List<BlockInfo<*, *>>?> = flow {
    // The anonymous subclass keeps the full generic list type at runtime, so Jackson builds
    // BlockInfo elements rather than plain maps.
    val reference = object : TypeReference<List<BlockInfo<*, *>>>() {}
    // The null filter comes after take(1), so a null first value ends the flow empty instead of
    // waiting for a later value.
    val flow = BlocksReadFlow(
        responses
            .read(id, 0, event?.appEIDPID ?: "")
            .distinctUntilChanged()
            .take(1)
            .filter { it != null },
        reference
    ).flowOn(dispatcher)

    // firstOrNull turns an empty decoded flow into a null emission rather than an exception.
    emit(flow.firstOrNull())
}
