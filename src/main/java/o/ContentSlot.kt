/*
 * Draws a clickable row's title as plain text, or skips the whole group when the change bits allow
 * it.
 */
package o

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ContentSlot(private val serializer: DiagnosticsRow.ClickableRow) : Lambda<Unit>(3), Function3<Any, Any, Any, Unit> {

    override fun invoke(scopeArg: Any, composerArg: Any, changedArg: Any) {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        // The group is skipped only when (changed and 81) xor 16 is zero and the composer is
        // skipping: changed 16 can skip, while 17 redraws.
        if (changed and 81 xor 16 != 0 || !composer.skipping) {
            TextSupport.text(serializer.title, null, 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, null, null, composer,
                0, 64, 65534)
        } else {
            composer.skipToGroupEnd()
        }
    }

}
