package com.prirero.android.domain.model.livestream

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A live stream as the node answers `GET live-stream/<id>`: its state, whether it has a player
 * stream at all, whether the page talks over web sockets, Q&A moderation, live captions and the
 * player's cookies.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveStream(
    val state: State? = null,
    val streamLess: Boolean = false,
    val useWebSockets: Boolean = false,
    val qnaModerationEnabled: Boolean = false,
    val liveCaptionsEnabled: Boolean = false,
    val liveCaptionsLabels: Map<String, String>? = null,
    val cookies: Map<String, String>? = null
) {
    enum class State { PUBLISHED, LIVE, FINISHED }
}
