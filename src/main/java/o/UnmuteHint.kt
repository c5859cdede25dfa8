/*
 * Wraps UnmuteContentLambda in a keyed lambda object and exposes it as content.
 */
package o

import o.`CanvasKt$Canvas$1`
import o.`OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`
import o.`ToggleableKt$triStateToggleable_O2vRcR0$$inlined$debugInspectorInfo$1`

// Holds the composable lambda that shows the unmute hint.
object UnmuteHint {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    val content: Function3<`CanvasKt$Canvas$1`, `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`, Int, Unit> = run {
        // Created once, when the object initializes, with key -985531019 and false.
        val lambda = `ToggleableKt$triStateToggleable_O2vRcR0$$inlined$debugInspectorInfo$1`(-985531019, false)
        lambda.AudioAttributesCompatParcelizer(UnmuteContentLambda)
        // The cast only restores the Function3 type for the exposed property.
        lambda as Function3<`CanvasKt$Canvas$1`, `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`, Int, Unit>
    }
}
