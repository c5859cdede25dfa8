/*
 * Renders the section as "key|bound|bound->result|default". It writes result when the key is
 * numerically less than any bound, and otherwise writes default, or an empty string if there is no
 * default. For example, "5|3|10->low|high" writes "low", because 5 < 10. Each piece is first
 * rendered through TemplateRenderer.
 */
package com.prirero.android.utils

import o.TemplateRenderer
import o.Logger
import com.samskivert.mustache.Template
import common.TemplateEngine
import java.io.StringWriter
import java.io.Writer

internal class LessThanFilter : TemplateEngine.Lambda {

    override fun execute(templateNode: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val stringWriter = StringWriter()
            templateNode.execute(stringWriter)
            // Without "->" there is no rawArrow[1], so the lookup throws, the outer catch logs it
            // and nothing is written.
            val rawArrow = stringWriter.toString().split("->").dropLastWhile { it.isEmpty() }
            val numbersPart = rawArrow[0].split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
            val numbersPart1 = rawArrow[1].split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
            var result = TemplateRenderer.render(numbersPart1[0], this)
            val defaultVal = if (numbersPart1.size > 1) {
                TemplateRenderer.render(numbersPart1[1], this)
            } else ""
            var lessThanFound = false
            // Starts at 1 because index 0 is the key, and stops at the first bound greater than
            // the key.
            for (i in 1 until numbersPart.size) {
                val key = TemplateRenderer.render(numbersPart[0], this)
                val value = TemplateRenderer.render(numbersPart[i], this)
                try {
                    if (key.toFloat() < value.toFloat()) {
                        lessThanFound = true
                        break
                    }
                } catch (nfe: NumberFormatException) {
                    Logger.log(RenderValues.TAG, "Unable to parse number: $nfe")
                }
            }
            if (!lessThanFound) {
                result = defaultVal
            }
            writer.write(result)
        } catch (e: Exception) {
            Logger.log(RenderValues.TAG, " :: #prirero.less_than failed: unable to execute template from: $templateNode")
        }
    }
}
