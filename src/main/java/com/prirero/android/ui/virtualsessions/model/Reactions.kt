package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A live stream's reaction totals. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Reactions(
    @JsonProperty("claps") val claps: Int = 0
)
