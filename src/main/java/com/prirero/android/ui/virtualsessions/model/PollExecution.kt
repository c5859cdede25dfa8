package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One run of a poll (POST live-stream/<id>/poll/<pollId> answers with it): the question, its answers and, once
 * released, the votes per answer id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PollExecution(
    @JsonProperty("id") val id: String,
    @JsonProperty("resultsReleased") val resultsReleased: Boolean = false,
    @JsonProperty("question") val question: String? = null,
    @JsonProperty("answers") val answers: List<PollAnswer> = emptyList(),
    @JsonProperty("results") val results: Map<String, Int>? = null
)
