package com.prirero.android.eventlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.prirero.android.databinding.FragmentEventsBinding
import com.prirero.givdemo15.R

/**
 * The event list (R.id.fragment_event_list): the installed events and the invitations of each account
 * (EventListViewModel; its list is not wired to this screen yet).
 */
class EventListFragment : Fragment() {

    private var _binding: FragmentEventsBinding? = null
    val binding: FragmentEventsBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEventsBinding.inflate(inflater, container, false)
        return binding.root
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
