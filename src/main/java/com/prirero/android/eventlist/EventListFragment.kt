package com.prirero.android.eventlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.EventListAdapter
import com.prirero.android.databinding.FragmentEventsBinding
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.eventlist.view.EventListFilterLayout
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.givdemo15.R

/**
 * The event list (R.id.fragment_event_list): the installed events and the invitations of each account
 * (EventListViewModel), filtered by the filter layout and the search text; a tap syncs the event or accepts the invitation.
 */
class EventListFragment : Fragment() {

    private var _binding: FragmentEventsBinding? = null
    val binding: FragmentEventsBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEventsBinding.inflate(inflater, container, false)
        return binding.root
    }

    val viewModel: EventListViewModel by viewModels { EventListViewModel.Factory(this, arguments) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = EventListAdapter(object : EventListAdapter.Listener {
            override fun onClick(view: View, row: EventRowInfo) = openRow(row)
            override fun onLongClick(view: View, row: EventRowInfo) {}
            override fun refresh() {}
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        viewModel.eventsRowList.observe(viewLifecycleOwner) { rows ->
            adapter.updateRows(rows?.rows.orEmpty().toMutableList(), rows?.categories.orEmpty())
        }
        binding.filterControls.setListener(object : EventListFilterLayout.OnFilterSelectedListener {
            override fun onFilterSelected(filterType: EventListFilterLayout.FilterType?) = adapter.setFilterType(filterType)
        })
        binding.searchText.doAfterTextChanged { adapter.setFilterText(it?.toString()) }
        viewModel.navigationEvents.observe(viewLifecycleOwner) { action ->
            when (action.type) {
                EventListActionType.INSTALL_INVITATION -> sync(action.value, SyncParams.isAnInvitation(true))
                EventListActionType.CLEAR_TOOLBAR_NAVIGATION -> binding.eventsToolbar.navigationIcon = null
            }
        }
    }

    /** An installed event is synced again (opened); an invitation is installed by its activation code. */
    private fun openRow(row: EventRowInfo) = when (row.type) {
        EventRowInfo.Type.EVENT -> sync(row.event?.actCode, SyncParams.openedFromEventList(true))
        EventRowInfo.Type.INVITATION -> sync(row.invitation?.actcode, SyncParams.isAnInvitation(true))
        else -> Unit
    }

    private fun sync(code: String?, params: SyncParams) {
        if (!code.isNullOrEmpty()) findNavController().navigate(SyncFragment.syncDirections(code, params, null))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** R.id.to_fragment_event_list with the given arguments. */
    private class EventListDirections(override val arguments: Bundle) : NavDirections {
        override val actionId: Int = R.id.to_fragment_event_list
    }

    companion object {
        const val ARG_IS_INTERNAL = "EventListFragment#isInternal"
        const val ARG_CLEAR_OLD_FRAGMENTS = "EventListFragment#clearOldFragments"
        const val ARG_FROM_ACTIVATION = "EventListFragment#fromActivation"
        const val ARG_ORIGIN = "EventListFragment#origin"

        @JvmStatic
        fun createArguments(isInternal: Boolean, clearOldFragments: Boolean): Bundle =
            bundleOf(ARG_IS_INTERNAL to isInternal, ARG_CLEAR_OLD_FRAGMENTS to clearOldFragments)

        /** The way to the event list; [isInternal] when it is opened from inside the app rather than at start. */
        @JvmStatic
        @JvmOverloads
        fun navDirection(isInternal: Boolean = false): NavDirections = ToEventListNavAction(isInternal, false)

        /**
         * The way to the event list from an activation flow ([fromActivation]) with the screen it comes from
         * ([origin]); the code names it eventListDirections, newInstance and navActionEventScan.
         */
        @JvmStatic
        fun eventListDirections(fromActivation: Boolean, origin: Int): NavDirections =
            EventListDirections(bundleOf(ARG_FROM_ACTIVATION to fromActivation, ARG_ORIGIN to origin))

        @JvmStatic
        fun newInstance(fromActivation: Boolean, origin: Int): NavDirections = eventListDirections(fromActivation, origin)

        @JvmStatic
        fun navActionEventScan(fromActivation: Boolean, origin: Int): NavDirections =
            eventListDirections(fromActivation, origin)
    }
}
