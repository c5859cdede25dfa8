package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** Viewer counts of a live stream: watching now and in total. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Viewers(
    @JsonProperty("currentCount") val currentCount: Long? = null,
    @JsonProperty("totalCount") val totalCount: Long? = null
)
