package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.opentok.android.Session
import com.prirero.android.R
import com.prirero.android.databinding.FragmentVideoCallBinding
import androidx.navigation.fragment.findNavController
import common.CallSession
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import o.toCallSessionEvent
import kotlinx.coroutines.launch
import o.ConversationAdapter
import o.SessionInfo
import o.SessionViewModel
import o.VideoCallController
import o.VideoCallSessionListener
import o.VideoCallSource
import o.setDisplayed
import shared.CallEndListener
import shared.VideoCallActivity

/**
 * The video call screen: connects the call's OpenTok session with the token, API key and session id the
 * join returned ([createArguments]); publishing and subscribing run in [VideoCallSessionListener] on the app's one
 * [VideoCallController]; [SessionViewModel] holds the session, the pages of participant tiles that the grid
 * ([ConversationAdapter]) shows, and the call's end. The bottom buttons mute, turn the camera off, switch it and
 * hang up (a tap on a tile hides or shows them); the moderation events of the call ([CallSession.Event], and the
 * moderator's session signals that o.SubscriberNamesCombiner hears) reach [showUnmuteDialog], [showKickedOut] and
 * [showMuted].
 */
class VideoCallFragment : Fragment(R.layout.fragment_video_call), VideoCallSource {

    private var _binding: FragmentVideoCallBinding? = null
    private val binding get() = checkNotNull(_binding)

    private val controller: VideoCallController get() = VideoCallController.instance

    private val viewModel: SessionViewModel by viewModels {
        val args = requireArguments()
        SessionViewModel.Factory(
            args.getString(KEY_TOKEN).orEmpty(), args.getString(KEY_API_KEY).orEmpty(), args.getString(KEY_SESSION_ID).orEmpty()
        )
    }

    override val clickHandler = VideoCallSource.ClickHandler {
        val shown = binding.fabHangUp.visibility != View.VISIBLE
        listOf(binding.fabMute, binding.fabDisableCamera, binding.fabSwitchCamera, binding.fabHangUp, binding.fabPaxList)
            .forEach { it.setDisplayed(shown) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentVideoCallBinding.bind(view)

        if (controller.session() == null) {
            val session = Session.Builder(requireContext(), viewModel.apiKey, viewModel.sessionId).build()
            session.setSessionListener(VideoCallSessionListener(controller))
            session.setSignalListener(controller.namesCombiner.sessionListener)
            controller.setSession(session)
            viewModel.session.value = session
            session.connect(viewModel.token)
        }

        val tiles = ConversationAdapter(this)
        binding.videoCallRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.videoCallRecyclerView.adapter = tiles
        viewModel.pages.observe(viewLifecycleOwner) { pages -> tiles.submitList(pages.flatMap { it.tiles }) }
        viewModel.navigation.observe(viewLifecycleOwner) { (activity as? CallEndListener)?.onCallEnded() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.receivers.collect { if (it is SessionInfo.SessionEvent.Ended) viewModel.navigation.call() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            controller.sharedEvents().filterIsInstance<CallSession.Event>().collect(CallEventCollector(this@VideoCallFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            controller.namesCombiner.events.map { it.toCallSessionEvent() }.collect(CallEventCollector(this@VideoCallFragment))
        }

        binding.fabMute.setOnClickListener {
            controller.publisherFlow.value?.let { it.publishAudio = !it.publishAudio }
        }
        binding.fabDisableCamera.setOnClickListener {
            controller.publisherFlow.value?.let { it.publishVideo = !it.publishVideo }
        }
        binding.fabSwitchCamera.setOnClickListener {
            controller.publisherFlow.value?.cycleCamera()
        }
        binding.fabHangUp.setOnClickListener { leaveCall() }
        binding.fabPaxList.setOnClickListener { findNavController().navigate(VideoCallActivity.PARTICIPANTS) }
    }

    /** The moderator asks to unmute: the unmute dialog lets the participant agree or cancel. */
    fun showUnmuteDialog() {
        UnmuteDialogFragment().show(childFragmentManager, "unmute_dialog")
    }

    /** Removed from the call: the call ends for this participant. */
    fun showKickedOut() {
        leaveCall()
    }

    /** Muted by the moderator: the microphone goes off here too. */
    fun showMuted() {
        controller.publisherFlow.value?.publishAudio = false
    }

    private fun leaveCall() {
        controller.session()?.disconnect()
        controller.setSession(null)
        (activity as? CallEndListener)?.onCallEnded()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val KEY_TOKEN = "token"
        private const val KEY_API_KEY = "api_key"
        private const val KEY_SESSION_ID = "session_id"

        /** The screen's arguments: the participant's token and the call's OpenTok API key and session id. */
        @JvmStatic
        fun createArguments(token: String, key: String, sessionId: String): Bundle =
            bundleOf(KEY_TOKEN to token, KEY_API_KEY to key, KEY_SESSION_ID to sessionId)
    }
}
