/*
 * Shows an expandable list of filter groups driven by a RemoteFiltersViewModel created from the
 * fragment's navDoc. Once the view exists, adapter clicks are forwarded to the view model, and its
 * state flow is collected into handleState, which pushes options and selections back into the
 * adapter. The Done and Clear all menu items change the view model's selections, record an
 * analytics event and pop the back stack. The binding is valid only between onViewCreated and
 * onDestroyView.
 */
package com.prirero.android.fragments.paginatedlist.filters

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prirero.android.databinding.FragmentRemoteFilterBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.givdemo15.R
import kotlinx.coroutines.flow.collect
import o.AnalyticsTracker
import o.FiltersAdapter
import o.FiltersAppliedEvent
import o.FiltersState
import o.Translations as Localizer
import o.RemoteFiltersViewModel
import androidx.core.view.isVisible

class RemoteFiltersFragment : NavFrg<NavDoc>(2131624133) {

    /**
     * Set in onViewCreated and cleared in onDestroyView; reading binding outside that window
     * throws NullPointerException.
     */
    private var _binding: FragmentRemoteFilterBinding? = null
    /**
     * Created lazily on first access and scoped to this fragment, with the factory receiving
     * navDoc.
     */
    private val viewModel: RemoteFiltersViewModel by viewModels {
        RemoteFiltersViewModel.Factory(navDoc)
    }
    /**
     * The adapter is lazy, so it outlives view recreation; its click callbacks are attached in
     * onViewCreated and detached in onDestroyView.
     */
    private val filtersAdapter by lazy { FiltersAdapter(contrastModeHelper) }

    private val binding: FragmentRemoteFilterBinding get() = _binding!!

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        clearMenu()
        super.onCreateOptionsMenu(menu, inflater)
        inflateActionBar()
    }

    @Suppress("UNUSED_PARAMETER")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call onCreateOptionsMenu is not invoked, and the Done and Clear all items
        // never appear.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @VisibleForTesting
    internal fun handleState(state: FiltersState) {
        // Loading state
        with(binding) {
            loadingProgressBar.isVisible = state.loading
        }

        // Options and selected values
        state.options.also { options ->
            state.selected.also { selections ->
                filtersAdapter.options = options.entries.toList()
                filtersAdapter.selections = selections.entries.toList()
                // Both lists are assigned before a single notify. When expandAll is set, each
                // index from 0 to groupCount-1 is expanded (three groups gives 0, 1, 2); otherwise
                // takeIf yields null and no group is touched.
                filtersAdapter.notifyDataSetChanged()
                (0 until filtersAdapter.groupCount).takeIf { state.expandAll }?.forEach { groupPosition ->
                    binding.filtersList.expandGroup(groupPosition)
                }
            }
        }
    }

    private fun inflateActionBar() {
        // If no menu is inflated, neither item is configured or themed.
        val actionBar = inflateMenu(2131689479) ?: return

        actionBar.findItem(R.id.menu_done).apply {
            title = Localizer.instance().translate("general.done")
            setOnMenuItemClickListener {
                // Selections are committed to the filter store before the event is tracked and the
                // fragment is popped.
                viewModel.addSelectionsToFilterStore()
                saveFiltersAndPopBack()
                true
            }
        }

        actionBar.findItem(R.id.menu_clear_all).apply {
            title = Localizer.instance().translate("filters.clear_all")
            setOnMenuItemClickListener {
                // Reset runs before tracking, so selectionsChanged is read after the reset.
                viewModel.resetSelections()
                saveFiltersAndPopBack()
                true
            }
        }
        Themer.themeMenu(actionBar, ContrastModeColor.Primary)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is bound after super so that the theming and adapter setup below can use it.
        _binding = FragmentRemoteFilterBinding.bind(view)
        themeUIForContrastMode(binding)

        binding.filtersList.setAdapter(filtersAdapter)
        filtersAdapter.onGroupClick = { groupName ->
            viewModel.selectGroup(groupName)
        }
        filtersAdapter.onChildClick = { groupName, childName ->
            viewModel.selectChild(groupName, childName)
        }

        // Collection pauses below STARTED and ends with the view lifecycle scope, so handleState
        // never runs without a binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect { handleState(it) }
        }
    }

    override fun onDestroyView() {
        _binding = null
        // The lazily kept adapter would otherwise keep holding lambdas that reference this
        // fragment after its view is gone.
        filtersAdapter.onGroupClick = null
        filtersAdapter.onChildClick = null
        super.onDestroyView()
    }

    private fun saveFiltersAndPopBack() {
        trackFilterEvent()
        findNavController().popBackStack()
    }

    private fun trackFilterEvent() {
        val tracker = AnalyticsTracker.getInstance()
        val event = FiltersAppliedEvent(viewModel.selectionsChanged)
        // The event is sent only when the tracker accepts it and analytics is not disabled
        // globally.
        if (tracker.shouldTrack(event) && !AnalyticsTracker.isDisabled()) {
            tracker.track(event)
        }
    }

    private fun themeUIForContrastMode(binding: FragmentRemoteFilterBinding) {
        // In the default appearance the layout colours stay as they are; otherwise the container
        // and the list both get Background3, falling back to black.
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) return
        binding.filtersCL.setBackgroundColor(
            contrastModeHelper.getColor(ContrastModeColor.Background3, Color.BLACK)
        )
        binding.filtersList.setBackgroundColor(
            contrastModeHelper.getColor(ContrastModeColor.Background3, Color.BLACK)
        )
    }

    companion object {
        /**
         * Builds the argument bundle under the key "nav_doc"; JvmStatic lets Java callers reach it
         * as a static method.
         */
        @JvmStatic
        fun bundleFromNavDoc(
            navDoc: NavDoc
        ) = bundleOf(
            "nav_doc" to navDoc
        )
    }
}
