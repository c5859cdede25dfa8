package com.prirero.android.utils

import o.TemplateFilters
import o.TemplateNode
import java.io.StringWriter
import java.io.Writer

internal class EscapedStringFilter : TemplateFilters.Filter {

    override fun render(templateNode: TemplateNode.Value, context: Any, writer: Writer) {
        val stringWriter = StringWriter()
        templateNode.writeTo(stringWriter)
        val value = stringWriter.toString()
        // The whole rendered value passes through the shared RenderValues escaper before writing.
        writer.write(RenderValues.escaper.escape(value))
    }
}
