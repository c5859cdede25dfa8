/*
 * Reads a FiltersDocument from its arguments and lists each filter with its choices in an
 * expandable list. Tapping a choice toggles its index in the adapter's per-group set of picked
 * choices. "Done" stores the filtersDocument field in the previous back stack entry's saved state
 * and pops this screen.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.databinding.FragmentFilterBinding
import com.prirero.android.models.FiltersDocument
import com.prirero.givdemo15.R
import o.FilterExpandableAdapter
import o.Translations
import java.util.HashSet

/**
 * The filters of a list screen: each filter with its choices, picked ones checked. "Done" hands the
 * document back to the list screen (its back stack entry, under [FilterableNavFragment.FILTERS_KEY])
 * and closes.
 */
class FilterFragment : CoreFragment() {

    private var filtersDocument: FiltersDocument? = null
    private var adapter: FilterExpandableAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nullable cast makes a missing argument a null document. The adapter then gets null
        // filters and choices.
        filtersDocument = requireArguments().getSerializable(ARG_FILTERS_DOCUMENT) as FiltersDocument?
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_filter)
        val binding = FragmentFilterBinding.bind(view.findViewById(R.id.filtersCL))
        // The filters come with the arguments, so nothing loads and the spinner is hidden.
        binding.loadingProgressBar.visibility = View.GONE
        val document = filtersDocument
        val adapter = FilterExpandableAdapter(requireContext(), document?.availableFilters, document?.selectedFilterChoices)
        this.adapter = adapter
        binding.filtersList.setAdapter(adapter)
        binding.filtersList.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val picked = adapter.selectedChoices.getOrPut(groupPosition) { HashSet() }
            if (!picked.remove(childPosition)) {
                picked.add(childPosition)
            }
            adapter.notifyDataSetChanged()
            // Returning true marks the click as handled.
            true
        }
        for (group in 0 until adapter.groupCount) {
            // Groups open unless their filter is marked collapsed. With no document, every group
            // opens.
            if (document?.availableFilters?.get(group)?.isCollapsed != true) {
                binding.filtersList.expandGroup(group)
            }
        }
        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.add(Menu.NONE, Menu.NONE, Menu.NONE, Translations.translate("general.done"))
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            .setOnMenuItemClickListener {
                applyAndClose()
                true
            }
    }

    private fun applyAndClose() {
        val navController = NavHostFragment.findNavController(this)
        // With no previous entry nothing is stored, but the screen still closes.
        navController.previousBackStackEntry?.savedStateHandle?.set(FilterableNavFragment.FILTERS_KEY, filtersDocument)
        navController.popBackStack()
    }

    override fun setTitle() {
        setTitle(Translations.translate("filters.title"))
    }

    companion object {
        private const val ARG_NAV_DOC_ID = "nav_doc_id"
        private const val ARG_FILTERS_DOCUMENT = "filters_document"

        /** The arguments of the filters screen of the list screen [navDocId] with [filtersDocument]. */
        @JvmStatic
        fun filterArgs(navDocId: String?, filtersDocument: FiltersDocument?): Bundle =
            bundleOf(ARG_NAV_DOC_ID to navDocId, ARG_FILTERS_DOCUMENT to filtersDocument)
    }
}
