/*
 * Captures the section's rendered body and writes it only after passing it through
 * RenderValues.escaper.
 */
package com.prirero.android.utils

import com.samskivert.mustache.Template.Fragment
import common.TemplateEngine.Lambda
import java.io.StringWriter
import java.io.Writer

/**
 * Writes the section's output passed through the shared escaper.
 */
internal class HtmlEscapeReceiver : Lambda {
    override fun execute(fragment: Fragment, context: Any?, out: Writer) {
        val tokenValueWriter = StringWriter()
        fragment.execute(tokenValueWriter)
        val valueToEscape = tokenValueWriter.toString()
        // Nothing is caught here, so an escaper failure propagates to the caller.
        out.write(RenderValues.escaper.escape(valueToEscape))
    }

}
