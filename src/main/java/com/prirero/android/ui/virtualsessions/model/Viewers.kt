package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Viewer counts of a live stream: watching now and in total; an interactions signal also carries the list of
 * people watching and its length / count.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Viewers(
    @JsonProperty("currentCount") val currentCount: Long? = null,
    @JsonProperty("totalCount") val totalCount: Long? = null,
    @JsonProperty("participants") val participants: List<Participant>? = null,
    @JsonProperty("length") val length: Int? = null,
    @JsonProperty("count") val count: Int? = null
)
