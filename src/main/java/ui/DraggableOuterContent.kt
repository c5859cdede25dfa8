/*
 * Wraps DraggableInnerContent in a keyed composable lambda and runs it under the theme's title
 * text style, so text inside the bar row defaults to that style.
 */
package ui

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class DraggableOuterContent(
    private val state: ContentInsets,
    private val content: Function3<DrawScope, Composer, Int, Unit>,
    private val changed: Int
) : Lambda<Any>(
    2
), Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        val n = p1 as Composer
        // When p2 and 11 equals 2 and the composer is skipping, neither the provider nor the inner
        // content is recomposed.
        if (((p2 as Number).toInt() and 11) == 2 && n.skipping) {
            n.skipToGroupEnd()
        } else {
            // Provide the theme's title style to the inner row content
            @Suppress("UNCHECKED_CAST")
            TextStyleProvider.provide(
                Theme.typography(n).title,
                ComposableLambdas.composableLambda(
                    n,
                    -630330208,
                    DraggableInnerContent(this.state, this.content, this.changed)
                ) as Function2<Composer, Int, Unit>, n, 48
            )
        }
        return Unit
    }
}
