/*
 * Declares a single render call that draws a value through a content lambda, using a Composer and
 * flags.
 */
package o

import androidx.compose.runtime.Composer

interface ContentRenderer {
    fun render(
        value: Any?,
        content: (closeBottomScope: Composer, index: Int) -> Unit,
        scope: Composer,
        flags: Int
    )
}
