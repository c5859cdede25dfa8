/*
 * Calls DiagnosticsActivity.panelContent for one panel with the captured activity, row and view
 * model. The changed value it is handed is ignored.
 */
package o

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import o.DiagnosticsRow as DiagnosticsPanel

class DiagnosticsPanelRenderer(private val description: DiagnosticsActivity,
                      private val serializer: DiagnosticsPanel,
                      private val converter: DiagnosticsViewModel,
                      private val flags: Int) : Lambda<Unit>(2), Function2<Any, Any, Unit> {

    override fun invoke(composer: Any, changed: Any) {
        // The incoming changed value is replaced by flags with bit 0 set, so flags 0 passes 1 and
        // flags 6 passes 7.
        invoke(composer as Composer, (flags or 1))
    }

    private fun invoke(composer: Composer, changed: Int) {
        DiagnosticsActivity.panelContent(description, serializer, converter, composer, changed)
    }

}
