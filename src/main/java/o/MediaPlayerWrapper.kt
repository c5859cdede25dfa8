/*
 * Wraps one ExoPlayer: load turns a URL into a DASH, HLS or progressive source and starts
 * playback, the listener attached in buildPlayer forwards player events to the shared listeners
 * list, and a coroutine loop reports playback statistics every 30 seconds while playing.
 * currentUrl, needsNewPlayer, sessionId and statsCounter are shared between these paths.
 * releasePlayer releases the player and marks it for rebuilding, and only the next load builds a
 * usable one. reset also clears currentUrl, so even the same URL is loaded again from scratch.
 */
package o

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.DebugTextViewHelper
import com.google.android.exoplayer2.util.Util
import com.prirero.android.utils.ObjectMapperFactory
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.OkHttpClient

/**
 * When scope is null, startStatsLoop launches nothing and no statistics are ever sent.
 */
class MediaPlayerWrapper(
    private val context: Context,
    private val scope: CoroutineScope?,
    okHttpClient: OkHttpClient
) {
    /**
     * The pending statistics coroutine; startStatsLoop cancels the previous one before starting
     * another.
     */
    private var statsJob: Job? = null
    /**
     * After releasePlayer, this is replaced on the next load, since a released
     * ExoPlayer cannot be reused. Each built player gets its own listener that forwards events to
     * the shared list.
     */
    var player: ExoPlayer = buildPlayer(context)
    var active: Boolean = false

    val listeners: MutableList<PlayerEventListener> = mutableListOf()
    private val httpFactory: DefaultHttpDataSource.Factory
    private val dataSourceFactory: DefaultDataSource.Factory
    var currentUrl: String? = null
    /**
     * Counts entries into STATE_BUFFERING, including the first buffering after prepare; load
     * zeroes it and each report takes and zeroes it, so a report carries the count since the
     * previous one.
     */
    private val statsCounter = AtomicInteger()
    /**
     * Set by releasePlayer and consumed by load, which builds a fresh player when it is true.
     */
    private var needsNewPlayer = false
    /**
     * Replaced by a new random UUID on every load, every start of playing and every seek, and sent
     * with each statistics report.
     */
    private val sessionId = AtomicReference(UUID.randomUUID().toString())
    private var debugHelper: DebugTextViewHelper? = null

    companion object {
        @JvmStatic
        fun isMediaUrl(suffix: String?): Boolean {
            if (suffix == null) return false
            return Uri.parse(suffix).path.let {
                it != null && (it.endsWith(".mpd") || it.endsWith(".m3u8") || it.endsWith(".mp4"))
            }
        }

        /**
         * Finds the variant in the multivariant playlist whose URL equals the current media
         * playlist's base URI and returns its container MIME type; returns null for non-HLS
         * manifests or when no variant matches.
         */
        private fun variantMimeType(it: Any?): String? {
            if (it !is HlsManifest) return null
            val thisManifestUri = Uri.parse(it.mediaPlaylist.baseUri)
            val variants = it.multivariantPlaylist.variants
            val rendition = variants.firstOrNull { thisManifestUri == it.url } ?: return null
            return rendition.format?.containerMimeType
        }

        /**
         * Null whenever the current manifest is not HLS.
         */
        private fun baseUrlOf(it: Any?): String? = (it as? HlsManifest)?.mediaPlaylist?.baseUri
    }

    init {
        val userAgent = Util.getUserAgent(context, "PrireRo")
        // http(s) requests go through exoplayer's own HTTP source with this user agent (the OkHttp
        // extension is not served here). Other schemes are handled by DefaultDataSource.
        httpFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
        // Headers set later on httpFactory in createMediaSource reach HTTP requests through this
        // wrapping factory.
        dataSourceFactory = DefaultDataSource.Factory(context, httpFactory)
    }

    fun setMuted(muted: Boolean) {
        // Unmuting always restores full volume 1, not any earlier volume.
        player.volume = if (muted) 0f else 1f
        listeners.forEach { it.onMutedStateChanged(muted) }
    }

    fun setRepeatOne(repeatOne: Boolean) {
        player.repeatMode = if (repeatOne) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    /**
     * Runs from the player property initializer before listeners and the factories are assigned;
     * this works because the listener reads those fields only when events arrive, not while the
     * player is being built.
     */
    private fun buildPlayer(context: Context): ExoPlayer {
        val utils = ExoPlayer.Builder(context).build()
        utils.addListener(object : Player.Listener {
            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                listeners.forEach { it.onRenderedFirstFrame() }
            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
                super.onIsLoadingChanged(isLoading)
                listeners.forEach { it.onLoadingChanged(isLoading) }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (Player.STATE_BUFFERING == playbackState) {
                    statsCounter.incrementAndGet()
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                // Each start of playing begins a new session and restarts the 30-second statistics
                // timer.
                if (isPlaying) {
                    resetSession()
                }
            }

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
                super.onPositionDiscontinuity(oldPosition, newPosition, reason)
                // Only seeks start a new session; other discontinuity reasons are ignored.
                if (Player.DISCONTINUITY_REASON_SEEK == reason) {
                    resetSession()
                }
            }

            override fun onMetadata(metadata: Metadata) {
                super.onMetadata(metadata)
                // Only ID3 text frames whose value parses as a JSON object with tag_id
                // "prirero_metadata" reach listeners. One parse failure skips the remaining entries
                // of this Metadata.
                try {
                    val count = metadata.length()
                    if (count <= 0) return
                    for (i in 0 until count) {
                        val entry = metadata.get(i)
                        if (entry !is TextInformationFrame) continue
                        val json = ObjectMapperFactory.getObjectMapper().readValue(entry.value, MapTypeReference())
                        // Listeners get the whole parsed map, not just the tag.
                        if (
                            "prirero_metadata" == json["tag_id"]
                        ) {
                            listeners.forEach {
                                it.onMetaData(json)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Tags that cannot be parsed are ignored
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                val cause = error.cause
                // Recovers from falling behind a live window by preparing again; no error is
                // passed to listeners.
                if (cause is BehindLiveWindowException) {
                    utils.prepare()
                }
            }

            override fun onTracksChanged(tracks: Tracks) {
                super.onTracksChanged(tracks)
                // Keeps groups of type 3 that have at least one track and whose first format has a
                // label or language; the first format supplies the fields of each TrackInfo.
                val subtitles = tracks.groups.filter { 3 == it.type }
                    .filter { it.length > 0 }
                    .filter {
                        null != (it.mediaTrackGroup.getFormat(0).label
                            ?: it.mediaTrackGroup.getFormat(0).language)
                    }
                    .map {
                        val format = it.mediaTrackGroup.getFormat(0)
                        // The group's hashCode is the id that selectTrack later matches against
                        // the player's current groups.
                        TrackInfo(
                            it.mediaTrackGroup.hashCode(),
                            format.label,
                            format.language,
                            it.isSelected
                        )
                    }
                // Sent even when the list is empty, so listeners can clear stale tracks.
                listeners.forEach { it.onSubtitlesTracksInfoChanged(subtitles) }
            }
        })
        return utils
    }

    fun load(mediaUrl: String, seekMs: Long? = null, headers: Map<String, String>? = null) {
        // A new session, a restarted timer and a zeroed buffering count come before any player
        // work, so the first report covers only this load.
        sessionId.set(UUID.randomUUID().toString())
        startStatsLoop()
        statsCounter.set(0)
        if (currentUrl != mediaUrl || needsNewPlayer) {
            // A released player is rebuilt only here, when a different URL is loaded or the player
            // was released. reset clears
            // currentUrl, so after it even the same URL counts as different.
            if (needsNewPlayer) {
                player = buildPlayer(context)
                needsNewPlayer = false
            }
            currentUrl = mediaUrl
            val mediaUrlUri = Uri.parse(mediaUrl)
            val mediaSource = createMediaSource(mediaUrlUri, headers)
            // playWhenReady is set before prepare so playback begins as soon as the source is
            // ready.
            player.playWhenReady = true
            player.setMediaSource(mediaSource)
            // A seek before prepare sets the start position of the new source.
            if (null != seekMs) player.seekTo(seekMs)
            player.prepare()
        } else {
            // Same URL on a live player: headers are ignored and only the seek and resume apply.
            if (null != seekMs) player.seekTo(seekMs)
            player.playWhenReady = true
        }
    }

    fun selectTrack(subtitlesTrack: TrackInfo) {
        // If no current group has the stored hash, nothing changes.
        val trackGroup = player.currentTracks.groups
            .firstOrNull { subtitlesTrack.trackGroupHash == it.mediaTrackGroup.hashCode() }
        if (trackGroup != null) {
            // Selects track 0 of the chosen group, replacing any earlier override for that track
            // type.
            player.trackSelectionParameters =
                player.trackSelectionParameters.buildUpon()
                    .setOverrideForType(
                        TrackSelectionOverride(
                            trackGroup.mediaTrackGroup, 0
                        )
                    )
                    .build()
        }
    }

    fun pause() {
        player.playWhenReady = false
    }

    fun play() {
        player.playWhenReady = true
    }

    fun isLive(): Boolean {
        return player.isCurrentMediaItemLive || player.isCurrentMediaItemDynamic
    }

    fun reset() {
        currentUrl = null
        releasePlayer()
    }

    fun isCurrentUri(mediaUri: Uri): Boolean {
        // False when nothing is loaded or after reset.
        val otherUri = currentUrl?.let { Uri.parse(it) } ?: return false
        return Util.areEqual(otherUri, mediaUri)
    }

    /**
     * Until the next load rebuilds it, player still refers to this released instance.
     */
    fun releasePlayer() {
        statsJob?.cancel()
        active = false
        needsNewPlayer = true
        debugHelper?.stop()
        debugHelper = null
        player.release()
    }

    private fun createMediaSource(uri: Uri, headers: Map<String, String>?): MediaSource {
        // Headers go on the shared factory before the source is built; null clears headers from an
        // earlier load.
        httpFactory.setDefaultRequestProperties(headers?: emptyMap())
        // Any type other than DASH, HLS or other makes load throw IllegalStateException.
        return when (val type = Util.inferContentType(uri, null)) {
            C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            else -> {
                throw IllegalStateException("Unsupported type: $type")
            }
        }
    }

    private fun startStatsLoop() {
        statsJob?.cancel()
        // Waits 30 s; if playing, sends one report when a video format exists and then schedules
        // the next round; if not playing then, the loop stops until load or resetSession starts
        // it.
        statsJob = scope?.launch {
            delay(30000)
            if (player.isPlaying) {
                val videoFormat = player.videoFormat
                if (null != videoFormat) {
                    val containerMimeType =
                        videoFormat.containerMimeType ?: variantMimeType(player.currentManifest)
                    // For non-HLS streams the base URL is empty, so mediaId falls back to
                    // videoFormat.id; for an HLS base ".../abc.m3u8" mediaId is "abc".
                    val baseUrl = baseUrlOf(player.currentManifest) ?: ""
                    val mediaId =
                        Uri.parse(baseUrl).lastPathSegment
                            ?.split(".")?.firstOrNull() ?: videoFormat.id
                    var codecs = videoFormat.codecs
                    // The audio codec is appended after a comma, as in "avc1.4d401f,mp4a.40.2".
                    player.audioFormat?.let { codecs += ",${it.codecs}" }
                    val bufferingCount = statsCounter.getAndSet(0)
                    listeners.forEach {
                        it.sendStatistics(
                            sessionId.get(),
                            mediaId,
                            currentUrl,
                            containerMimeType,
                            codecs,
                            "${videoFormat.width}x${videoFormat.height}",
                            videoFormat.bitrate,
                            bufferingCount,
                            player.currentPosition / 1000,
                            baseUrl
                        )
                    }
                }
                startStatsLoop()
            }
        }
    }

    private fun resetSession() {
        sessionId.set(UUID.randomUUID().toString())
        startStatsLoop()
    }
}
