/*
 * Turns a per-entry mapper into a lookup by position, as the lazy list needs.
 */
package o

import o.DiagnosticsSection as DiagnosticsEntry

class ItemContentMapper(
    private val mapper: (DiagnosticsEntry) -> Any?,
    private val list: List<DiagnosticsEntry>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return mapper(list[p1])
    }

}
