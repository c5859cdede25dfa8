/*
 * Holds one shared composable lambda taking a ContentState. It re-renders that state through
 * ContentStateDefaults with fixed arguments, unless the composer can skip the group.
 */
package o

import androidx.compose.runtime.Composer

object Orientation {

    // Shared restartable content: skipped when the scope is unchanged, otherwise rendered with its defaults.
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    val content: (ContentState, Composer, Int) -> Unit =
        RestartableLambda(996639038, false).apply {
            update { scope: ContentState, composer: Composer, changed: Int ->
                var dirty = changed
                // Asks the composer only when the caller has not already recorded the scope's
                // change bits. It stores 4 when the scope changed and 2 when it did not.
                if ((changed and 0xe) == 0) {
                    dirty = dirty or (if (composer.changed(scope)) 4 else 2)
                }
                // If the scope is unchanged (2) and changed carried 16, dirty is 18 and the group
                // is skipped while composing.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ContentStateDefaults.render(scope, null, false, null, 0L, 0L, 0L, 0.0f, composer, dirty and 0xe, 254)
                }
            }
        } as (ContentState, Composer, Int) -> Unit
}
