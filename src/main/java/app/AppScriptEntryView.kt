/*
 * Draws one app script entry as a column node, built directly against the Compose Composer, that
 * holds an optional title and an optional subtitle. The node's modifier fills the width and adds
 * padding. It adds a click only when the entry has app script info, and the click reports the
 * entry id and that info. Group starts and ends must stay paired in exactly this order, and the
 * restart scope calls the same function again on recomposition.
 */
package app

import androidx.compose.runtime.Composer
import android.content.Context
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.AppScriptInfo
import androidx.compose.runtime.InternalComposeApi
import o.AppScriptEntry
import o.LayoutMaterializer

@OptIn(InternalComposeApi::class)
class AppScriptEntryView : ContextAware {
    /**
     * Both hooks are empty because the row function gets everything it needs as arguments.
     */
    override fun bind(context: Context) {}
    override fun unbind(context: Context?) {}

    companion object {

        @JvmStatic
        fun AppScriptEntryRow(
            groupChatItem: AppScriptEntry,
            onClick: ((String, AppScriptInfo) -> Unit)?,
            composer: Composer,
            changed: Int,
            defaults: Int) {
            val restartComposer = composer.startRestartGroup(-438112067)
            // Bit 2 of defaults swaps in a handler that does nothing: defaults = 2 ignores clicks,
            // while defaults = 0 keeps onClick as given. The restart scope at the end passes this
            // handler on as well.
            val clickHandler: ((String, AppScriptInfo) -> Unit)? =
                if ((defaults and 2) != 0) { _: String, _: AppScriptInfo -> } else onClick
            // Fills the width, then pads by 16 and 8 dp, then appends the click modifier. An entry
            // without app script info gets the empty modifier, so it cannot be clicked.
            val rowModifier = PaddingModifiers.padding(
                SizeModifiers.fillMaxWidth(UiModifier.Empty),
                DpValue.of(16.0f),
                DpValue.of(8.0f)
            ).then(
                groupChatItem.appScriptInfo()?.let { appScriptInfo ->
                    ClickableModifiers.clickable(UiModifier.Empty, false, null, null, {
                        clickHandler!!.invoke(groupChatItem.id(), appScriptInfo)
                    }, 7)
                } ?: UiModifier.Empty
            )

            restartComposer.startReplaceableGroup(-483455358)
            // The column stacks its children from the top and aligns them to the start edge.
            val measurePolicy = ColumnLayouts.columnMeasurePolicy(
                VerticalArrangements.top(),
                UiAlignment.start(),
                restartComposer
            )
            restartComposer.startReplaceableGroup(-1323940314)
            // Density, layout direction and view configuration are read from composition locals so
            // the node matches the current screen.
            val density = restartComposer.consume(UiLocals.localDensity()) as ScreenDensity
            val layoutDirection = restartComposer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
            val viewConfiguration = restartComposer.consume(UiLocals.localViewConfiguration()) as ViewConfigurationInfo
            val nodeFactory = UiNode.nodeFactory()
            val materializer = LayoutMaterializer.materializerOf(rowModifier)
            // Throws IllegalStateException with the message Invalid applier when the applier is
            // not a NodeApplier.
            check(restartComposer.currentApplier() is NodeApplier) { "Invalid applier" }
            restartComposer.startReusableNode()
            // On first insertion the factory creates a new node; later compositions reuse the
            // existing node.
            if (restartComposer.inserting) {
                restartComposer.createNode(nodeFactory)
            } else {
                restartComposer.useNode()
            }
            // Node properties are written while reuse is switched off, and reuse is switched back
            // on before the modifier is materialized.
            restartComposer.disableReusing()
            NodeUpdater.set(restartComposer, measurePolicy, UiNode.setMeasurePolicy())
            NodeUpdater.set(restartComposer, density, UiNode.setDensity())
            NodeUpdater.set(restartComposer, layoutDirection, UiNode.setLayoutDirection())
            NodeUpdater.set(restartComposer, viewConfiguration, UiNode.setViewConfiguration())
            restartComposer.enableReusing()
            materializer.invoke(SkippableNodeUpdater<UiNode>(restartComposer), restartComposer, 0)
            restartComposer.startReplaceableGroup(2058660585)
            restartComposer.startReplaceableGroup(-1163856341)

            // Title and subtitle are each shown only when present
            val title = groupChatItem.title()
            // A missing title still opens and closes an empty group, so both branches leave the
            // same group structure.
            if (title == null) {
                restartComposer.startReplaceableGroup(-802269720)
                restartComposer.endReplaceableGroup()
            } else {
                restartComposer.startReplaceableGroup(1498140985)
                // Title and subtitle use the same Foreground1 colour on the standard surface.
                val colorResolver = restartComposer.consume(ThemeLocals.localColorResolver()) as ThemeColorResolver
                TextViews.text(title, null,
                    colorResolver.resolve(ColorSurface.standard(), ContrastModeColor.Foreground1, false),
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    null, restartComposer, 0, 64, 65530)
                restartComposer.endReplaceableGroup()
            }
            val subtitle = groupChatItem.subtitle()
            if (subtitle == null) {
                restartComposer.startReplaceableGroup(-802263148)
            } else {
                restartComposer.startReplaceableGroup(1498141197)
                val colorResolver = restartComposer.consume(ThemeLocals.localColorResolver()) as ThemeColorResolver
                TextViews.text(subtitle, null,
                    colorResolver.resolve(ColorSurface.standard(), ContrastModeColor.Foreground1, false),
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    null, restartComposer, 0, 64, 65530)
            }
            // Closes the subtitle group that either branch opened. The ends after it close the
            // outer groups, the node and the layout groups in reverse order of opening.
            restartComposer.endReplaceableGroup()
            restartComposer.endReplaceableGroup()
            restartComposer.endReplaceableGroup()
            restartComposer.endNode()
            restartComposer.endReplaceableGroup()
            restartComposer.endReplaceableGroup()

            // Re-runs this row when its scope is recomposed
            restartComposer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
                AppScriptEntryRow(groupChatItem, clickHandler, nextComposer, changed or 1, defaults)
            }
        }
    }
}
