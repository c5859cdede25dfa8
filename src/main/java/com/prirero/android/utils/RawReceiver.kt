package com.prirero.android.utils

import common.CompiledTemplate.Fragment
import common.TemplateEngine.Helper
import java.io.Writer

/**
 * Nothing to render, just write a raw value
 */
internal class RawReceiver : Helper {
    override fun write(fragment: Fragment, context: Any?, out: Writer) {
        // Writes the fragment's raw text without calling execute on the section.
        out.write(fragment.rawText())
    }
}
