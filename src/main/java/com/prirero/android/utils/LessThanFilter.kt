package com.prirero.android.utils

import o.Evaluator
import o.Logger
import o.TemplateFilters
import o.TemplateNode
import java.io.StringWriter
import java.io.Writer

internal class LessThanFilter : TemplateFilters.Filter {

    override fun render(templateNode: TemplateNode.Value, context: Any, writer: Writer) {
        try {
            val stringWriter = StringWriter()
            templateNode.writeTo(stringWriter)
            // Input is "key|limit1|limit2...->result|default". Example: "3|2|5->yes|no" writes yes
            // because 3 < 5. Missing "->" throws here and only logs.
            val rawArrow = stringWriter.toString().split("->").dropLastWhile { it.isEmpty() }
            val numbersPart = rawArrow[0].split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
            val numbersPart1 = rawArrow[1].split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
            var result = Evaluator.evaluate(numbersPart1[0], this)
            val defaultVal = if (numbersPart1.size > 1) {
                Evaluator.evaluate(numbersPart1[1], this)
            } else ""
            var lessThanFound = false
            for (i in 1 until numbersPart.size) {
                val key = Evaluator.evaluate(numbersPart[0], this)
                val value = Evaluator.evaluate(numbersPart[i], this)
                try {
                    // Stops at the first limit greater than the key; a non-numeric pair is logged
                    // and skipped.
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
