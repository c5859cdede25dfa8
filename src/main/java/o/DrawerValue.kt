package o

import androidx.compose.ui.input.pointer.PointerEventPass

// Receives pointer events for each dispatch pass.
internal abstract class DrawerValue {

    var enabled = false

    var coordinates: NodeCoordinates? = null

    abstract fun onPointerEvent(event: PointerEvents.PointerEvent, pass: PointerEventPass, bounds: Long)

    /**
     * Returns false unless a subclass overrides it to intercept events.
     */
    open fun interceptsEvents(): Boolean = false

    abstract fun cancel()

}
