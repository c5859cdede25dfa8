/*
 * Abstract receiver of pointer events for each dispatch pass; subclasses implement onPointerEvent
 * and cancel.
 */
package o

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.layout.LayoutCoordinates as NodeCoordinates

// Receives pointer events for each dispatch pass.
internal abstract class DrawerValue {

    var enabled = false

    var coordinates: NodeCoordinates? = null

    abstract fun onPointerEvent(event: PointerEvent, pass: PointerEventPass, bounds: Long)

    /**
     * Defaults to false; subclasses override it to report that they intercept events.
     */
    open fun interceptsEvents(): Boolean = false

    abstract fun cancel()

}
