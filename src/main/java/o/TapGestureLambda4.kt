/*
 * Draw callback that fills a rectangle in the given color, reading the alpha state's current value
 * on each draw.
 */
package o

import kotlin.jvm.internal.Lambda

class TapGestureLambda4(
    internal val color: Long,
    internal val alpha: State<Float>
) : Lambda<Unit>(1), Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        DrawScope.DEFAULTS.drawRect(drawScope, color, 0L, 0L, alpha.value(), null, null, 0, 118, null)
    }
}
