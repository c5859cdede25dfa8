package o

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import com.prirero.android.ui.elements.DsOverrideDialog

/**
 * The diagnostics screen (job 58) of the o/ Compose copies: a Surface holding a Scaffold with a back/title top bar
 * (ItemListScreen -> ItemListHost -> DiagnosticsSettingsPanel / DiagnosticsScreenContent) and the list of sections
 * (ItemListScaffold -> ItemListContent -> ItemRowContent -> [ItemRow]); each row is drawn by [panelContent] and reports to
 * o.DiagnosticsViewModel, whose one-time events DeviceStatusFlowCollect handles. app.DiagnosticsActivity is the other
 * copy of this screen (another set of names).
 */
class DiagnosticsActivity : FragmentActivity() {

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screen = ItemListScreen(this) as @Composable () -> Unit
        setContentView(ComposeView(this).apply {
            setContent {
                MaterialTheme {
                    screen()
                }
            }
        })
    }

    /** One section of the list in compiled form: a card with the section's header and its rows. */
    @Suppress("UNCHECKED_CAST", "FunctionName")
    fun ItemRow(entry: DiagnosticsSection, store: DiagnosticsViewModel, composer: Composer, changed: Int) {
        val activity = this
        val content: @Composable () -> Unit = {
            Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), elevation = 4.dp) {
                Column {
                    androidx.compose.material.Text(
                        entry.header, Modifier.padding(8.dp), fontWeight = FontWeight.Bold,
                    )
                    for (row in entry.rows) {
                        panelContent(activity, row, store, currentComposer, 0)
                    }
                }
            }
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    companion object {
        /** The expanded flag of a dropdown row. */
        @JvmStatic
        fun readExpanded(expanded: MutableState<Boolean>): Boolean = expanded.value

        /** Opens the screen an ErrorEvent names (app settings, the shared app logs). */
        @JvmStatic
        fun applyTheme(activity: DiagnosticsActivity, data: Intent) {
            activity.startActivity(data)
        }

        /**
         * One row in compiled form: a toggle (title + switch, ContentBuilder; a click sends the opposite state:
         * ToggleAction -> BooleanBinder), a link (title, ContentSlot; KeyClickAction -> ConverterBinder), a value row
         * (title + value) or a dropdown (DiagnosticsItemContent; a pick goes through ContentTypeBinder).
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun panelContent(
            activity: DiagnosticsActivity, panel: DiagnosticsRow, viewModel: DiagnosticsViewModel,
            parentComposer: Composer, changed: Int,
        ) {
            val composer = parentComposer.startRestartGroup(-1893375185)
            val content: @Composable () -> Unit = { PanelRow(activity, panel, viewModel) }
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
            composer.endRestartGroup()?.updateScope(
                DiagnosticsPanelRenderer(activity, panel, viewModel, changed) as (Composer, Int) -> Unit
            )
        }

        @Composable
        @Suppress("UNCHECKED_CAST")
        private fun PanelRow(activity: DiagnosticsActivity, panel: DiagnosticsRow, viewModel: DiagnosticsViewModel) {
            val rowModifier = Modifier.fillMaxWidth()
            when (panel) {
                is DiagnosticsRow.CheckableRow -> {
                    val rowContent = ContentBuilder(panel) as @Composable RowScope.() -> Unit
                    Row(rowModifier.clickable(onClick = ToggleAction(BooleanBinder(viewModel, panel), panel)).padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically) { rowContent() }
                }
                is DiagnosticsRow.ClickableRow -> {
                    val rowContent = ContentSlot(panel) as @Composable RowScope.() -> Unit
                    Row(rowModifier.clickable(onClick = KeyClickAction(ConverterBinder(viewModel, panel), panel)).padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically) { rowContent() }
                }
                is DiagnosticsRow.DataRow -> Row(rowModifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    androidx.compose.material.Text(panel.title, Modifier.weight(1f))
                    androidx.compose.material.Text(panel.value)
                }
                is DiagnosticsRow.DropdownRow -> {
                    val expanded = remember(panel.key) { mutableStateOf(false) }
                    val rowContent = DiagnosticsItemContent(panel, expanded, activity, ContentTypeBinder(viewModel, panel), 0)
                        as @Composable RowScope.() -> Unit
                    Row(rowModifier.clickable { expanded.value = true }.padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically) { rowContent() }
                }
            }
        }
    }
}

/**
 * The dropdown of a DiagnosticsRow.DropdownRow: one menu item per possible value; a pick reports it and closes the menu.
 * The data server's menu ends with "Other…", which asks for a new URL (DsOverrideDialog) and reports it the same way.
 */
class ItemDetails(
    private val item: DiagnosticsRow.DropdownRow,
    private val activity: DiagnosticsActivity,
    private val expanded: MutableState<Boolean>,
    private val onSelect: (String) -> Unit,
    private val flags: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            for (value in item.possibleValues) {
                androidx.compose.material.DropdownMenuItem(onClick = {
                    onSelect(value)
                    expanded.value = false
                }) {
                    androidx.compose.material.Text(value)
                }
            }
            if (item.key == DiagnosticsKey.DsUrl) {
                androidx.compose.material.DropdownMenuItem(onClick = {
                    expanded.value = false
                    DsOverrideDialog.newInstance(item.value) { url -> onSelect(url) }
                        .show(activity.supportFragmentManager, "ds_override_dialog")
                }) {
                    androidx.compose.material.Text("Other…")
                }
            }
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
