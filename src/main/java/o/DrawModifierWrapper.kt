/*
 * Wraps a draw lambda as one draw modifier element that also carries inspector info. It runs the
 * lambda and then draws the wrapped content, and it compares equal to another wrapper only through
 * the lambda.
 */
package o

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import kotlin.Unit

class DrawModifierWrapper(
    private val onDraw: DrawScope.() -> Unit,
    inspectorInfo: InspectorInfo.() -> Unit
) : InspectorValueInfo(inspectorInfo), DrawModifier {
    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R =
        operation(initial, this)

    override fun <R> foldOut(initial: R, operation: (Modifier.Element, R) -> R): R =
        operation(this, initial)

    override fun all(predicate: (Modifier.Element) -> Boolean): Boolean =
        predicate(this)

    override fun then(other: Modifier): Modifier =
        super.then(other)

    /**
     * onDraw paints first, so the content drawn by drawContent lands on top of whatever the lambda
     * drew.
     */
    override fun ContentDrawScope.draw() {
        onDraw(this)
        drawContent()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawModifierWrapper) return false

        // Inspector info is ignored, so two wrappers with equal onDraw lambdas compare equal even
        // if their inspector lambdas differ.
        return onDraw == other.onDraw
    }

    override fun hashCode(): Int {
        return onDraw.hashCode()
    }
}
