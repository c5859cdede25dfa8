package o

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues

/**
 * The row info of one row navdoc from its values, for render types without a calculator of their own (the generic
 * and spotman rows): each field is the navdoc's mustache template of that name rendered with the values, or else
 * the value of that name (title and subtitle "" when neither is given); title and subtitle may be translation keys.
 * The values stay on the info (renderValues) for the row's nav events.
 */
class RowInfoFactory<I : BaseRowInfo>(private val navDoc: RenderableNavDoc) {

    @Suppress("UNCHECKED_CAST")
    fun bindInfo(values: Map<String, Any?>): I? {
        val renderValues = RenderValues(values)
        val info = BaseRowInfo()
        info.title = field("title", values, renderValues)?.let { Translations.translate(it) } ?: ""
        info.subtitle = field("subtitle", values, renderValues)?.let { Translations.translate(it) } ?: ""
        info.badge = field("badge", values, renderValues)
        info.img = field("img", values, renderValues)
        info.placeHolder = field("placeholder", values, renderValues)
        info.backgroundImage = field("background_img", values, renderValues)
        info.renderValues = renderValues
        return info as I
    }

    private fun field(name: String, values: Map<String, Any?>, renderValues: RenderValues): String? {
        val templates = navDoc.mustacheTemplates
        return if (templates?.get(name) != null) TemplateRenderer.render(name, templates, renderValues)
        else values[name]?.toString()
    }
}
