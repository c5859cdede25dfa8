/*
 * Fills the lazy list with one row per diagnostics entry. The entries are read from the state
 * holder each time the list content is built. Each position's content type comes from
 * NullItemKeyFactory, and its content from ItemRowContent over the same list.
 */
package o

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope as ListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State as LazyListMeasureHolder
import androidx.compose.runtime.internal.composableLambdaInstance
import o.DiagnosticsSection as DiagnosticsEntry
import o.DiagnosticsViewModel as SettingsStore

internal class ItemListContent(
    private val items: LazyListMeasureHolder<List<DiagnosticsEntry>>,
    private val activity: DiagnosticsActivity,
    private val store: Lazy<SettingsStore>
) : (ListScope) -> Unit {
    override fun invoke(p1: ListScope) {
        val list = DiagnosticsListBody.entries(items)
        // Every entry maps to a null content type, so all rows share one type and can reuse one
        // another's slots.
        val contentTypeMapper: (DiagnosticsEntry) -> Any? = NullItemKeyFactory
        val count = list.size
        val contentType = ItemContentMapper(contentTypeMapper, list)
        val rowContent = ItemRowContent(
            list = list,
            activity = activity,
            store = store
        )
        val itemContent = composableLambdaInstance(-632812321, true, rowContent)
        p1.items(
            count = count,
            key = null,
            contentType = contentType,
            itemContent = composableAs<@Composable LazyItemScope.(Int) -> Unit>(itemContent)
        )
    }

}
