package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The audience side of a live stream: who is watching and the reaction totals (POST start-watching answers with
 * it; the "liveStream/<id>/interactions" signal carries one).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Interaction(
    @JsonProperty("viewers") val viewers: Viewers? = null,
    @JsonProperty("reactions") val reactions: Reactions? = null
)
