/*
 * Tells a RecyclerView list differ that two agenda rows are the same entry when their ids match,
 * and that a row needs rebinding when the rows differ by equality.
 */
package com.prirero.android.fragments.agenda

import androidx.recyclerview.widget.DiffUtil
import com.prirero.android.models.agenda.BaseAgendaRowInfo

/**
 * Calculate difference between new and old elements.
 */
class BaseAgendaRowInfoDiffUtil : DiffUtil.ItemCallback<BaseAgendaRowInfo>() {

    override fun areItemsTheSame(
        oldItem: BaseAgendaRowInfo,
        newItem: BaseAgendaRowInfo
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: BaseAgendaRowInfo,
        newItem: BaseAgendaRowInfo
    ): Boolean {
        // Any difference that equals detects triggers a rebind, even when the id matches.
        return oldItem == newItem
    }
}
