/*
 * Reacts to a DiagnosticsKey by sending a KeySelectedEvent to converter. The event carries only
 * serializer.panelId(), and the key argument itself is not passed on.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlin.jvm.internal.Lambda
import o.DiagnosticsRow as DiagnosticsPanel

class ConverterBinder(private val converter: DiagnosticsViewModel,
                      private val serializer: DiagnosticsPanel) : Lambda<Unit>(1), Function1<DiagnosticsKey, Unit> {

    override fun invoke(key: DiagnosticsKey) {
        converter.onEvent(KeySelectedEvent(serializer.panelId()))
    }

}
