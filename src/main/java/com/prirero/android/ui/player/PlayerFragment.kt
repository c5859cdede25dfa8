/*
 * Plays the URL from its arguments on the layout's player surface. A spinner shows until the
 * surface reports it is prepared; then playback starts by itself, and a single control toggles
 * play and pause.
 */
package com.prirero.android.ui.player

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.prirero.android.databinding.LayoutMediaVideoPlayerBinding

/**
 * Plays one video or audio URL full screen: play and pause on tap, optionally starting over
 * when it ends ("repeat").
 */
class PlayerFragment : Fragment() {

    private var binding: LayoutMediaVideoPlayerBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LayoutMediaVideoPlayerBinding.inflate(inflater, container, false)
        this.binding = binding
        val url = requireArguments().getString(ARG_URL).orEmpty()
        val repeat = requireArguments().getBoolean(ARG_REPEAT, false)
        binding.progressBar.isVisible = true
        binding.playerSurface.setOnPreparedListener { player ->
            player.isLooping = repeat
            binding.progressBar.isVisible = false
            binding.playerSurface.start()
        }
        binding.playerSurface.setVideoURI(Uri.parse(url))
        binding.playPauseRepeatControl.setOnClickListener {
            // The control's action depends on isPlaying at the moment of the tap: while playing it
            // pauses, otherwise it starts.
            if (binding.playerSurface.isPlaying) binding.playerSurface.pause() else binding.playerSurface.start()
        }
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses when the fragment leaves the foreground; a tap on the control starts it
        // again.
        binding?.playerSurface?.pause()
    }

    override fun onDestroyView() {
        // stopPlayback runs before the binding is dropped, while the surface can still be reached.
        binding?.playerSurface?.stopPlayback()
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_URL = "PlayerFragment.URL"
        private const val ARG_REPEAT = "PlayerFragment.REPEAT"

        @JvmStatic
        fun newArguments(url: String, repeat: Boolean): Bundle = bundleOf(ARG_URL to url, ARG_REPEAT to repeat)

        /**
         * This gives the same bundle as newArguments.
         */
        @JvmStatic
        fun playerArgs(url: String, repeat: Boolean): Bundle = newArguments(url, repeat)
    }
}
