/*
 * Renders a text row: the base title and subtitle plus a body view, each shown only when its text
 * is non-empty. The body is themed with the TextRow contrast colors.
 */
package o

import android.view.View
import android.widget.TextView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.givdemo15.R

class TextRenderer : BaseRowRenderer<TextRenderer.Holder, TextRowInfo>() {
    class Holder(rowView: View) : BaseRowRenderer.Holder(rowView) {
        /**
         * This is nullable because the layout may lack R.id.body; every use goes through a
         * null-safe call.
         */
        internal var bodyView: TextView? = null
    }

    override fun createHolder(rowView: View): BaseRowRenderer.Holder {
        return Holder(rowView).apply {
            bodyView = rowView.findViewById(R.id.body)
        }
    }

    override fun applyStyle(holder: Holder, info: TextRowInfo) {
        super.applyStyle(holder, info)

        holder.bodyView?.let {
            // The body view gets both the title and the subtitle color entries, applied in that
            // order.
            Themer.applyColor("title", it, theme(),
                    ContrastModeColors.colorsFor(RowRenderType.TextRow).get("title") as ContrastModeColor?)
            Themer.applyColor("subtitle", it, theme(),
                    ContrastModeColors.colorsFor(RowRenderType.TextRow).get("subtitle") as ContrastModeColor?)
        }
    }

    override fun bindContent(holder: Holder, info: TextRowInfo) {
        super.bindContent(holder, info)

        holder.bodyView?.text = info.text
        // Visibility follows the info strings rather than the views' current text, so a null or
        // empty title hides its view.
        holder.titleView?.let { ViewVisibility.toggle(it, !info.title.isNullOrEmpty()) }
        holder.subtitleView?.let { ViewVisibility.toggle(it, !info.subtitle.isNullOrEmpty()) }
        holder.bodyView?.let { ViewVisibility.toggle(it, !info.text.isNullOrEmpty()) }
    }
}
