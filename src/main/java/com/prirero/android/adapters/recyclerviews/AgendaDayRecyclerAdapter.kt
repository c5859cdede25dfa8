/*
 * Shows paged agenda rows in three layouts, chosen from each row's rowType string. getItemViewType
 * turns that string into a layout resource id, and onCreateViewHolder both inflates that id and
 * uses it to pick the holder class, so the two `when` blocks must list the same layouts. Each row
 * fills its own holder through bindToViewHolder. A click either runs a master row's own onClick
 * with the master binding or hands each of the row's action maps to ActionExecutor.
 */
package com.prirero.android.adapters.recyclerviews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.databinding.RowAgendaBannerBinding
import com.prirero.android.databinding.RowAgendaMasterBinding
import com.prirero.android.databinding.RowAgendaRegularBinding
import com.prirero.android.fragments.agenda.BaseAgendaRowInfoDiffUtil
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.agenda.MasterAgendaRowInfo
import androidx.paging.PagingDataAdapter as DiffListAdapter
import o.ActionClicker as ActionExecutor
import java.util.HashMap

class AgendaDayRecyclerAdapter : DiffListAdapter<BaseAgendaRowInfo, AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder>(BaseAgendaRowInfoDiffUtil()) {

    interface AgendaBinder {
        fun bindToViewHolder(agendaRowViewHolder: BaseAgendaRowViewHolder, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            LayoutInflater.from(parent.context)
                    .inflate(viewType, parent, false)
                    .let {
                        // Every other view type, including row_agenda_regular, gets a
                        // RegularAgendaViewHolder.
                        when (viewType) {
                            R.layout.row_agenda_banner -> BannerAgendaViewHolder(it)
                            R.layout.row_agenda_master -> MasterAgendaViewHolder(it)
                            else -> RegularAgendaViewHolder(it)
                        }
                    }

    override fun onBindViewHolder(holder: BaseAgendaRowViewHolder, position: Int) {
        // PagingDataAdapter returns null for a position whose item is not loaded yet, and the `!!`
        // then throws instead of binding an empty row.
        val rowInfo = getItem(position)!!

        rowInfo.bindToViewHolder(holder, position)

        // The listener is set again on every bind, so a recycled holder always acts on the row it
        // currently shows.
        holder.itemView.setOnClickListener {
            when (holder) {
                is MasterAgendaViewHolder -> (rowInfo as MasterAgendaRowInfo).onClick(holder.binding)
                else -> rowInfo.actions?.forEach { ActionExecutor.execute(HashMap(it)) }
            }
        }
    }

    /**
     * For example, "banner" gives row_agenda_banner, while a missing or unknown rowType falls back
     * to row_agenda_regular.
     */
    override fun getItemViewType(position: Int) =
            when (getItem(position)!!.rowType) {
                "banner" -> R.layout.row_agenda_banner
                "master" -> R.layout.row_agenda_master
                else -> R.layout.row_agenda_regular
            }

    open class BaseAgendaRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class RegularAgendaViewHolder(itemView: View) : BaseAgendaRowViewHolder(itemView) {
        val binding = RowAgendaRegularBinding.bind(itemView)
    }

    class BannerAgendaViewHolder(itemView: View) : BaseAgendaRowViewHolder(itemView) {
        val binding = RowAgendaBannerBinding.bind(itemView)
    }

    class MasterAgendaViewHolder(itemView: View) : BaseAgendaRowViewHolder(itemView) {
        val binding = RowAgendaMasterBinding.bind(itemView)
    }
}
