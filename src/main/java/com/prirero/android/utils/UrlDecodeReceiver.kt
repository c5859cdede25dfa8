/*
 * Decodes the section's rendered body as UTF-8 form data, so '+' becomes a space and '%26' becomes
 * '&'.
 */
package com.prirero.android.utils

import o.Logger as AppLog
import com.samskivert.mustache.Template.Fragment
import common.TemplateEngine.Lambda
import java.io.StringWriter
import java.io.Writer
import java.net.URLDecoder

internal class UrlDecodeReceiver : Lambda {
    override fun execute(fragment: Fragment, context: Any?, out: Writer) {
        val writer = StringBuilder()
        try {
            val tokenValueWriter = StringWriter()
            fragment.execute(tokenValueWriter)
            writer.append(URLDecoder.decode(tokenValueWriter.toString(), "UTF-8"))
        } catch (e: Exception) {
            AppLog.logError(RenderValues.logger, "urlescape failed: ${e.message}")
        }
        // The write sits outside the try, so a malformed body is logged and an empty string is
        // still written.
        out.write(writer.toString())
    }

}
