/*
 * Composes one row-layout node sized between the bar's minimum and maximum heights and padded by
 * the given insets, with the caller's content as its children under a row scope. invoke opens two
 * composer groups, then emits or reuses the node and sets its measure policy, density, layout
 * direction and view settings. It runs the content inside two more groups, then closes everything
 * in reverse order.
 */
package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Density

internal class DraggableInnerContent(
    private val state: ContentInsets,
    private val content: Function3<DrawScope, Composer, Int, Unit>,
    private val changed: Int
) : Lambda<Any>(
    2
), Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        val n = p1 as Composer
        // For example p2 = 2 gives 2 and 11 = 2, so with a skipping composer the whole body is
        // jumped over.
        if (((p2 as Number).toInt() and 11) == 2 && n.skipping) {
            n.skipToGroupEnd()
        } else {
            val modifier: Modifier = InsetsModifiers.insetsPadding(
                SizeModifiers.heightIn(
                    Modifier.DEFAULT as Modifier,
                    BarDimensions.minHeight(),
                    BarDimensions.maxHeight()
                ), this.state
            )
            val horizontal = Arrangements.start() as Arrangements.Horizontal
            val vertical: Alignments.Vertical = Alignments.Defaults.centerVertically()
            val content = this.content
            // With changed = 1 shl 28, shr 18 gives 0x400, the 0x1c00 mask keeps it, and or-ing
            // 0x1b0 yields 0x5b0.
            val flags = changed shr 18 and 0x1c00 or 0x1b0
            n.startGroup(693286680)
            val measurePolicy: MeasurePolicy = RowPolicies.rowMeasurePolicy(horizontal, vertical, n)
            n.startGroup(-1323940314)
            val density = n.consume(Locals.localDensity() as LocalKey) as Density
            val direction = n.consume(Locals.localLayoutDirection() as LocalKey) as LayoutDirection
            val viewSettings = n.consume(Locals.localViewSettings() as LocalKey) as ViewSettings
            val factory = UiNode.Setters.factory()
            val materializer = ModifierMaterializer(modifier)
            val lambda = ComposableBlockImpl(-1586257396, true)
            lambda.update(materializer)
            @Suppress("UNCHECKED_CAST")
            val skippableContent = (lambda as ComposableBlock) as Function3<Any, Composer, Int, Any>
            // With flags = 0x1b0, flags shl 3 is 0xd80 and masking with 0x70 leaves 0, so this
            // evaluates to 6.
            val groupFlags = (flags shl 3 and 0x70) shl 9 and 0x1c00 or 6
            // Emitting the node requires the composer's applier to be a NodeApplier; any other
            // applier aborts composition with this exception.
            if (n.applier() !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            // Emit the layout node: create it when inserting, reuse it otherwise
            n.startReusableNode()
            if (n.inserting()) {
                n.createNode(factory)
            } else {
                n.useNode()
            }
            n.disableReusing()
            Updater.set(n, measurePolicy, UiNode.Setters.setMeasurePolicy())
            Updater.set(n, density, UiNode.Setters.setDensity())
            Updater.set(n, direction, UiNode.Setters.setLayoutDirection())
            Updater.set(n, viewSettings, UiNode.Setters.setViewSettings())
            n.enableReusing()
            skippableContent.invoke(SkippableUpdater(n), n, groupFlags shr 3 and 0x70)
            n.startGroup(2058660585)
            n.startGroup(-678309503)
            if ((groupFlags shr 9 and 0xe and 0xb) == 2 && n.skipping) {
                n.skipToGroupEnd()
            } else {
                // Continuing the 0x5b0 example, shr 6 gives 0x16, the 0x70 mask keeps 0x10, and or
                // 6 passes 0x16 to the content.
                content.invoke(RowScopeInstance.INSTANCE, n, flags shr 6 and 0x70 or 6)
            }
            // Ends must mirror the starts in reverse: the two inner groups, then the node, then
            // the two outer groups; a mismatch corrupts the composer's group structure.
            n.endGroup()
            n.endGroup()
            n.endNode()
            n.endGroup()
            n.endGroup()
        }
        return Unit
    }
}
