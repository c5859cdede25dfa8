/*
 * A PagingDataAdapter that draws each row through the inflater held by the doc, styled with the
 * doc's nav theme. Every create and bind first points that inflater at the theme. DiffUtil treats
 * rows as the same item when their "_id" render values match, and as unchanged when all their
 * render values are equal.
 */
package o

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * The pages of a remote list, drawn with the rows of the doc's render type; a tap on a row goes to
 * [onRowClickListener].
 */
class PaginatedListAdapter(private val navDoc: DecoratedNavDoc) :
    PagingDataAdapter<BaseRowInfo, BaseRowInflater.Holder>(RowDiff) {

    fun interface OnRowClickListener {
        fun onRowClick(rowInfo: BaseRowInfo?)
    }

    var onRowClickListener: OnRowClickListener? = null

    /**
     * Looked up on the first create or bind and reused for every row after that.
     */
    private val navTheme by lazy { ThemeHelper.getInstance().getTheme().getNav(navDoc) }

    @Suppress("UNCHECKED_CAST")
    private fun inflater() = navDoc.inflater as BaseRowInflater<BaseRowInflater.Holder, BaseRowInfo>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRowInflater.Holder =
        inflater().run {
            // The node is set before each use so the inflater draws with this list's theme.
            node = navTheme
            createHolder(inflateRow(parent))
        }

    override fun onBindViewHolder(holder: BaseRowInflater.Holder, position: Int) {
        val rowInfo = getItem(position)
        // A null item (a placeholder while its page loads) is left unbound but still gets a click
        // handler.
        if (rowInfo != null) {
            inflater().run {
                node = navTheme
                bind(holder, rowInfo)
                bindStyle(holder, rowInfo)
            }
        }
        // The listener is read at tap time, so one set after binding still gets the tap; rowInfo
        // may be null here.
        holder.itemView.setOnClickListener { onRowClickListener?.onRowClick(rowInfo) }
    }

    private object RowDiff : DiffUtil.ItemCallback<BaseRowInfo>() {
        /**
         * Two rows without render values or without "_id" both compare as null, so they count as
         * the same item.
         */
        override fun areItemsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo) =
            oldItem.renderValues?.get("_id") == newItem.renderValues?.get("_id")

        override fun areContentsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo) =
            oldItem.renderValues == newItem.renderValues
    }
}
