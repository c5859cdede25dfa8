/*
 * Renders the enclosed section to a string, then writes it through RenderValues.escaper, so only
 * the escaped form of the section output reaches the writer.
 */
package com.prirero.android.utils

import com.samskivert.mustache.Template
import common.TemplateEngine
import java.io.StringWriter
import java.io.Writer

internal class EscapedStringFilter : TemplateEngine.Lambda {

    override fun execute(templateNode: Template.Fragment, context: Any?, writer: Writer) {
        val stringWriter = StringWriter()
        templateNode.execute(stringWriter)
        val value = stringWriter.toString()
        writer.write(RenderValues.escaper.escape(value))
    }
}
