package o

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent

/**
 * The player's statistics report for a live stream watched on the live stream screen
 * (LiveStreamViewModel), sent to the event node's analytics like [StreamingEvent].
 */
class StreamStatsEvent(
    id: String,
    documentType: String?,
    @get:JsonProperty("buffer") val buffer: BufferStats,
    @get:JsonProperty("stream") val stream: StreamInfo,
    @get:JsonProperty("playlist_id") val playlistId: String?,
    sessionId: String,
    @get:JsonProperty("bitrate") val rate: Int,
    @get:JsonProperty("codec") val codec: String?,
    @get:JsonProperty("resolution") val resolution: String,
    @get:JsonProperty("playlist_urls") val playlistUrls: List<String>
) : PrireRoAnalyticsEvent("streaming", id, documentType) {

    @get:JsonProperty("player_session_id")
    val playerSessionId: String = sessionId
}

/** The player's buffer at the report: its size and the time it holds (ms). */
class BufferStats(
    @get:JsonProperty("size") val size: Int,
    @get:JsonProperty("size_time") val sizeTime: Long
)

/** The report's stream id. */
class StreamInfo(@get:JsonProperty("id") val id: String)
