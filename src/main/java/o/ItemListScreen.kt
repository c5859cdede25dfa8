/*
 * The outermost layer of the diagnostics screen: a surface whose content is an ItemListHost for
 * the same activity.
 */
package o

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ItemListScreen internal constructor(private val activity: DiagnosticsActivity) : Lambda<Unit>(2), Function2<Any, Any, Unit> {

    override fun invoke(composerArg: Any, changedArg: Any) {
        val composer = composerArg as Composer
        // Uses the same skip rule as ItemListHost: changed 2 with a skipping composer skips, and
        // any nonzero (changed and 11) xor 2 redraws.
        if ((changedArg as Int) and 11 xor 2 == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            SurfaceSupport.surface(null, null, 0L, 0L, null, 0.0f,
                ComposeSupport.composableLambda(composer, -819895465, ItemListHost(activity)), composer, 1572864, 63)
        }
    }

}
