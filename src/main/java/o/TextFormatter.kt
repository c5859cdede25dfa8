package o

import androidx.core.text.HtmlCompat

/**
 * Server texts (labels, empty-state texts, translations) as shown in a TextView: their HTML markup
 * (bold, links, line breaks) becomes styled text. Java reads TextFormatter.INSTANCE.
 */
object TextFormatter {

    /** [text] with its HTML markup applied; null gives an empty text. */
    @JvmStatic
    fun format(text: String?): CharSequence =
        if (text.isNullOrEmpty()) "" else HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT).trimEnd()

    /** The template [text] filled with [values] (see TemplateRenderer), then formatted. */
    @JvmStatic
    fun format(text: String?, values: Map<String, Any?>): CharSequence =
        format(if (text == null) null else TemplateRenderer.render(text, values))
}
