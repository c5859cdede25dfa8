package com.prirero.android.fragments.agenda

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.agenda.CalendarInfo
import com.prirero.android.models.navdoc.AgendaNavDoc
import com.prirero.givdemo15.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import o.AgendaNavContext
import o.AppServices

/**
 * The "agenda_nav" screen: one page of sessions per day of the doc's calendar (its "calendar_ds");
 * each page loads its rows itself ([AgendaDayFragment]) with the search text and the chosen
 * filters. The filter categories come from its "filters_ds"; those chosen on the filters screen
 * ([AgendaFiltersFragment]) come back through the back stack entry and apply to every day.
 */
class AgendaNavFragment : NavFragment<AgendaNavDoc, AgendaNavContext>(), AgendaProvider {

    private var days: List<CalendarInfo.Day> = emptyList()
    private var filterCategories: List<FilterCategory> = emptyList()
    private var filtersItem: MenuItem? = null

    override val agendaNavDoc: AgendaNavDoc
        get() = navDoc!!
    override var searchText: String? = null
    override var filters: Any? = null
    override val emptyStateData: AgendaProvider.EmptyStateData? = AgendaProvider.EmptyStateData(null, null)

    override fun getFirstPage(dayIndex: Int): Map<String, Any> {
        @Suppress("UNCHECKED_CAST")
        return (days.getOrNull(dayIndex)?.firstPage ?: emptyMap<String, Any>()) as Map<String, Any>
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_agenda_nav)
        val doc = navDoc ?: return view
        val context = AgendaNavContext(this, doc, view)
        navView = context
        // Without a calendar the agenda is one page.
        days = listOf(CalendarInfo.Day())
        context.views.sessionsPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager,
                BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = days.size
            override fun getItem(position: Int): Fragment = AgendaDayFragment.newInstance(position)
            override fun getPageTitle(position: Int): CharSequence? = days[position].title
        }
        sourceLoaderJob = viewLifecycleOwner.lifecycle.coroutineScope.launchWhenStarted { loadCalendarAndFilters() }
        context.views.appliedFiltersChip.setOnClickListener {
            filterCategories.forEach { category -> category.options?.forEach { it.selected = false } }
            applyFilters()
        }
        NavHostFragment.findNavController(this).currentBackStackEntry?.savedStateHandle
                ?.getLiveData<List<FilterCategory>>("FiltersCategory")
                ?.observe(viewLifecycleOwner) {
                    filterCategories = it
                    applyFilters()
                }
        return view
    }

    /** Loads the days and the filter categories from the doc's sources (each a first value; errors leave them as they are). */
    suspend fun loadCalendarAndFilters() {
        val doc = navDoc ?: return
        doc.calendarSourceLoader?.load<CalendarInfo>()?.catch { }?.firstOrNull()?.let { calendar ->
            days = calendar.days.ifEmpty { listOf(CalendarInfo.Day()) }
            navView?.views?.sessionsPager?.adapter?.notifyDataSetChanged()
        }
        doc.filtersSourceLoader?.load<List<FilterCategory>>()?.catch { }?.firstOrNull()?.let { categories ->
            filterCategories = categories
            filtersItem?.isVisible = categories.isNotEmpty()
        }
    }

    override fun setNavMenu() {
        val menu = inflateMenu(R.menu.menu_nav_activity) ?: return
        val searchItem = menu.findItem(R.id.menu_search)
        searchItem.title = AppServices.getTranslator().translate("general.search")
        (searchItem.actionView as SearchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = search(query)
            override fun onQueryTextChange(newText: String): Boolean = search(newText)
        })
        filtersItem = menu.findItem(R.id.menu_filtering_trigger).apply {
            isVisible = filterCategories.isNotEmpty()
            setOnMenuItemClickListener { openFilters(); true }
        }
        Themer.tintMenu(menu, ContrastModeColor.Primary)
    }

    /** A new query reloads every day with it (an empty one with none). */
    fun search(query: String?): Boolean {
        searchText = query?.ifEmpty { null }
        onReloadTriggered()
        return true
    }

    /** Opens the filters screen on the current categories; the list id names the agenda for the filter analytics. */
    fun openFilters() {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_agenda_filters, bundleOf(
                AgendaFiltersFragment.FILTERS_CATEGORY_ARG to ArrayList(filterCategories),
                AgendaFiltersFragment.FILTERS_LIST_ID_ARG to navDoc?.id))
    }

    /** Sends the selected option values of every category with each page request, and reloads the days. */
    private fun applyFilters() {
        val selected = filterCategories.flatMap { category ->
            category.options.orEmpty().filter { it.selected }.mapNotNull { it.value }
        }
        filters = selected.ifEmpty { null }
        navView?.views?.appliedFiltersChip?.visibility = if (isFilterChipVisible()) View.VISIBLE else View.GONE
        onReloadTriggered()
    }

    fun isFilterChipVisible(): Boolean = filters != null

    override fun onReloadTriggered() {
        context?.sendBroadcast(Intent("queryUpdated"))
    }
}
