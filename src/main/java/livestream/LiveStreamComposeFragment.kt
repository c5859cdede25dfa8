package livestream

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.LiveStreamScreen
import o.LiveStreamViewModel

/**
 * Hosts the live stream screen (app.LiveStreamScreen) with its view model, o.LiveStreamViewModel, which reads the
 * stream's id from this fragment's arguments under [LIVE_STREAM_ID_KEY] (or a "nav_doc" naming it).
 */
class LiveStreamComposeFragment : Fragment() {

    private val viewModel: LiveStreamViewModel by lazy {
        ViewModelProvider(this, LiveStreamViewModel.Factory(this, arguments))[LiveStreamViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { LiveStreamScreen(viewModel) { activity?.onBackPressedDispatcher?.onBackPressed() } }
        }

    companion object {
        const val LIVE_STREAM_ID_KEY = "LiveStreamComposeFragment.LIVE_STREAM_ID_KEY"

        @JvmStatic
        fun newInstance(liveStreamId: String) = LiveStreamComposeFragment().apply {
            arguments = bundleOf(LIVE_STREAM_ID_KEY to liveStreamId)
        }
    }
}
