package com.prirero.android.utils

import common.CompiledTemplate.Fragment
import common.TemplateEngine.Helper
import java.io.StringWriter
import java.io.Writer

/**
 * Writes the section's output passed through the shared escaper.
 */
internal class HtmlEscapeReceiver : Helper {
    override fun write(fragment: Fragment, context: Any?, out: Writer) {
        val tokenValueWriter = StringWriter()
        fragment.execute(tokenValueWriter)
        val valueToEscape = tokenValueWriter.toString()
        // Nothing is caught here, so a failure in the section or the escaper reaches the caller.
        out.write(RenderValues.escaper.escape(valueToEscape))
    }

}
