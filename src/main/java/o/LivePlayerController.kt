package o

import android.net.Uri

/**
 * Drives the live-stream player: prepare a stream (with the session's cookies as headers), mute it, release it,
 * and tell whether a URL is a stream the in-app player plays (HLS, DASH, MP4) rather than a page to open.
 */
class LivePlayerController(val player: MediaPlayerWrapper) {

    /** Set while the player is shown in a picture-in-picture window. */
    var isInPictureInPicture: Boolean = false

    /** The URL being played; setting null forgets it, so the next prepare loads the stream again. */
    var source: String?
        get() = player.currentUrl
        set(value) {
            player.currentUrl = value
        }

    fun prepare(url: String, seekMs: Long?, headers: Map<String, String>?) {
        player.load(url, seekMs, headers)
    }

    fun setMuted(muted: Boolean) {
        player.setMuted(muted)
    }

    fun isPreparedFor(uri: Uri): Boolean = player.isCurrentUri(uri)

    fun release() {
        player.releasePlayer()
    }

    companion object {
        @JvmStatic
        fun canPlay(url: String?): Boolean = MediaPlayerWrapper.isMediaUrl(url)
    }
}
