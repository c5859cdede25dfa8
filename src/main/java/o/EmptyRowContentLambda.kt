/*
 * Holds one shared composable lambda that renders nothing, taking a `CanvasKt$Canvas$1` value with
 * the composer and change flags.
 */
package o

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object EmptyRowContentLambda {
    // Empty composable content; skips its group when nothing changed
    @Suppress("UNCHECKED_CAST")
    val content: Function3<`CanvasKt$Canvas$1`, Composer, Int, Unit> =
        composableLambdaInstance(-985533462, false) { _: `CanvasKt$Canvas$1`, composer: Composer, changed: Int ->
            if (((changed and 0x51) xor 0x10) == 0 && composer.skipping) {
                // Runs only when the change flags and the composer both allow skipping; otherwise
                // the body simply emits nothing.
                composer.skipToGroupEnd()
            }
        } as Function3<`CanvasKt$Canvas$1`, Composer, Int, Unit>
}
