package com.prirero.android.fragments.agenda

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.agenda.CalendarInfo
import com.prirero.android.models.navdoc.AgendaNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.givdemo15.R
import o.AgendaNavContext

/**
 * The "agenda_nav" screen: one page of sessions per day of the doc's calendar (its data source's
 * inline "source"); each page loads its rows itself ([AgendaDayFragment]). Filters chosen on the
 * filters screen come back through the back stack entry and apply to every day.
 */
class AgendaNavFragment : NavFragment<AgendaNavDoc, AgendaNavContext>(), AgendaProvider {

    private var days: List<CalendarInfo.Day> = emptyList()
    private var filterCategories: List<FilterCategory> = emptyList()

    override val agendaNavDoc: AgendaNavDoc
        get() = navDoc!!
    override val searchText: String? = null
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
        val calendar = ObjectMapperFactory.mapper().convertValue(doc.dataSource?.source, CalendarInfo::class.java)
        // Without a calendar the agenda is one page.
        days = calendar?.days?.takeIf { it.isNotEmpty() } ?: listOf(CalendarInfo.Day())
        context.views.sessionsPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager,
                BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = days.size
            override fun getItem(position: Int): Fragment = AgendaDayFragment.newInstance(position)
            override fun getPageTitle(position: Int): CharSequence? = days[position].title
        }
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
