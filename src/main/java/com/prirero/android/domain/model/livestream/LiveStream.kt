package com.prirero.android.domain.model.livestream

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A live stream as the node answers `GET live-stream/<id>`: its state, whether it has a player
 * stream at all, whether the page talks over web sockets, Q&A moderation, live captions, the
 * player's cookies and the analytics parameters (document_id, document_type).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveStream(
    val state: State? = null,
    val streamLess: Boolean = false,
    val useWebSockets: Boolean = false,
    val qnaModerationEnabled: Boolean = false,
    val liveCaptionsEnabled: Boolean = false,
    val liveCaptionsLabels: Map<String, String>? = null,
    val cookies: Map<String, String>? = null,
    @JsonProperty("analytic_params") val analyticParams: Map<String, Any?>? = null
) {
    enum class State { PUBLISHED, LIVE, FINISHED }
}
