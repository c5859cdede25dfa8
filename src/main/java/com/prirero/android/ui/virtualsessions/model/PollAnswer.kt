package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** One answer of a live-stream poll; [isCorrect] marks the right one of a quiz. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PollAnswer(
    @JsonProperty("id") val id: String = "",
    @JsonProperty("text") val text: String? = null,
    @JsonProperty("correct") val isCorrect: Boolean = false
)
