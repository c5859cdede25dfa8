package com.prirero.android.domain.data.model.node

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/** What the activation server tells about an event's node; every field is kept as sent. */
@JsonIgnoreProperties(ignoreUnknown = true)
class NodeInfo : Serializable {
    private val properties: LinkedHashMap<String, Any?> = LinkedHashMap()

    @JsonProperty("activationPlus")
    var activationPlus: ActivationPlus? = null

    @JsonAnySetter
    fun set(key: String, value: Any?) {
        properties[key] = value
    }

    @JsonAnyGetter
    fun getProperties(): Map<String, Any?> = properties

    /** The extra activation step a node may ask for; every field is kept as sent. */
    class ActivationPlus : Serializable {
        private val properties: LinkedHashMap<String, Any?> = LinkedHashMap()

        @JsonAnySetter
        fun set(key: String, value: Any?) {
            properties[key] = value
        }

        @JsonAnyGetter
        fun getProperties(): Map<String, Any?> = properties
    }
}
