package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.core.type.TypeReference
import java.io.Serializable

/** One agenda filter group: its label, how it is shown (a list of switches or tags) and its options. */
@JsonIgnoreProperties(ignoreUnknown = true)
class FilterCategory : Serializable {

    enum class FilterCategoryMode { List, Tags }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class FilterOption : Serializable {
        var label: String? = null
        var value: Any? = null
        @get:JvmName("isSelected")
        var selected = false
        var fontColor: String? = null
        var backgroundColor: String? = null
    }

    var label: String? = null
    var mode: FilterCategoryMode? = null
    var options: List<FilterOption>? = null

    /** A copy whose options are copies too, so picks on it leave this one unchanged. */
    fun copy(): FilterCategory = FilterCategory().also { copy ->
        copy.label = label
        copy.mode = mode
        copy.options = options?.map { option ->
            FilterOption().apply {
                label = option.label
                value = option.value
                selected = option.selected
                fontColor = option.fontColor
                backgroundColor = option.backgroundColor
            }
        }
    }
}

/** The filter list as the agenda reads it from a reply or the cache. */
class FilterCategoryTypeReference : TypeReference<List<FilterCategory>>()
