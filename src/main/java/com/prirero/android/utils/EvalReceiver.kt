/*
 * Captures the section's rendered body and renders that text again as a template, with the current
 * context wrapped in RenderValues, so tags produced by the first pass are expanded too.
 */
package com.prirero.android.utils

import o.Logger as AppLog
import com.samskivert.mustache.Template.Fragment
import common.TemplateEngine.Lambda
import o.TemplateRenderer
import java.io.StringWriter
import java.io.Writer

/**
 * Renders the section's output once more as a template against the current context.
 */
internal class EvalReceiver : Lambda {
    override fun execute(fragment: Fragment, context: Any?, out: Writer) {
        try {
            val tokenValueWriter = StringWriter()
            fragment.execute(tokenValueWriter)

            val valueToRender = tokenValueWriter.toString()
            // A context that is not a Map fails this cast; the exception is passed to logException
            // and nothing is written.
            val rv = RenderValues(context as Map<String, Any?>)
            val rendered = TemplateRenderer.render(valueToRender, rv)
            out.write(rendered!!)
        } catch (e: Exception) {
            AppLog.logException(RenderValues.logger, " :: #prirero.eval failed: unable to execute template from: " + fragment, e)
        }

    }
}
