package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A person watching a live stream (the "who is watching" list). */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Participant(
    @JsonProperty("pid") val pid: String,
    @JsonProperty("participant") val participant: String?,
    @JsonProperty("subtitle") val subtitle: String?,
)
