package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** One run of a poll (POST live-stream/<id>/poll/<pollId> answers with it). */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PollExecution(
    @JsonProperty("id") val id: String,
    @JsonProperty("resultsReleased") val resultsReleased: Boolean = false
)
