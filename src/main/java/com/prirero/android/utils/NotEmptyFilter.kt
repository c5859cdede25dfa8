package com.prirero.android.utils

import o.Evaluator
import o.Logger
import o.TemplateFilters
import o.TemplateNode
import java.io.StringWriter
import java.io.Writer

internal class NotEmptyFilter : TemplateFilters.Filter {

    override fun render(templateNode: TemplateNode.Value, context: Any, writer: Writer) {
        try {
            val stringWriter = StringWriter()
            templateNode.writeTo(stringWriter)
            val string = stringWriter.toString()
            // Input is "key->value|default"; the key is compared as raw text and is never
            // evaluated.
            val rawArrow = string.split("->").dropLastWhile { it.isEmpty() }
            val key = rawArrow[0]
            val result = rawArrow[1].split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
            val value = Evaluator.evaluate(result[0], this)
            val defaultVal = if (result.size > 1) Evaluator.evaluate(result[1], this) else ""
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
