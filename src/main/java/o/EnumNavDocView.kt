/*
 * Shows an enum navigation document as a vertical list of rows inside a scroll view. Construction
 * binds the holder and row inflater and applies the themed background. On render, the list is
 * rebuilt from the document's headers followed by its elements that are not in the nav bar. When
 * the banner layout is on, a single profile row is renamed and its style entry is copied under the
 * new key before inflating. Each population clears the container first, so repeated renders do not
 * duplicate rows.
 */
package o

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.givdemo15.R
import app.RowViewInflater as RowViewBuilder

class EnumNavDocView(
        frg: EnumNavFragment,
        navDoc: EnumNavDoc,
        root: View
) : NavView<EnumNavDoc, EnumNavFragment>(
        frg, navDoc, root
) {
    inner class Holder(view: View) : NavView.ViewHolder(view) {
        val scroller: ScrollView = view.findViewById<View>(R.id.scroller) as ScrollView

        val content: LinearLayout = view.findViewById<View>(R.id.content) as LinearLayout
    }

    private lateinit var holder: Holder

    //region Builders

    private val rowBuilder: RowViewBuilder

    //endregion

    init {
        holder = Holder(view = rootView)
        rowBuilder = RowViewBuilder()
        super.applyTheme()
        ThemeHelper.theme().styles().getNav(doc).let {
            Themer.applyBackground("view", holder.scroller, it,
                    ContrastModeColor.Background4
            )
        }
    }

    override fun viewHolder(): Holder = holder

    fun populate() {
        var nav = ThemeHelper.theme().styles().getNav(doc)

        val models = mutableListOf<RowNavDoc>().apply {
            // Headers always come first; doc is asserted non-null here even though visibleRows
            // tolerates null.
            addAll(doc!!.headers)
        }

        val rows = visibleRows(doc)

        if (doc!!.isBannerLayoutEnabled) {
            markProfileRow(rows)
            // The theme node is changed in place so the renamed row finds its style under the new
            // key; this requires getNav to return an ObjectNode.
            nav = (nav as ObjectNode).set<JsonNode>("profile_new_row_nav", nav.get("profilerow_nav"))
        }
        models.addAll(rows)

        val elements = rowBuilder.inflateRows(models, nav)
        holder.content.removeAllViews()
        elements.forEach {
            holder.content.addView(it)
        }
    }

    override fun applyTheme() {
        super.applyTheme()
        (ThemeHelper.theme().styles().getNav(doc)).let{
            Themer.applyBackground("view", holder.scroller, it,
                ContrastModeColor.Background4
            )
        }
    }

    override fun render() {
        super.render()
        populate()
        super.applyTheme()
        ThemeHelper.theme().styles().getNav(doc).let{
            Themer.applyBackground("view", holder.scroller, it,
                ContrastModeColor.Background4
            )
        }
    }
    private fun visibleRows(doc: EnumNavDoc?): List<SpotManRowNavDoc> {
        if(doc == null) return emptyList()

        // The elements are cast to SpotManRowNavDoc unchecked; rows flagged for the nav bar are
        // left out.
        return (doc.elements as List<SpotManRowNavDoc>).filter {
            !it.isInNavBar
        }
    }

    private fun markProfileRow(list: List<SpotManRowNavDoc>){
        val histories = list.filter {
            it.renderInfo.rowNavRenderType == "profilerow_nav"
        }
        // The render type is renamed only when exactly one row matches; zero or several matches
        // leave every row unchanged.
        val profileRow: SpotManRowNavDoc? = if(histories.size == 1) {
            histories.first()
        } else{
            null
        }
        profileRow?.renderInfo?.rowNavRenderType = "profile_new_row_nav"
    }

}
