/*
 * Narrows a list screen's rows by selected filter choices and then by search text. refilter
 * recomputes the shown rows from the full list each time rows are added or cleared, or the filters
 * or text change. filter and search also notify the view. visibleList falls back to the full list
 * when no narrowing is in effect.
 */
package com.prirero.android.adapters.recyclerviews

import android.text.TextUtils
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.BaseRowInflater
import o.TemplateRenderer
import java.util.Locale

/**
 * The rows of a list screen, of which those pass that match the selected filters and then the search
 * text (the doc's search template rendered with the row, or any of the row's values).
 */
open class FilterableListRecyclerAdapter<I : BaseRowInfo>(navDoc: DecoratedNavDoc) :
    ListRecyclerAdapter<DecoratedNavDoc, BaseRowInflater.Holder, I>(navDoc) {

    private var filtersDocument: FiltersDocument? = null
    private var searchText: String? = null
    /**
     * Null means no filter or search step ran, so visibleList is the full list.
     */
    private var shown: List<I>? = null

    override val visibleList: List<I>
        get() = shown ?: list

    override val initialValues: List<I>
        get() = list

    override fun isEmpty() = visibleList.isEmpty()

    override fun clear() {
        // The base list is changed first so that refilter works on the new rows.
        super.clear()
        refilter()
    }

    override fun addAll(list: List<I>) {
        super.addAll(list)
        refilter()
    }

    /** Shows the rows that match [document]'s selected filters (null: all). */
    fun filter(document: FiltersDocument?) {
        filtersDocument = document
        refilter()
        notifyDataSetChanged()
    }

    /** Shows the rows that contain [text] (null or empty: all). */
    fun search(text: String?) {
        searchText = text
        refilter()
        notifyDataSetChanged()
    }

    protected open fun refilter() {
        var rows: List<I> = list
        val document = filtersDocument
        if (document != null && document.hashSelectedFilters()) {
            rows = filterValues(rows, document)
        }
        val text = searchText
        if (!TextUtils.isEmpty(text)) {
            // Lowercased once; each row value is lowercased the same way to ignore case.
            rows = searchValues(rows, text!!.lowercase(Locale.getDefault()))
        }
        // The identity check is true only when both steps were skipped; any step that ran yields a
        // new list, even if it kept every row.
        shown = if (rows === list) null else rows
    }

    private fun filterValues(rows: List<I>, document: FiltersDocument): List<I> {
        val settings = navDoc.filterSettings ?: return rows
        var kept = rows
        // Each filter narrows what the one before kept: a row must match every filter but needs
        // only one selected choice per filter.
        for ((position, selections) in document.selectedFilterChoices) {
            if (selections.isNullOrEmpty() || position >= settings.size || position >= document.availableFilters.size) {
                continue
            }
            val choices = document.availableFilters[position].choicesName
            // Selections are indexes into the choice names. Example: {0, 2} over [x, y, z] gives
            // [x, z].
            val selected = selections.map { choices[it] }
            kept = kept.filter { row ->
                val values = settings[position].getRenderedFilterChoiceValuesForRow(row.renderValues)
                values.retainAll(selected)
                values.isNotEmpty()
            }
        }
        return kept
    }

    private fun searchValues(rows: List<I>, lowerText: String): List<I> {
        val template = navDoc.searchTemplate
        return rows.filter { row ->
            val values = row.renderValues ?: return@filter false
            if (!TextUtils.isEmpty(template)) {
                // A template that renders to null counts as no match.
                TemplateRenderer.render(template, values)?.lowercase(Locale.getDefault())?.contains(lowerText) == true
            } else {
                values.values.any { it != null && it.toString().lowercase(Locale.getDefault()).contains(lowerText) }
            }
        }
    }
}
