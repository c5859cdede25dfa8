/*
 * Emits one horizontal layout node that holds a SelectionIndicator showing selected, followed by
 * an 8 dp spacer. invoke first builds a measure policy with start arrangement and top alignment.
 * It then reads density, layout direction and view configuration from composition locals, and
 * creates the node or reuses the existing one. Next it writes those values onto the node and
 * applies the modifier, and only after that does it emit the children. Each start call is closed
 * by a matching end call in reverse order, so the groups stay balanced.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope as ContentScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration

@OptIn(InternalComposeApi::class)
internal class ComposeBodyBlock(
    private val selected: Boolean,
    private val palette: ColorPalette,
    private val outerChanged: Int,
) : (ContentScope, Composer, Int) -> Unit {
    override fun invoke(scope: ContentScope, composer: Composer, changed: Int) {
        // Row with a selection indicator followed by a spacer
        composer.startReplaceableGroup(693286680)
        val modifier: Modifier = Modifier
        val horizontalArrangement: Arrangement.Horizontal = Arrangement.Start
        // The policy is built before the node exists so it can be written onto the node below;
        // start arrangement packs children from the leading edge and top alignment pins them to
        // the top.
        val measurePolicy: MeasurePolicy = rowMeasurePolicy(horizontalArrangement, Alignment.Top, composer)

        // Layout node setup
        composer.startReplaceableGroup(-1323940314)
        val density: Density = composer.consume(LocalDensity)
        val layoutDirection: LayoutDirection = composer.consume(LocalLayoutDirection)
        val viewConfiguration: ViewConfiguration = composer.consume(LocalViewConfiguration)
        val factory: () -> ComposeUiNode = ComposeUiNode.Constructor
        val skippableUpdate: (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit = materializerOf(modifier)
        // error throws IllegalStateException, so composition stops here before any node is touched
        // if the applier check fails.
        if (composer.applier !is Applier<*>) {
            error("Invalid applier")
        }
        composer.startReusableNode()
        // While inserting, the first composition builds a new node through the factory; on later
        // passes useNode takes the node already in place.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        // Updater.set applies a value only when inserting or when it differs from the remembered
        // one, so unchanged density or direction is not written again.
        Updater<ComposeUiNode>(composer).apply {
            set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            set(density, ComposeUiNode.SetDensity)
            set(layoutDirection, ComposeUiNode.SetLayoutDirection)
            set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
        }
        composer.enableReusing()
        // Applies the modifier's materialized form to the node before any child is emitted.
        skippableUpdate(SkippableUpdater(composer), composer, 0)

        // Row content
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-678309503)
        SelectionIndicator(
            selected, null, null, false, null,
            SelectionIndicatorDefaults.colors(palette.accent, palette.swatches[0].color, 0L, composer, 4),
            composer, ((outerChanged shr 12) and 0xe) or 0x30, 28,
        )
        Spacer(Modifier.width(Dp(8.0f)), composer, 6)
        // The ends close in reverse order: the two content groups, then the node, the layout group
        // and the outer group. Reordering them would mismatch the composer's groups.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
