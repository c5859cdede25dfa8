/*
 * Composable callable that renders items[index] through SymbolRenderer.renderItem with the
 * context's renderer params.
 */
package o

import androidx.compose.runtime.Composable

class ItemRenderer(private val items: List<CqlItem>, private val context: ItemRenderContext) {

    @Composable
    operator fun invoke(scope: ItemScope, index: Int) {
        SymbolRenderer.renderItem(items[index], context.rendererParams)
    }
}
