package com.prirero.android.fragments.sync

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.EventRepository
import com.prirero.android.databinding.FragmentSyncBinding
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.givdemo15.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import o.AppComponents
import o.ErrorReporter
import o.EventConnector
import o.EventSyncRunner
import o.LoadingScreen
import o.ServerConfig
import o.SponsorLoader

/**
 * The sync screen (R.id.fragment_sync): loads the event of an activation code and opens its home. It shows the
 * loading splash (o.LoadingScreen, with the instantiation nav's sponsor images in turn) while the event's session,
 * user and navs are fetched (o.EventSyncRunner); a failed sync leaves for the event list or the landing page.
 */
class SyncFragment : CoreFragment() {

    private var _binding: FragmentSyncBinding? = null
    val binding: FragmentSyncBinding
        get() = _binding!!

    /** The loading screen on this fragment's views, while they are shown; refreshed when the event's data changes. */
    var _navView: LoadingScreen? = null

    private val navViewReceiver = NavViewReceiver(this)

    /** The activation code this screen syncs. */
    val actCode: String
        get() = requireArguments().getString(ARG_ACT_CODE, "")

    val syncParams: SyncParams?
        get() = requireArguments().getSerializable(ARG_SYNC_PARAMS) as SyncParams?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSyncBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screen = LoadingScreen(this, view)
        _navView = screen
        val nav = themeHelper.getAppTheme().getNav("instantiation_nav")
        screen.scheduler.scheduleWithFixedDelay(SponsorLoader(screen, nav), 0, SPONSOR_SECONDS, TimeUnit.SECONDS)
        ContextCompat.registerReceiver(requireContext(), navViewReceiver, IntentFilter(DATA_CHANGED),
            ContextCompat.RECEIVER_NOT_EXPORTED)
        viewLifecycleOwner.lifecycleScope.launch {
            EventSyncRunner(false, EventConnector(EventRepository.instance, AppComponents.cookieManager()), actCode,
                { t, _ -> onSyncFailed(t) }, { onEventReady(it) }, ServerConfig.getBaseUrl(), "").execute()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireContext().unregisterReceiver(navViewReceiver)
        _navView?.scheduler?.shutdownNow()
        _navView = null
        _binding = null
    }

    /** The event is open: its home (the doc the bootstrap put at R.id.fragment_home) replaces this screen. */
    private fun onEventReady(event: PrireRoEvent) {
        val options = NavOptions.Builder().setPopUpTo(R.id.fragment_sync, true).build()
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_home, null, options)
    }

    /** The event could not be loaded: back to the event list when the code came from there, else the landing page. */
    private fun onSyncFailed(t: Throwable) {
        ErrorReporter.report(t)
        if (isAdded) ShowErrorDialogAction(syncParams?.openedFromEventList == true, this).invoke()
    }

    /** R.id.to_fragment_sync with the code, its params and any extra arguments. */
    private class SyncDirections(code: String, params: SyncParams?, extras: Bundle?) : NavDirections {
        override val actionId: Int = R.id.to_fragment_sync
        override val arguments: Bundle = bundleOf(ARG_ACT_CODE to code, ARG_SYNC_PARAMS to params).apply {
            extras?.let { putAll(it) }
        }
    }

    companion object {
        const val ARG_ACT_CODE = "actCode"
        const val ARG_SYNC_PARAMS = "sync_params"

        /** The app's broadcast that the open event's data (its theme too) was replicated again. */
        private const val DATA_CHANGED = "event_data_replicated_and_calculated"
        private const val SPONSOR_SECONDS = 5L

        /** The way to the sync screen for [code] (the code names it syncFragmentDirections, syncDirections, navActionFor). */
        @JvmStatic
        fun syncFragmentDirections(code: String, params: SyncParams?, extras: Bundle?): NavDirections =
            SyncDirections(code, params, extras)

        @JvmStatic
        fun syncDirections(code: String, params: SyncParams?, extras: Bundle?): NavDirections =
            syncFragmentDirections(code, params, extras)

        @JvmStatic
        fun navActionFor(code: String, params: SyncParams?, extras: Bundle?): NavDirections =
            syncFragmentDirections(code, params, extras)
    }
}
