package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A live-stream poll as signalled: the current execution and the user's own answer, if any. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Poll(
    @JsonProperty("pollExecution") val pollExecution: PollExecution? = null,
    @JsonProperty("userAnswer") val userAnswer: String? = null
)
