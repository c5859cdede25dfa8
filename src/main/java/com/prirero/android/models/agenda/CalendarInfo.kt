package com.prirero.android.models.agenda

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The agenda's days, each with the request for its first page of rows. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CalendarInfo(
    @JsonProperty("days") val days: List<Day> = emptyList()
) {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Day(
        @JsonProperty("title") val title: String? = null,
        @JsonProperty("page") val firstPage: Map<String, Any?> = emptyMap()
    )
}
