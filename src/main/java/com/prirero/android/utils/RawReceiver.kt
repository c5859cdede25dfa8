package com.prirero.android.utils

import com.samskivert.mustache.Template.Fragment
import common.TemplateEngine.Lambda
import java.io.Writer

/**
 * Nothing to render, just write a raw value
 */
internal class RawReceiver : Lambda {
    override fun execute(fragment: Fragment, context: Any?, out: Writer) {
        // Writes the fragment's raw text without calling execute on the section.
        out.write(fragment.decompile())
    }
}
