package com.prirero.android.utils

import o.Logger as AppLog
import com.samskivert.mustache.Template.Fragment
import common.TemplateEngine.Lambda
import java.io.StringWriter
import java.io.Writer
import java.util.regex.Pattern

/**
 * Serializes the value found at a dotted path of the context to JSON.
 */
internal class ToJsonReceiver : Lambda {
    override fun execute(fragment: Fragment, context: Any?, out: Writer) {
        val mapper = ObjectMapperFactory.getObjectMapper()

        val tokenValueWriter = StringWriter()
        // This runs before the try, so a failing section propagates to the caller.
        fragment.execute(tokenValueWriter)
        val path = tokenValueWriter.toString()

        try {
            var node: Any? = null
            var scope: Any? = context
            // Each segment is looked up in the value reached by the previous segment. For example,
            // with "a.b.c" where a.b is a string, "c" finds nothing and the value is missing.
            Pattern.compile("\\.").split(path).forEach {
                if (scope is Map<*, *>) {
                    node = (scope as Map<*, *>)[it]
                } else {
                    node = null
                }
                scope = node
            }
            // A missing value writes nothing rather than "null".
            val json = if (node != null) mapper.writeValueAsString(node!!) else ""
            if (json != null) {
                out.write(json)
            }
        } catch (e: Exception) {
            AppLog.logError(RenderValues.logger, "tojson failed fetching $path with error: ${e.message}")
        }

    }

}
