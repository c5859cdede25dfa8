/*
 * Restart callback that calls tapGesture again with the captured arguments; it ORs the stored
 * flags with 1 and ignores the incoming changedFlags.
 */
package o

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class TapGestureLambda5(
    internal val color: Long,
    internal val onTap: Function0<Unit>,
    internal val visible: Boolean,
    internal val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {
        TapGestureDetector.tapGesture(color, onTap, visible, composer, changed or 1)
    }
}
