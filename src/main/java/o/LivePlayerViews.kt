package o

import android.view.SurfaceView
import android.view.ViewGroup
import com.google.android.exoplayer2.Player
import com.prirero.givdemo15.R
import ui.LivePlayerView

// Binds the live player to its view: the controller's player renders into a surface inside the view, and the
// view's listener hears when the stream is ready, playing starts or stops, and the volume changes.

private val LivePlayerView.surface: SurfaceView
    get() = (getTag(TAG_SURFACE) as? SurfaceView) ?: SurfaceView(context).also {
        addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setTag(TAG_SURFACE, it)
    }

/** Shows the controller's player in this view (null detaches the one shown). */
fun LivePlayerView.setController(controller: LivePlayerController?) {
    (getTag(TAG_CONTROLLER) as? LivePlayerController)?.let { old ->
        (getTag(TAG_PLAYER_LISTENER) as? Player.Listener)?.let { old.player.player.removeListener(it) }
        old.player.player.clearVideoSurfaceView(surface)
    }
    setTag(TAG_CONTROLLER, controller)
    if (controller != null) {
        val exoPlayer = controller.player.player
        exoPlayer.setVideoSurfaceView(surface)
        val playerListener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY) {
                    listener()?.onReady(controller, exoPlayer.currentPosition)
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                listener()?.onIsPlayingChanged(isPlaying)
            }

            override fun onVolumeChanged(volume: Float) {
                listener()?.onVolumeChanged(volume)
            }
        }
        setTag(TAG_PLAYER_LISTENER, playerListener)
        exoPlayer.addListener(playerListener)
    }
}

fun LivePlayerView.setListener(listener: LivePlayerListener?) {
    setTag(TAG_LISTENER, listener)
}

/** Whether the player's controls are offered (the view keeps the choice; it draws no controls of its own). */
fun LivePlayerView.setShowControls(showControls: Boolean) {
    setTag(TAG_SHOW_CONTROLS, showControls)
}

private fun LivePlayerView.listener(): LivePlayerListener? = getTag(TAG_LISTENER) as? LivePlayerListener

// View tag keys
private val TAG_SURFACE = R.id.live_player_surface
private val TAG_CONTROLLER = R.id.live_player_controller
private val TAG_LISTENER = R.id.live_player_listener
private val TAG_PLAYER_LISTENER = R.id.live_player_exo_listener
private val TAG_SHOW_CONTROLS = R.id.live_player_show_controls
