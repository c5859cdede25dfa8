package com.prirero.android.adapters.recyclerviews

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.RowInfo

/** A list adapter over the rows ([RowInfo]) of a nav screen's NavDoc, kept in [list] in display order. */
abstract class RecyclerModelAdapter<T : RowInfo>(protected val navDoc: NavDoc? = null) :
    RecyclerView.Adapter<RecyclerModelAdapter.ViewHolder>() {

    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    protected val list: MutableList<T> = ArrayList()

    val isEmpty: Boolean
        get() = list.isEmpty()

    /** -1 when there are no rows. */
    val lastPosition: Int
        get() = list.size - 1

    /** The theme directives of the screen's nav; row styles sit under their own keys. */
    protected val rowDirectives: JsonNode
        get() = ThemeHelper.instance.getTheme().getNav(navDoc)

    override fun getItemCount(): Int = list.size

    /** Styles the row's view with the nav's "row" directives. */
    open fun themeView(holder: ViewHolder, data: T) {
        Themer.applyTheme("row", holder.itemView, rowDirectives)
    }

    fun getItem(position: Int): T = list[position]

    /** Shows [rows], after [header] when there is one. */
    fun setData(header: T?, rows: List<T>) {
        list.clear()
        header?.let { list.add(it) }
        list.addAll(rows)
        notifyDataSetChanged()
    }

    fun addItem(position: Int, item: T) {
        list.add(position, item)
        notifyItemInserted(position)
    }

    fun replaceItem(item: T, position: Int) {
        list[position] = item
        notifyItemChanged(position)
    }
}
