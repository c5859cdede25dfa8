/*
 * Composes a 16dp-padded column: a title from binding, then a spacer and a rendered entry for each
 * element of binding.items. The class itself is the composable lambda, so invoke either emits the
 * tree or skips to the group end. The column node is created or reused first. It then gets its
 * measure policy and the density, layout direction and view configuration from composition locals,
 * all before any child is emitted.
 */
@file:OptIn(InternalComposeApi::class)

package o

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import o.Dimens as Dimensions
import o.FeedPostCalls.NodeUpdater
import o.SessionContentCalls.AwaitCallback
import o.SessionContentCalls.ColumnLayout
import o.SessionContentCalls.ContentModifiers
import o.SessionContentCalls.Metadata
import o.SessionContentCalls.ModifierMaterializer
import o.SessionContentCalls.Padding
import o.SessionContentCalls.SpacerRenderer
import o.SessionContentCalls.TextRenderer
import o.SessionContentCalls.createRenderView
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.Themer
import androidx.compose.ui.Modifier

class SessionContentFragment(
    private val binding: SelectedLocationView,
    private val description: createRenderView,
    private val converter: Metadata?,
    private val i: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Infix and binds tighter than !=, so flags = 2 lets a skipping composer skip, while flags
        // = 3 always composes.
        if (flags and 11 != 2 || !composer.skipping) {
            val modifier = ContentModifiers.decorate(
                Padding.all(
                    Modifier.Empty,
                    Dimensions.dp(16.0f)
                )
            )
            val binding = this.binding
            val description = this.description
            val converter = this.converter
            val i = this.i
            // Column layout: measure policy, node creation and its properties
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = ColumnLayout.measurePolicy(
                Arrangements.defaultVertical(),
                Alignments.HorizontalAlignment.defaultValue(),
                composer
            )
            composer.startReplaceableGroup(-1323940314)
            val density: LayoutDensity = composer.consume(CompositionLocals.density())
            val direction: LayoutDirection = composer.consume(CompositionLocals.layoutDirection())
            val viewSettings: ViewSettings = composer.consume(CompositionLocals.viewConfiguration())
            val factory = UiNode.Operations.nodeFactory()
            val content = ModifierMaterializer.materialize(modifier)
            if (composer.applier() !is NodeApplier<*>) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            // New nodes come from the factory only while inserting; recomposition reuses the node
            // already at this position.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            NodeUpdater.set(composer, measurePolicy, UiNode.Operations.setMeasurePolicy())
            NodeUpdater.set(composer, density, UiNode.Operations.setDensity())
            NodeUpdater.set(composer, direction, UiNode.Operations.setLayoutDirection())
            NodeUpdater.set(composer, viewSettings, UiNode.Operations.setViewConfiguration())
            composer.enableReusing()
            content.invoke(NodeUpdateScope<UiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            val title = binding.title
            // For example, 0xFF000000 sign-extends to 0xFFFFFFFFFF000000, and shifting by 32
            // leaves 0xFF00000000000000, so only the Int's own bits survive, in the upper half.
            val themeColor: Int = Themer.titleColor()
            // Theme color as ARGB int, shifted into the packed color bits
            val color = ColorValues.fromBits(themeColor.toULong() shl 32)
            // The title gets 16dp on one side only, plus the theme color and the title weight; the
            // other style arguments stay null or zero.
            TextRenderer.render(
                title,
                Padding.sides(
                    Modifier.Empty,
                    0f,
                    0f,
                    0f,
                    Dimensions.dp(16.0f),
                    7
                ),
                color,
                0L,
                null,
                AwaitCallback.titleWeight(),
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                48,
                64,
                65496
            )
            // Each item gets its own leading spacer; an empty list leaves just the title.
            binding.items.map {
                SpacerRenderer.draw(null, 0L, 0.0f, 0.0f, composer, 0, 15)
                // Keeps only bits 7 to 9 of i and always sets 64: i = 1023 gives 960, and i = 0
                // gives 64.
                createRenderView.renderItem(description, it, converter, composer, i and 896 or 64)
            }
            // Groups close innermost first: the two child groups, then the node, then the two
            // column groups.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
