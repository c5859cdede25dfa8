package o

import android.content.Context
import android.net.Uri
import android.view.TextureView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

/** Plays one video (a file path or a URL) with ExoPlayer; a VideoPlayerView shows it. */
class VideoController(context: Context) {

    private val player: ExoPlayer = ExoPlayer.Builder(context).build()

    fun prepare(url: String) {
        val uri = if (url.contains("://")) Uri.parse(url) else Uri.fromFile(java.io.File(url))
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        player.playWhenReady = playWhenReady
    }

    fun play() = player.play()

    fun pause() = player.pause()

    fun release() = player.release()

    /** Renders the video into the view, or stops rendering with null. */
    fun setVideoView(view: TextureView?) {
        if (view == null) player.clearVideoSurface() else player.setVideoTextureView(view)
    }
}
