/*
 * Draws one tappable row for an ActionItem by calling the Compose composer directly. It opens a
 * restart group and builds a padded, clickable modifier. It then emits a row layout node, sets the
 * node's measure policy, density, layout direction and view configuration, and adds two optional
 * children: an icon loaded from the item's URL and a subtitle text. Every start call on the
 * composer has a matching end call on the same path, so the group structure stays balanced
 * whichever optional children are shown. At the end, a restart lambda is registered that calls
 * render again with the same item and callback.
 */
package common

import androidx.compose.runtime.Composer
import android.content.Context
import com.prirero.android.models.AppScriptInfo
import androidx.compose.runtime.InternalComposeApi

@OptIn(InternalComposeApi::class)
class ActionItemRow : ItemRenderers.Renderer {
    companion object {
        /**
         * Row with an optional icon and an optional subtitle. Clicking it reports the item's
         * title and action to [onClick].
         */
        @JvmStatic
        fun render(
            item: ActionItem,
            onClick: (String, AppScriptInfo) -> Unit,
            composer: Composer?,
            n: Int
        ) {
            // The composer must not be null; a null value throws NullPointerException here, before
            // anything is emitted. The restart group opened here is closed by endRestartGroup at
            // the very end.
            val composer2 =
                composer!!.startRestartGroup(-1649082245)
            val alignmentPresets: UiAlignment.Presets =
                UiAlignment.PRESETS
            val centerVertically: UiAlignment.Vertical =
                UiAlignment.Presets.centerVertically()
            // This empty modifier is the base for the row's padding and click handling, the icon
            // size and the subtitle padding.
            val companion: UiModifier.Empty = UiModifier.EMPTY
            val dp12: Float = UiDp.of(12.0f)
            val dp16: Float = UiDp.of(16.0f)
            // The padding is 16dp at the start and end, 12dp at the bottom and none at the top.
            // The click handler is attached on top of that padding, and the resulting modifier is
            // later applied to the row node.
            val clickable: UiModifier = UiClickable.clickable(
                UiPadding.padding(
                    companion,
                    dp16,
                    0.0f,
                    dp16,
                    dp12,
                    2
                ),
                false,
                null,
                null,
                {
                    // Only the item's title and action are passed to the callback; the icon URL
                    // and subtitle play no part in it.
                    onClick(item.title, item.action)
                },
                7
            )
            composer2.startReplaceableGroup(693286680)
            // Children are placed from the start edge and centered vertically.
            val rowMeasurePolicy: UiMeasurePolicy =
                UiRow.rowMeasurePolicy(
                    UiArrangement.start(),
                    centerVertically,
                    composer2
                )
            composer2.startReplaceableGroup(-1323940314)
            // Density, layout direction and view configuration are read from composition locals so
            // they can be set on the row node below.
            val density: UiDensity =
                composer2.consume(UiLocals.localDensity()) as UiDensity
            val layoutDirection: androidx.compose.ui.unit.LayoutDirection =
                composer2.consume(UiLocals.localLayoutDirection()) as androidx.compose.ui.unit.LayoutDirection
            val viewConfiguration: UiViewConfiguration =
                composer2.consume(UiLocals.localViewConfiguration()) as UiViewConfiguration
            val nodeSetters: UiNode.Setters =
                UiNode.SETTERS
            val constructor: Function0<UiNode> =
                UiNode.Setters.factory()
            val materializerOf: Function3<UiSkippableUpdater<UiNode>, Composer, Int, Unit> =
                UiLayout.materializerOf(
                    clickable
                )
            // A row node can only be emitted into a tree driven by UiApplier; with any other
            // applier this throws before a node is created.
            if (composer2.applier() !is UiApplier) {
                throw IllegalStateException("Invalid applier")
            }
            // Insert a new layout node or reuse the existing one
            composer2.startReusableNode()
            if (composer2.inserting()) {
                composer2.createNode(constructor)
            } else {
                composer2.useNode()
            }
            // Reusing is switched off while the node's properties are set and switched back on
            // right after.
            composer2.disableReusing()
            UiUpdater.set(
                composer2,
                rowMeasurePolicy,
                UiNode.Setters.setMeasurePolicy()
            )
            UiUpdater.set(
                composer2,
                density,
                UiNode.Setters.setDensity()
            )
            UiUpdater.set(
                composer2,
                layoutDirection,
                UiNode.Setters.setLayoutDirection()
            )
            UiUpdater.set(
                composer2,
                viewConfiguration,
                UiNode.Setters.setViewConfiguration()
            )
            composer2.enableReusing()
            // Applies the clickable modifier to the node. This happens after the node's properties
            // are set and before any child is emitted, so the children end up inside this node.
            materializerOf.invoke(
                UiSkippableUpdater(composer2),
                composer2,
                0
            )
            composer2.startReplaceableGroup(2058660585)
            composer2.startReplaceableGroup(-678309503)
            val rowScope: UiRowScope =
                UiRowScope.INSTANCE
            var iconUrl: String? = item.iconUrl
            // An empty URL is treated the same as a missing one, so neither produces an icon.
            if (iconUrl == null || iconUrl.length == 0) {
                iconUrl = null
            }
            // Each branch opens and closes a group with its own key, so the composer keeps the two
            // cases apart when the icon appears or disappears.
            if (iconUrl == null) {
                composer2.startReplaceableGroup(892448206)
                composer2.endReplaceableGroup()
            } else {
                composer2.startReplaceableGroup(-802495341)
                // The URL may hold HTML entities; for example "&amp;" turns into "&" before
                // loading.
                val unescapeHTML = HtmlStrings.unescape(iconUrl, null, false, 6)
                composer2.startReplaceableGroup(604400049)
                val transform: RemoteImagePainter.Transform =
                    RemoteImagePainter.Transform.DEFAULT
                // The image loader comes from a composition local, and the Android Context is read
                // from a local below to build the request.
                val imageLoader: RemoteImageLoader =
                    ImageLoaders.current(
                        ImageLoaderLocals.localImageLoader(),
                        composer2
                    )
                composer2.startReplaceableGroup(604401818)
                val context = composer2.consume(UiAndroidLocals.localContext()) as Context
                // Load the icon from the unescaped URL
                val builder = RemoteImageRequest.Builder(context)
                builder.data = unescapeHTML
                // The request, built from the unescaped URL, is combined with the loader and the
                // default transform to produce the painter drawn below.
                val painter: RemoteImagePainter = RemoteImagePainters.remember(
                    builder.build(),
                    imageLoader,
                    transform,
                    composer2
                )
                composer2.endReplaceableGroup()
                composer2.endReplaceableGroup()
                // The icon is drawn 12dp by 12dp on the empty base modifier.
                UiImage.image(
                    painter,
                    null,
                    UiSize.size(
                        companion,
                        UiDp.of(12.0f),
                        UiDp.of(12.0f)
                    ),
                    null,
                    null,
                    0.0f,
                    null,
                    composer2,
                    432,
                    120
                )
                composer2.endReplaceableGroup()
            }
            val subtitle: String? = item.subtitle
            // An empty subtitle, like a null one, emits no text and only an empty placeholder
            // group.
            if (subtitle == null || subtitle.length == 0) {
                composer2.startReplaceableGroup(892457940)
                composer2.endReplaceableGroup()
            } else {
                composer2.startReplaceableGroup(-802495027)
                // The subtitle gets 4dp of padding on its start side, whether or not an icon comes
                // before it, and uses the text color from UiColors.
                UiText.text(
                    subtitle,
                    UiPadding.padding(
                        companion,
                        UiDp.of(4.0f),
                        0.0f,
                        0.0f,
                        0.0f,
                        14
                    ),
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    null,
                    UiTextStyle(
                        UiColors.textColor(),
                        // Font size 12 with its unit type in the upper bits
                        UiTextUnit.of(
                            (0x100000000L) or (12.0f.toBits().toLong() and 0xFFFFFFFFL)
                        ),
                        null,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        262140
                    ),
                    composer2,
                    48,
                    64,
                    32764
                )
                composer2.endReplaceableGroup()
            }
            composer2.endReplaceableGroup()
            composer2.endReplaceableGroup()
            composer2.endNode()
            composer2.endReplaceableGroup()
            composer2.endReplaceableGroup()
            // endRestartGroup returns null when nothing read in this scope can invalidate it; in
            // that case no restart lambda is registered.
            val endRestartGroup: UiUpdateScope? = composer2.endRestartGroup()
            // Re-run this function when the scope is invalidated
            endRestartGroup?.updateScope { value: Composer?, value2: Int ->
                render(
                    item,
                    onClick,
                    value,
                    n or 0x1
                )
            }
        }
    }
}
