/*
 * Renders the enclosed section and writes it as the literal true or false. "1" and "0" are mapped
 * first, and any other text goes through Kotlin's case-insensitive "true" check.
 */
package com.prirero.android.utils

import o.Logger
import com.samskivert.mustache.Template
import common.TemplateEngine
import java.io.StringWriter
import java.io.Writer

internal class JsonBooleanFilter : TemplateEngine.Lambda {

    override fun execute(templateNode: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val stringWriter = StringWriter()
            templateNode.execute(stringWriter)
            val value = stringWriter.toString()
            // Stays false for anything else, so "yes" or an empty section writes false.
            var boolVal = false
            try {
                boolVal = when (value) {
                    "1" -> true
                    "0" -> false
                    else -> value.toBoolean()
                }
            } catch (e: Exception) {
            }
            writer.write(boolVal.toString())
        } catch (e: Exception) {
            Logger.log(RenderValues.TAG, "jsonboolean failed with $templateNode")
        }
    }
}
