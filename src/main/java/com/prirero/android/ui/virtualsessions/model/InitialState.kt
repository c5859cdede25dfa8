/*
 * Jackson-mapped initial interactive state of a session, with the JSON "qna" mapped to questions;
 * every part may be null and unknown fields are ignored.
 */
package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class InitialState (
    @JsonProperty("reactions") val reactions: Reactions?,
    @JsonProperty("viewers") val viewers: Viewers?,
    @JsonProperty("qna") val questions: List<Question>?,
    @JsonProperty("pollState") val poll: Poll?
)
