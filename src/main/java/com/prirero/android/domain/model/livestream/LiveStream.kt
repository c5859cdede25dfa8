package com.prirero.android.domain.model.livestream

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A live stream as the node answers `GET live-stream/<id>`: its state, whether it has a player
 * stream at all, whether the page talks over web sockets, Q&A moderation, live captions, the
 * player's cookies and the analytics parameters (document_id, document_type). The node's keys are camelCase, as
 * the same document read as a VirtualSession has them; the app's mapper would read snake_case names otherwise.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveStream(
    @JsonProperty("state") val state: State? = null,
    @JsonProperty("streamLess") val streamLess: Boolean = false,
    @JsonProperty("useWebSockets") val useWebSockets: Boolean = false,
    @JsonProperty("qnaModerationEnabled") val qnaModerationEnabled: Boolean = false,
    @JsonProperty("liveCaptionsEnabled") val liveCaptionsEnabled: Boolean = false,
    @JsonProperty("liveCaptionsLabels") val liveCaptionsLabels: Map<String, String>? = null,
    @JsonProperty("cookies") val cookies: Map<String, String>? = null,
    @JsonProperty("analytic_params") val analyticParams: Map<String, Any?>? = null
) {
    enum class State { PUBLISHED, LIVE, FINISHED }
}
