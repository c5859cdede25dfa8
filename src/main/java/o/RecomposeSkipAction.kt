package o

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * Same skip-only body as RecomposeSkipCheck, registered under its own key.
 */
object RecomposeSkipAction : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: jump past this group
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
