package com.prirero.android.fragments.agenda

import com.prirero.android.models.navdoc.AgendaNavDoc

/**
 * What the agenda's day pages read from the screen that holds them: the doc, the query and the
 * first page request of each day.
 */
interface AgendaProvider {
    val agendaNavDoc: AgendaNavDoc
    val searchText: String?
    val filters: Any?
    val emptyStateData: EmptyStateData?

    fun getFirstPage(dayIndex: Int): Map<String, Any>

    /** What a day without sessions shows: an icon path or url and a text. */
    class EmptyStateData(val icon: String?, val label: String?)
}
