/*
 * Shows each account's installed events and invitations as rows from EventListViewModel, narrowed
 * by the filter layout and the search text, and turns a tap or a view-model action into a
 * navigation to SyncFragment with the activation code. The view model's eventsRowList feeds the
 * adapter, and its navigationEvents either start a sync or clear the toolbar icon. setUpToolbar
 * creates the menu items and keeps them in fields. showSearch later hides or restores those items,
 * so it relies on setUpToolbar having run first. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.prirero.android.eventlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import com.prirero.android.PrireRoActivity
import com.prirero.android.functions.ShowLegalRequirementsFunction
import o.AccountListDialog
import o.AppComponents
import o.AppServices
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
 * The toolbar has the back arrow, search (the search layout slides over the toolbar's buttons), the accounts dialog
 * (o.AccountListDialog) and, once the brand's event-list legal document is known, that document.
 */
class EventListFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the
     * destroyed view tree. Reading binding outside that window throws.
     */
    private var _binding: FragmentEventsBinding? = null
    val binding: FragmentEventsBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEventsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Created on first access by the Factory, which gets this fragment and the arguments Bundle.
     */
    val viewModel: EventListViewModel by viewModels { EventListViewModel.Factory(this, arguments) }

    /**
     * Assigned in setUpToolbar, which onViewCreated calls first. showSearch reads all four, so it
     * must not run before then.
     */
    lateinit var backButton: DrawerArrowDrawable
    lateinit var searchButton: MenuItem
    lateinit var accountsButton: MenuItem
    lateinit var legalButton: MenuItem

    /**
     * Read again on every access and empty when no link is stored, so each visibility check uses
     * the current link.
     */
    private val legalUrl: String
        get() = AppComponents.legalRequirementsManager.getStoredEventListLegalDocumentLink().orEmpty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUpToolbar()
        // Only a click acts here. Long clicks and refresh requests from the adapter are ignored.
        val adapter = EventListAdapter(object : EventListAdapter.Listener {
            override fun onClick(view: View, row: EventRowInfo) = openRow(row)
            override fun onLongClick(view: View, row: EventRowInfo) {}
            override fun refresh() {}
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // A null row set becomes an empty list and no categories. The rows are copied into a
        // mutable list for the adapter.
        viewModel.eventsRowList.observe(viewLifecycleOwner) { rows ->
            adapter.updateRows(rows?.rows.orEmpty().toMutableList(), rows?.categories.orEmpty())
        }
        binding.filterControls.setListener(object : EventListFilterLayout.OnFilterSelectedListener {
            override fun onFilterSelected(filterType: EventListFilterLayout.FilterType?) = adapter.setFilterType(filterType)
        })
        // Every edit filters again. Clearing the text through searchClose or showSearch(false)
        // also clears the filter.
        binding.searchText.doAfterTextChanged { adapter.setFilterText(it?.toString()) }
        // For INSTALL_INVITATION the action's value is the activation code. A null or empty value
        // is dropped in sync.
        viewModel.navigationEvents.observe(viewLifecycleOwner) { action ->
            when (action.type) {
                EventListActionType.INSTALL_INVITATION -> sync(action.value, SyncParams.isAnInvitation(true))
                EventListActionType.CLEAR_TOOLBAR_NAVIGATION -> binding.eventsToolbar.navigationIcon = null
            }
        }
    }

    private fun setUpToolbar() {
        val translator = AppServices.translator()
        val toolbar = binding.eventsToolbar
        // Progress 1 draws the drawer icon fully as an arrow, which stays as the back button.
        backButton = DrawerArrowDrawable(requireContext()).apply { progress = 1f }
        toolbar.navigationIcon = backButton
        toolbar.setNavigationOnClickListener { viewModel.handleOnBackPressed(this) }
        // The items are added in code with translated titles. Only search gets an icon.
        searchButton = toolbar.menu.add(translator.translate("event_list.search")).setIcon(android.R.drawable.ic_menu_search)
            .setOnMenuItemClickListener { showSearch(true); true }
        accountsButton = toolbar.menu.add(translator.translate("accounts.title"))
            .setOnMenuItemClickListener { AccountListDialog(viewModel, requireContext()).show(); true }
        legalButton = toolbar.menu.add(translator.translate("event_list.legal")).setOnMenuItemClickListener {
            ShowLegalRequirementsFunction().openPolicyLink(requireActivity() as PrireRoActivity, legalUrl)
            true
        }
        // With no stored legal link the item stays hidden. showSearch(false) checks this again
        // when it restores the buttons.
        legalButton.isVisible = legalUrl.isNotEmpty()
        binding.searchBack.setOnClickListener { showSearch(false) }
        binding.searchClose.setOnClickListener { binding.searchText.setText("") }
    }

    /** Search slides in over the toolbar's buttons (hidden at its end), or slides out once they are back. */
    private fun showSearch(show: Boolean) {
        val layout = binding.searchLayout
        // Stops a fade still running, so two animations with their end listeners never run on the
        // layout at once.
        layout.animate().cancel()
        if (show) {
            // Starts transparent but visible, so the fade runs from 0 to 1 over the toolbar.
            layout.alpha = 0f
            layout.visibility = View.VISIBLE
            layout.animate().alpha(1f).setListener(SearchAnimationEndListener(true, this))
        } else {
            // The buttons come back at once, before the search layout fades out. setVisible(true,
            // false) shows the drawable without restarting it.
            backButton.setVisible(true, false)
            searchButton.isVisible = true
            accountsButton.isVisible = true
            legalButton.isVisible = legalUrl.isNotEmpty()
            // Emptying the field also resets the adapter's text filter through doAfterTextChanged.
            binding.searchText.setText("")
            layout.animate().alpha(0f).setListener(SearchAnimationEndListener(false, this))
        }
    }

    /** An installed event is synced again (opened); an invitation is installed by its activation code. */
    private fun openRow(row: EventRowInfo) = when (row.type) {
        // Any other row type does nothing.
        EventRowInfo.Type.EVENT -> sync(row.event?.actCode, SyncParams.openedFromEventList(true))
        EventRowInfo.Type.INVITATION -> sync(row.invitation?.actcode, SyncParams.isAnInvitation(true))
        else -> Unit
    }

    private fun sync(code: String?, params: SyncParams) {
        // Without a code there is no navigation. The third argument to syncDirections is passed as
        // null.
        if (!code.isNullOrEmpty()) findNavController().navigate(SyncFragment.syncDirections(code, params, null))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** R.id.to_fragment_event_list with the given arguments. */
    private class EventListDirections(override val arguments: Bundle) : NavDirections {
        /**
         * The destination action comes from the nav graph, and the arguments Bundle is passed
         * through unchanged.
         */
        override val actionId: Int = R.id.to_fragment_event_list
    }

    companion object {
        /**
         * The keys carry the class name as a prefix. createArguments fills the first two, and
         * eventListDirections fills the last two.
         */
        const val ARG_IS_INTERNAL = "EventListFragment#isInternal"
        const val ARG_CLEAR_OLD_FRAGMENTS = "EventListFragment#clearOldFragments"
        const val ARG_FROM_ACTIVATION = "EventListFragment#fromActivation"
        const val ARG_ORIGIN = "EventListFragment#origin"

        /**
         * The Bundle has no fromActivation or origin entries, so readers of those keys find them
         * absent.
         */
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
