/*
 * Records each setSpan call in a side list so that URL spans and the ranges they were set on can
 * be read back through urlRanges.
 */
package o

import android.text.SpannableString
import android.text.style.URLSpan

class UrlSpannableString(text: CharSequence) : SpannableString(text) {

    inner class SpanEntry(val span: Any?, val start: Int, val end: Int)

    private val spanEntries: MutableList<SpanEntry> = mutableListOf()

    override fun removeSpan(span: Any?) {
        super.removeSpan(span)
        /**
         * Every entry recorded for the span is dropped, including repeated ones.
         */
        spanEntries.removeAll { it.span == span }
    }

    override fun setSpan(what: Any?, start: Int, end: Int, flags: Int) {
        super.setSpan(what, start, end, flags)
        // Setting the same span again adds another entry instead of replacing the earlier one.
        spanEntries.add(SpanEntry(what, start, end))
    }

    companion object {
        @JvmStatic
        fun urlRanges(token: UrlSpannableString): List<UrlRange> {
            // Ranges are returned in the order the spans were set, with start and end as passed to
            // setSpan.
            return token.spanEntries.filter { it.span is URLSpan }
                    .map { UrlRange((it.span as URLSpan).url, it.start, it.end) }
        }
    }
}
