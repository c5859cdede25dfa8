package com.prirero.android.domain.data.model

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import java.io.Serializable

/**
 * The activated person's document as the event node returns it. Every field is kept, so templates
 * ("activatedperson", "actpax") see the whole document; id is its "_id".
 */
class User : Serializable {

    private val properties: LinkedHashMap<String, Any?> = LinkedHashMap()

    @get:JsonIgnore
    val id: String?
        get() = properties["_id"] as? String

    @get:JsonIgnore
    val firstName: String?
        get() = properties["fname"] as? String

    @get:JsonIgnore
    val lastName: String?
        get() = properties["lname"] as? String

    /** The person opted out of usage tracking ("do_not_track"). */
    @get:JsonIgnore
    val doNotTrack: Boolean
        get() = properties["do_not_track"] as? Boolean ?: false

    @JsonAnySetter
    fun set(key: String, value: Any?) {
        properties[key] = value
    }

    @JsonAnyGetter
    fun getProperties(): Map<String, Any?> = properties

    /** Adds the activated-person extensions to the document, overwriting fields of the same name. */
    fun setActivatedPersonExtensionsMap(extensions: Map<String, Any?>) {
        properties.putAll(extensions)
    }
}
