/*
 * Fills the scaffold's content. It starts an effect keyed on the constant true that builds
 * DeviceStatusFlowCollect from the lazy view model, the scaffold state and the activity. It then
 * collects the view model's entryState as Compose state and gives that state, with the activity
 * and the lazy, to ItemListContent inside a lazy column.
 */
package o

import androidx.compose.runtime.Composer
import kotlin.Lazy
import androidx.compose.foundation.layout.PaddingValues as ContentPadding
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.State as ValueState
import kotlin.jvm.internal.Lambda

class ItemListScaffold internal constructor(private val lazy: Lazy<DiagnosticsViewModel>,
                                           private val scaffoldState: ScaffoldState,
                                           private val description: DiagnosticsActivity) : Lambda<Unit>(3), Function3<Any, Any, Any, Unit> {

    override fun invoke(paddingArg: Any, composerArg: Any, changedArg: Any) {
        val padding = paddingArg as ContentPadding
        val composer = composerArg as Composer
        val changed = changedArg as Int
        // The group is skipped only when (changed and 81) xor 16 is zero and the composer is
        // skipping. For example, changed 16 can skip, while 17 redraws.
        if (changed and 81 xor 16 != 0 || !composer.skipping) {
            EffectSupport.launchedEffect(true, { DeviceStatusFlowCollect(lazy, scaffoldState, description) }, composer)
            // entries is the State object itself, not a snapshot of the list. entryList(state)
            // below extracts the current list from it.
            val entries = ComposeSupport.collectAsState(ItemListHost.viewModel(lazy).entryState, null, composer)
            LazyListSupport.lazyColumn(null, null, null, false, null, null, null, false, ItemListContent(entries, description, lazy), composer, 0, 255)
        } else {
            composer.skipToGroupEnd()
        }
    }

    companion object {
        @JvmStatic
        fun entryList(state: ValueState<*>): List<*> {
            return state.value as List<*>
        }
    }

}
