package com.prirero.android.fragments.sync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.prirero.android.databinding.FragmentSyncBinding
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.givdemo15.R

/**
 * The sync screen (R.id.fragment_sync): loads the event of an activation code and opens its home. It shows the
 * loading splash while the event's session, user and navs are fetched.
 */
class SyncFragment : Fragment() {

    private var _binding: FragmentSyncBinding? = null
    val binding: FragmentSyncBinding
        get() = _binding!!

    /** The activation code this screen syncs. */
    val actCode: String
        get() = requireArguments().getString(ARG_ACT_CODE, "")

    val syncParams: SyncParams?
        get() = requireArguments().getSerializable(ARG_SYNC_PARAMS) as SyncParams?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSyncBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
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
