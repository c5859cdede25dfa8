/*
 * Binds PageState models to a view holder and shows the holder's content view only while the model
 * is Loading. Every other state hides it. Both public constructors reach the private one with a
 * null retry.
 */
package app

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import util.ViewUtils

// The retry callback is accepted but not kept.
internal class PageStateDelegate private constructor(
    retry: (() -> Unit)?
) : ItemDelegate<PageState>() {

    /**
     * The byte argument is ignored.
     */
    constructor(marker: Byte) : this(null)

    constructor() : this(0.toByte())

    override fun createHolder(parent: ViewGroup, model: PageState): RecyclerView.ViewHolder {
        return PageStateViewHolder(parent)
    }

    override fun bindHolder(holder: RecyclerView.ViewHolder, model: PageState) {
        val h = holder as PageStateViewHolder
        val view = h.contentView
        ViewUtils.setVisible(view, model is PageState.Loading)
    }
}
