/*
 * Splits the rendered body into an operand and then/else branches, renders both branches as
 * templates, and writes one of them depending on whether the operand text counts as empty.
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
 * Expression `value->then|else`: writes `then` when the value is empty (`""`, `[]`, `{}` or `null`),
 * otherwise `else` (or nothing).
 */
internal class EmptyReceiver : Lambda {
    override fun execute(fragment: Fragment, context: Any?, out: Writer) {
        try {
            val tokenValueWriter = StringWriter()
            fragment.execute(tokenValueWriter)
            // A body without '->' leaves expression[1] missing; the resulting exception is logged
            // and nothing is written.
            val expression = Pattern.compile("->").split(tokenValueWriter.toString())

            val a = expression[0]
            val branches = Pattern.compile("\\|").split(expression[1])
            val result = TemplateRenderer.render(branches[0], this)
            val otherwise = if (branches.size > 1) TemplateRenderer.render(branches[1], this) else ""

            // The comparison is on exact raw text, so ' null' or an operand of only spaces is not
            // empty and selects otherwise.
            if (a == null || "" == a || "[]" == a || "{}" == a || "null" == a) {
                out.write(result)
            } else {
                out.write(otherwise)
            }
        } catch (e: Exception) {
            AppLog.logError(RenderValues.logger, " :: #prirero.empty failed: unable to execute template from: " + fragment)
        }

    }

}
