package app

import o.TemplateRenderer

/** Mustache templates of a navdoc rendered with a row's values (o.TemplateRenderer); no template renders as null. */
object Templates {
    @JvmStatic
    fun render(template: String?, values: Any?): String? = template?.let { TemplateRenderer.render(it, values) }
}
