/*
 * Splits the rendered body at '->' into pipe-separated operands and branches, renders both
 * branches, then compares the first operand as a float against each later one and writes then once
 * it is strictly greater than any of them, otherwise else.
 */
package com.prirero.android.utils

import o.Logger as AppLog
import com.samskivert.mustache.Template.Fragment
import common.TemplateEngine.Lambda
import o.TemplateRenderer
import java.io.StringWriter
import java.io.Writer
import java.util.regex.Pattern

/**
 * Expression `first|other|...->then|else`: writes `then` when the first operand is greater than
 * any other operand, otherwise `else` (or nothing).
 */
internal class GreaterThanReceiver : Lambda {
    override fun execute(fragment: Fragment, context: Any?, out: Writer) {
        try {
            val tokenValueWriter = StringWriter()
            fragment.execute(tokenValueWriter)
            val expression = Pattern.compile("->").split(tokenValueWriter.toString())

            val a = Pattern.compile("\\|").split(expression[0])
            // Pattern needs '|' escaped because it is regex alternation.
            val branches = Pattern.compile("\\|").split(expression[1])
            var result = TemplateRenderer.render(branches[0], this)
            val otherwise = if (branches.size > 1) TemplateRenderer.render(branches[1], this) else ""
            var matched = false
            // A single operand leaves the loop empty, so matched stays false and else is written.
            for (i in 1..a.size - 1) {
                val left = TemplateRenderer.render(a[0], this)
                val right = TemplateRenderer.render(a[i], this)
                try {
                    val l = java.lang.Float.parseFloat(left!!)
                    val r = java.lang.Float.parseFloat(right!!)
                    // The test is strict: '5|5->A|B' writes B, while '5|4->A|B' writes A.
                    if (l > r) {
                        matched = true
                        break
                    }
                } catch (e: NumberFormatException) {
                    AppLog.logError(RenderValues.logger, "Unable to parse number: $e")
                }

            }
            if (!matched) {
                result = otherwise
            }
            out.write(result)
        } catch (e: Exception) {
            AppLog.logError(RenderValues.logger, " :: #prirero.greater_than failed: unable to execute template from: " + fragment)
        }

    }
}
