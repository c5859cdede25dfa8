/*
 * Wraps each String it receives in a TextChangedEvent tagged with this row's panelId and sends it
 * to converter.onEvent.
 */
package o

import kotlin.jvm.internal.Lambda
import o.DiagnosticsRow as DiagnosticsPanel

class ContentTypeBinder(private val converter: DiagnosticsViewModel,
                        private val serializer: DiagnosticsPanel) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(text: String) {
        converter.onEvent(TextChangedEvent(serializer.panelId(), text))
    }

}
