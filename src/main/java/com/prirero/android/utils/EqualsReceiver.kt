/*
 * Splits the rendered body at '->' into operands and branches, renders each operand and both
 * branches as templates against this lambda, and switches to else at the first later operand that
 * differs from the first, ignoring case.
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
 * Expression `first|other|...->then|else`: writes `then` unless the first operand differs, ignoring case,
 * from one of the others; in that case writes `else` (or nothing).
 */
internal class EqualsReceiver : Lambda {
    override fun execute(fragment: Fragment, context: Any?, out: Writer) {
        try {
            val tokenValueWriter = StringWriter()
            fragment.execute(tokenValueWriter)
            val expression = Pattern.compile("->").split(tokenValueWriter.toString())

            // String.split with a String delimiter is literal, so '|' needs no regex escaping
            // here, unlike the Pattern.split used for '->'.
            val a = expression[0].split("|")
            val branches = expression[1].split("|")
            var result = TemplateRenderer.render(branches[0], this)
            val otherwise = if (branches.size > 1) TemplateRenderer.render(branches[1], this) else ""
            for (i in 1..a.size - 1) {
                val left = TemplateRenderer.render(a[0], this)
                val right = TemplateRenderer.render(a[i], this)
                // Example: 'Yes|yes|no->A|B' passes yes, then fails on no and writes B; a lone
                // operand skips the loop and writes A.
                if (left != null && !left.equals(right, ignoreCase = true)) {
                    result = otherwise
                    break
                }
            }
            out.write(result)
        } catch (e: Exception) {
            AppLog.logError(RenderValues.logger, " :: #prirero.equals_to failed: unable to execute template from: " + fragment)
        }

    }

}
