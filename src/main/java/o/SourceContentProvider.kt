/*
 * Renders a composable backed by a HandlerHolder configured from l and z. It records which
 * arguments changed and skips when none did. Otherwise it remembers a factory and an updater keyed
 * on l and z, passes both to ObserverRunner.observe, and registers itself to rerun.
 */
package o

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class SourceContentProvider(private val source: ContentSource) : ContentProvider {
    override fun provide() = source.obtain()

    companion object {
        @JvmStatic
        fun render(modifier: Modifier, l: Long, z: Boolean, composer: Composer, changed: Int) {
            val scopeComposer = composer.beginRestartGroup(-982908929)
            // Collect which arguments changed since the last composition
            var dirty = if ((changed and 0xe) == 0) (if (scopeComposer.changed(modifier)) 4 else 2) or changed else changed
            // l uses bits 0x70 (32 changed, 16 not) and z uses 0x380 (256 or 128).
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (scopeComposer.changedLong(l)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (scopeComposer.changedBoolean(z)) 256 else 128)
            }
            // If all three arguments are unchanged, 2 + 16 + 128 = 0x92 matches and the body is
            // skipped.
            if ((dirty and 0x2db xor 0x92) == 0 && scopeComposer.isSkipping()) {
                scopeComposer.skipToGroupEnd()
            } else {
                scopeComposer.beginReplaceableGroup(511388516)
                val timeChanged = scopeComposer.changed(l)
                val flagChanged = scopeComposer.changed(z)
                var factory = scopeComposer.rememberedValue()
                // Together these conditions build a new factory only when l or z changed.
                if ((timeChanged or flagChanged) || factory !== Composer.Empty) {
                    if ((timeChanged or flagChanged) || factory === Composer.Empty) {
                        // Sets time and flag, clears pending handler callbacks and messages, then
                        // calls update.
                        val create: (Context) -> HandlerHolder = { context -> HandlerHolder(context).apply { this.time = l; flag = z; handler?.removeCallbacksAndMessages(null); update() } }
                        factory = create
                        scopeComposer.updateRememberedValue(factory)
                    }
                }
                scopeComposer.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                val function = factory as (Context) -> HandlerHolder

                scopeComposer.beginReplaceableGroup(511388516)
                val timeChanged2 = scopeComposer.changed(l)
                val flagChanged2 = scopeComposer.changed(z)
                var updater = scopeComposer.rememberedValue()
                // Unlike the factory, the updater is also created when nothing is remembered yet.
                if ((timeChanged2 or flagChanged2) || updater === Composer.Empty) {
                    val refresh: (HandlerHolder) -> Unit = { view -> view.apply { this.time = l; flag = z; handler?.removeCallbacksAndMessages(null); update() } }
                    updater = refresh
                    scopeComposer.updateRememberedValue(updater)
                }
                scopeComposer.endReplaceableGroup()

                // Shifting left by 3 moves the modifier's 0xe bits into 0x70, so 4 becomes 32.
                @Suppress("UNCHECKED_CAST")
                ObserverRunner.observe(function, modifier, updater as (HandlerHolder) -> Unit, scopeComposer, (dirty shl 3) and 0x70, 0)
            }
            val scope = scopeComposer.endRestartGroup()
            if (scope != null) {
                // A restart reruns render with the same arguments and bit 1 set in changed.
                scope.updateScope { nextComposer: Composer, _: Int -> render(modifier, l, z, nextComposer, changed or 1) }
            }
        }
    }
}
