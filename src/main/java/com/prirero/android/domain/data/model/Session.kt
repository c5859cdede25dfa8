package com.prirero.android.domain.data.model

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import java.io.Serializable

/** The event session the node answers at bootstrap; every field is kept as sent. */
class Session : Serializable {
    private val properties: LinkedHashMap<String, Any?> = LinkedHashMap()

    @JsonAnySetter
    fun set(key: String, value: Any?) {
        properties[key] = value
    }

    @JsonAnyGetter
    fun getProperties(): Map<String, Any?> = properties
}
