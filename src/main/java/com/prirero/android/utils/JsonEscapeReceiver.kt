package com.prirero.android.utils

import o.Logger as AppLog
import com.samskivert.mustache.Template.Fragment
import common.TemplateEngine.Lambda
import java.io.StringWriter
import java.io.Writer
import org.json.JSONObject

/**
 * Writes the section's output escaped as the content of a JSON string, without the surrounding quotes.
 */
internal class JsonEscapeReceiver : Lambda {
    override fun execute(fragment: Fragment, context: Any?, out: Writer) {
        try {
            val tokenValueWriter = StringWriter()
            fragment.execute(tokenValueWriter)
            val json = JSONObject.quote(tokenValueWriter.toString())
            // JSONObject.quote always wraps its result in double quotes. Cutting the first and
            // last character leaves only the escaped content, e.g. a"b becomes a\"b.
            out.write(json.substring(1, json.length - 1))
        } catch (e: Exception) {
            // On failure nothing is written, so the section renders as empty.
            AppLog.logError(RenderValues.logger, "jsonescape failed with $fragment")
        }
    }

}
