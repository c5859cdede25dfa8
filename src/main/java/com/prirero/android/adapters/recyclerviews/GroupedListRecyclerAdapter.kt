package com.prirero.android.adapters.recyclerviews

import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.SectionedAdapter
import o.TemplateRenderer
import java.util.Locale

/**
 * A list screen's rows under section headers: the doc's "section" template rendered with the row, or,
 * for an indexed list without one, the first letter of the row's title. One section can be picked
 * ([filterByHeader]); then only its rows show.
 */
open class GroupedListRecyclerAdapter<I : BaseRowInfo>(navDoc: DecoratedNavDoc) :
    FilterableListRecyclerAdapter<I>(navDoc), SectionedAdapter {

    private var header: String? = null

    /** The section titles of the shown rows, in order, each once. */
    val sections: List<String>
        get() = super.visibleList.map { sectionOf(it) }.distinct()

    override val visibleList: List<I>
        get() {
            val rows = super.visibleList
            val picked = header ?: return rows
            return rows.filter { sectionOf(it) == picked }
        }

    fun filterByHeader(header: String?) {
        this.header = header
        notifyDataSetChanged()
    }

    fun resetFilterByHeader() = filterByHeader(null)

    override fun sectionTitle(position: Int): String? = visibleList.getOrNull(position)?.let { sectionOf(it) }

    override fun isSectionStart(position: Int): Boolean {
        val rows = visibleList
        if (position !in rows.indices) return false
        return position == 0 || sectionOf(rows[position - 1]) != sectionOf(rows[position])
    }

    private fun sectionOf(row: I): String {
        val template = navDoc.getMustacheTemplate("section")
        if (!template.isNullOrEmpty()) {
            return TemplateRenderer.render(template, row.renderValues) ?: ""
        }
        if (navDoc.decorationType == NavFragment.DecorationType.IndexedDecoration) {
            return row.title?.trim()?.firstOrNull()?.uppercase(Locale.getDefault()) ?: ""
        }
        return ""
    }
}
