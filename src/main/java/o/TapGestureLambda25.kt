/*
 * Composable body that lays out a column unless Compose reports the call can be skipped. It builds
 * a column measure policy and reads density, layout direction and view configuration from
 * composition locals. It then creates or reuses a layout node, pushes those values into it, and
 * runs the supplied ColumnScope content inside nested replaceable groups. Each start group is
 * closed by a matching end in reverse order, and node setup happens between createNode and
 * endNode.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density

internal class TapGestureLambda25(
    internal val content: Function3<ColumnScope, Composer, Int, Unit>,
    internal val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Changed bits equal to 2 with a skipping composer mean nothing changed, so the body is
        // skipped through skipToGroupEnd.
        if ((changed and 11) != 2 || !composer.skipping()) {
            val columnContent = content
            // Moves the caller's flag bits 1 to 3 up to bits 10 to 12; for changedFlags 3 this
            // gives 0x400.
            val flags = (changedFlags shl 9) and 0x1c00
            composer.startReplaceableGroup(-483455358)
            val modifier = Modifier.Companion as Modifier
            val verticalArrangement = Arrangement.defaultVertical()
            val measurePolicy = ColumnMeasurePolicies.columnMeasurePolicy(
                verticalArrangement,
                Alignment.Companion.defaultHorizontal(),
                composer
            )
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(CompositionLocals.localDensity() as CompositionLocal) as Density
            val layoutDirection = composer.consume(CompositionLocals.localLayoutDirection() as CompositionLocal) as LayoutDirection
            val viewConfiguration = composer.consume(CompositionLocals.localViewConfiguration() as CompositionLocal) as ViewConfiguration
            val factory = ComposeUiNode.Companion.factory()
            val materializer = ModalBottomSheetLayoutHolder(modifier)
            val composableLambda = ComposableLambdaImpl(-1586257396, true)
            composableLambda.update(materializer)
            val skippableContent = composableLambda as Function3<Any?, Composer, Int, Any?>
            // Shifting flags by 3 only reaches bits 13 to 15, which the 0x70 mask clears, so this
            // always works out to 6.
            val layoutFlags = ((((flags shl 3) and 0x70) shl 9) and 0x1c00) or 6
            // A column node can only be built through a NodeApplier; any other applier is
            // rejected.
            if (composer.node() !is NodeApplier) {
                throw IllegalStateException("Invalid applier".toString())
            }
            composer.createNode()
            // While inserting, a new node is made from the factory; on recomposition the existing
            // node is reused.
            if (composer.inserting()) {
                composer.apply(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            // Push the current measure policy and locals into the layout node
            NodeUpdater.set(composer, measurePolicy, ComposeUiNode.Companion.setMeasurePolicy())
            NodeUpdater.set(composer, density, ComposeUiNode.Companion.setDensity())
            NodeUpdater.set(composer, layoutDirection, ComposeUiNode.Companion.setLayoutDirection())
            NodeUpdater.set(composer, viewConfiguration, ComposeUiNode.Companion.setViewConfiguration())
            composer.enableReusing()
            skippableContent.invoke(LazyListMeasureHolder<ComposeUiNode>(composer), composer, (layoutFlags shr 3) and 0x70)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            if (((layoutFlags shr 9) and 14 and 11) != 2 || !composer.skipping()) {
                // Shifts the caller's bits back down to bits 4 to 6; for changedFlags 3, 0x400
                // becomes 0x10, passed as 22.
                columnContent.invoke(ColumnScopeInstance.INSTANCE, composer, ((flags shr 6) and 0x70) or 6)
            } else {
                composer.skipToGroupEnd()
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            return
        }
        composer.skipToGroupEnd()
    }
}
