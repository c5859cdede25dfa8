/*
 * Turns each Boolean it is invoked with into a ToggleChangedEvent for this row's panelId and hands
 * it to converter.onEvent.
 */
package o

import kotlin.jvm.internal.Lambda
import o.DiagnosticsRow as DiagnosticsPanel

class BooleanBinder(private val converter: DiagnosticsViewModel,
                    private val serializer: DiagnosticsPanel) : Lambda<Unit>(1), Function1<Boolean, Unit> {

    override fun invoke(enabled: Boolean) {
        converter.onEvent(ToggleChangedEvent(serializer.panelId(), enabled))
    }

}
