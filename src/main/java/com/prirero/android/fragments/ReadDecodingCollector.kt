package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import core.ApiClient

// Decodes each JSON string with the shared mapper before passing it on.
class ReadDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<*>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A non-string value throws here.
        val text = value as String?
        val info = ApiClient.objectMapper.readValue(text, reference)
        // Unchecked because T is erased, so a reference that doesn't match T only fails
        // downstream.
        collector.emit(info as T)
    }
}
