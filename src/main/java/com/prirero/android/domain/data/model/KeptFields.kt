package com.prirero.android.domain.data.model

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import java.io.Serializable

/** A JSON document whose every field is kept as sent (read and written back through Jackson's any-setter / any-getter). */
open class KeptFields : Serializable {
    protected val properties: LinkedHashMap<String, Any?> = LinkedHashMap()

    @JsonAnySetter
    fun set(key: String, value: Any?) {
        properties[key] = value
    }

    @JsonAnyGetter
    fun getProperties(): Map<String, Any?> = properties
}
