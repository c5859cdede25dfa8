/*
 * Encodes the section's rendered body as UTF-8 form data; for example, 'a b&c' becomes 'a+b%26c'.
 */
package com.prirero.android.utils

import o.Logger as AppLog
import com.samskivert.mustache.Template.Fragment
import common.TemplateEngine.Lambda
import java.io.StringWriter
import java.io.Writer
import java.net.URLEncoder

internal class UrlEncodeReceiver : Lambda {
    override fun execute(fragment: Fragment, context: Any?, out: Writer) {
        val writer = StringBuilder()
        try {
            val tokenValueWriter = StringWriter()
            fragment.execute(tokenValueWriter)
            writer.append(URLEncoder.encode(tokenValueWriter.toString(), "UTF-8"))
        } catch (e: Exception) {
            AppLog.logError(RenderValues.logger, "urlescape failed: ${e.message}")
        }
        // The write sits outside the try, so on failure the empty builder is written after
        // logging.
        out.write(writer.toString())
    }

}
