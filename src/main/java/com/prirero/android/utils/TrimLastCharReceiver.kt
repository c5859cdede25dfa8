/*
 * Writes the section's rendered body without its last character, e.g. 'a,b,' becomes 'a,b'.
 */
package com.prirero.android.utils

import android.text.TextUtils
import com.samskivert.mustache.Template.Fragment
import common.TemplateEngine.Lambda
import java.io.StringWriter
import java.io.Writer

internal class TrimLastCharReceiver : Lambda {
    override fun execute(fragment: Fragment, context: Any?, out: Writer) {
        val writer = StringWriter()
        fragment.execute(writer)
        val s = writer.toString()
        // The empty check avoids substring(0, -1) on an empty body and writes empty instead.
        out.write(if (!TextUtils.isEmpty(s)) s.substring(0, s.length - 1) else "")
    }

}
