package o

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent

/**
 * The playback statistics of a live stream, sent to the event node's analytics every 30 seconds while playing.
 */
class StreamingEvent(
    documentId: String,
    documentType: String?,
    @get:JsonProperty("playback") val playback: Playback,
    @get:JsonProperty("viewer") val viewer: Viewer,
    @get:JsonProperty("playlist_id") val playlistId: String?,
    @get:JsonProperty("player_session_id") val playerSessionId: String,
    @get:JsonProperty("bitrate") val bitrate: Int,
    @get:JsonProperty("codec") val codec: String?,
    @get:JsonProperty("resolution") val resolution: String,
    @get:JsonProperty("playlist_urls") val playlistUrls: List<String>
) : PrireRoAnalyticsEvent("streaming", documentId, documentType) {

    /** How playback went: the buffering count and the position (seconds) at the report. */
    class Playback(
        @get:JsonProperty("metrics") val metrics: Metrics,
        @get:JsonProperty("buffering_count") val bufferingCount: Int,
        @get:JsonProperty("position") val position: Long
    ) {
        /** Further measurements (none are taken yet). */
        class Metrics
    }

    /** Who watched: the viewer id of this installation. */
    class Viewer(@get:JsonProperty("id") val id: String)
}
