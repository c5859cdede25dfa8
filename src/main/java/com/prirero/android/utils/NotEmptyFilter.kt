package com.prirero.android.utils

import o.TemplateRenderer
import o.Logger
import com.samskivert.mustache.Template
import common.TemplateEngine
import java.io.StringWriter
import java.io.Writer

internal class NotEmptyFilter : TemplateEngine.Lambda {

    override fun execute(templateNode: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val stringWriter = StringWriter()
            templateNode.execute(stringWriter)
            val string = stringWriter.toString()
            // Input is "key->value|default"; the key is compared as raw text and is never
            // evaluated.
            val rawArrow = string.split("->").dropLastWhile { it.isEmpty() }
            val key = rawArrow[0]
            val result = rawArrow[1].split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
            val value = TemplateRenderer.render(result[0], this)
            val defaultVal = if (result.size > 1) TemplateRenderer.render(result[1], this) else ""
            // Empty text, "[]", "{}" or "null" select the default, which is an empty string when
            // no default part is given.
            val resultString = if (key == null ||
                    key == "" ||
                    key == "[]" ||
                    key == "{}" ||
                    key == "null") defaultVal else value
            writer.write(resultString)
        } catch (e: Exception) {
            Logger.log(RenderValues.TAG, " :: #prirero.notempty failed: unable to execute template from: $templateNode")
        }
    }
}
