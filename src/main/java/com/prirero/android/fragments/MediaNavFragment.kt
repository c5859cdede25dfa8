/*
 * Each view gets its own ExoPlayer. onCreateView builds it, draws it onto a SurfaceView added to
 * the player container, starts playback and keeps it in the player field. onPause pauses it, and
 * onDestroyView releases it and clears the field. The player's listener shows the buffering
 * spinner and the play icon from the player's own state changes, so the tap handler only switches
 * playback and never touches the views.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.prirero.android.databinding.FragmentMediaNavBinding
import com.prirero.android.models.navdoc.MediaNavDoc
import com.prirero.givdemo15.R

/**
 * The "media_nav" screen: plays the media whose url the doc's "url" template renders, under the doc's
 * title. The play icon shows while playback is paused; tapping the player toggles it.
 */
class MediaNavFragment : NavFragment<MediaNavDoc, Nothing>() {

    private var player: ExoPlayer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_media_nav)
        // Without a doc the bare layout is returned and no player is built, so player stays null
        // and onPause and onDestroyView have nothing to do.
        val doc = navDoc ?: return view
        val binding = FragmentMediaNavBinding.bind(view.findViewById<View>(R.id.player_view).parent as View)
        binding.mediaTitle.text = doc.title

        val surface = SurfaceView(requireContext())
        binding.playerView.addView(surface, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        val player = ExoPlayer.Builder(requireContext()).build()
        player.setVideoSurfaceView(surface)
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // The spinner shows only in STATE_BUFFERING; ready, idle and ended all hide it.
                binding.loadingProgressBar.visibility =
                        if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                binding.iconPlay.visibility = if (isPlaying) View.GONE else View.VISIBLE
            }
        })
        // The tap only pauses or plays; onIsPlayingChanged then flips the play icon.
        binding.playerView.setOnClickListener { if (player.isPlaying) player.pause() else player.play() }
        player.setMediaItem(MediaItem.fromUri(doc.render("url").toString()))
        player.prepare()
        player.play()
        // The player is stored only once it is set up, so onPause and onDestroyView see either a
        // complete player or none.
        this.player = player
        return view
    }

    override fun onPause() {
        player?.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        player?.release()
        // Cleared after release so a later onPause on this fragment does not call into a released
        // player.
        player = null
        super.onDestroyView()
    }

    override fun onReloadTriggered() {}
}
