/*
 * Binds a master agenda row and renders its child rows inline beneath it. Expansion state lives on
 * the row object and is toggled by onClick. Both bind and onClick rebuild the child list through
 * showRows, so the view always follows isExpanded.
 */
package com.prirero.android.models.agenda

import android.view.LayoutInflater
import android.view.View
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.RowAgendaMasterBinding
import com.prirero.android.databinding.RowAgendaRegularBinding
import o.ActionClicker
import java.util.HashMap

/**
 * A "master" row: a session that holds other rows. A tap shows its rows under it, or hides them
 * when they are shown; a tap on one of those rows runs that row's actions.
 */
class MasterAgendaRowInfo : BaseAgendaRowInfo() {

    /**
     * Each child row is read with the base class's type rules, so children can be plain, banner or
     * master rows.
     */
    @JsonProperty("rows")
    var rows: List<BaseAgendaRowInfo> = emptyList()

    /** Whether the rows are shown; kept across rebinds of the same row. */
    @Transient
    var isExpanded = false
        /**
         * Only onClick flips this flag. Because the field is transient, a row restored from Java
         * serialization starts collapsed.
         */
        private set

    override fun bindToViewHolder(agendaRowViewHolder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int) {
        if (agendaRowViewHolder !is AgendaDayRecyclerAdapter.MasterAgendaViewHolder) {
            return
        }
        val binding = agendaRowViewHolder.binding
        binding.title.text = title
        binding.subtitle.text = subtitle
        binding.startTime.text = start
        binding.endTime.text = end
        // The progress bar is hidden on every bind, so a reused holder never keeps showing it.
        binding.progressBar.visibility = View.GONE
        showRows(binding)
    }

    fun onClick(binding: RowAgendaMasterBinding) {
        isExpanded = !isExpanded
        showRows(binding)
    }

    private fun showRows(binding: RowAgendaMasterBinding) {
        // Clearing first stops repeated binds or taps from stacking duplicate child views.
        binding.list.removeAllViews()
        binding.expandCollapse.rotation = if (isExpanded) 180f else 0f
        // When the row is expanded but has no child rows, the list stays hidden while the arrow
        // still turns.
        binding.list.visibility = if (isExpanded && rows.isNotEmpty()) View.VISIBLE else View.GONE
        if (!isExpanded) {
            return
        }
        val inflater = LayoutInflater.from(binding.list.context)
        rows.forEachIndexed { index, row ->
            val rowBinding = RowAgendaRegularBinding.inflate(inflater, binding.list, false)
            row.bindToViewHolder(AgendaDayRecyclerAdapter.RegularAgendaViewHolder(rowBinding.root), index)
            rowBinding.root.setOnClickListener {
                // Runs each action map in list order, handing each call its own HashMap copy. A
                // row without actions does nothing.
                row.actions?.forEach { ActionClicker.execute(HashMap(it)) }
            }
            binding.list.addView(rowBinding.root)
        }
    }

    /**
     * The cast holds because the base equals already returned false for any other class, and &&
     * stops before the cast.
     */
    override fun equals(other: Any?): Boolean = super.equals(other) && rows == (other as MasterAgendaRowInfo).rows

    override fun hashCode(): Int = 31 * super.hashCode() + rows.hashCode()

    companion object {
        private const val serialVersionUID = 1L
    }
}
