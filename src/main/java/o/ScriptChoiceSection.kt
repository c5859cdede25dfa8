/*
 * Draws a group of script choices. renderChoiceGroup opens a row through the composer, then calls
 * renderChoice once for each entry of group.choices, passing the same row scope and the group's id
 * to each. Each choice becomes a clickable item with a background set by its selected flag, an
 * image loaded from its resolved URL and its label text. A click reports the group id and that
 * choice's script to onSelect. Both functions follow the same fixed sequence of composer calls:
 * open keyed groups, set up a node, emit children, close the groups in reverse, then register a
 * lambda that runs the function again.
 */
package o

import android.content.Context
import com.prirero.android.models.AppScriptInfo
import o.`BorderKt$drawContentWithoutBorder$1`
import o.`BorderKt$drawRectBorder$1`
import o.`BorderKt$drawRoundRectBorder$1`
import o.`BorderKt$drawRoundRectBorder$2`
import o.`CanvasKt$Canvas$1`
import o.`CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`
import o.`CoreTextFieldKt$CoreTextFieldRootBox$2`
import o.`CrossfadeKt$Crossfade$4$1$1$1`
import o.`EnterExitTransitionKt$createModifier$$inlined$animateValue$1`
import o.`EnterExitTransitionKt$createModifier$alpha$2`
import o.`Fragment$InstantiationException`
import o.`Fragment$SavedState`
import o.GetRetainInstanceUsageViolation
import o.`IntrinsicMeasureBlocks$HorizontalMaxHeight$1$2`
import o.`IntrinsicMeasureBlocks$VerticalMinWidth$1`
import o.`LazyListItemPlacementAnimator$getAnimatedOffset$1`
import o.`LazyListMeasureKt$measureLazyList$3`
import o.`ModalBottomSheetKt$ModalBottomSheetLayout$2`
import o.`OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`
import o.`ScaffoldKt$Scaffold$child$1$1$1`
import o.`SelectionMagnifierKt$UnspecifiedSafeOffsetVectorConverter$2`
import o.`SnapshotIdSet$iterator$1`
import o.`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPostFling$1`
import o.`SwipeableKt$swipeable$3`
import o.`TextFieldScrollerPosition$Companion$Saver$2`
import o.`Transition$totalDurationNanos$2`
import o.startPostponedEnterTransition
import o.unregisterForContextMenu

/**
 * Implements SectionHost.Listener with empty bodies only, so attaching or detaching a context does
 * nothing here; all behaviour sits in the static companion functions.
 */
class ScriptChoiceSection : SectionHost.Listener {

    override fun onAttached(context: Context) {}

    override fun onDetached(context: Context?) {}

    companion object {

        // Lays out all choices of the group in a single row.
        @JvmStatic
        fun renderChoiceGroup(
            group: ScriptChoiceGroup,
            onSelect: (id: String, script: AppScriptInfo) -> Unit,
            composer: `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`,
            changed: Int
        ) {
            // Every later call in this function goes through rowComposer, the value returned for
            // this integer key, not through the composer passed in.
            val rowComposer = composer.RemoteActionCompatParcelizer(-1072412357)
            // The row modifier is the base modifier with 16.0f, converted by
            // SnapshotIdSet$iterator$1.write, as the only non-zero amount among the four float
            // arguments; 13 is passed unchanged as the final argument.
            val rowModifier = `BorderKt$drawContentWithoutBorder$1`.write(
                `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$CustomActionResultReceiver`,
                0.0f,
                `SnapshotIdSet$iterator$1`.write(16.0f),
                0.0f,
                0.0f,
                13
            )
            rowComposer.IconCompatParcelizer(693286680)
            val horizontalArrangement = `Transition$totalDurationNanos$2`.IconCompatParcelizer()
            // The measure policy comes from the arrangement and the alignment object. The first of
            // the four setter calls below stores it in the node.
            val measurePolicy = `BorderKt$drawRoundRectBorder$1`.read(
                horizontalArrangement,
                `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.IconCompatParcelizer.`MediaBrowserCompat$SearchResultReceiver`(),
                rowComposer
            )
            rowComposer.IconCompatParcelizer(-1323940314)
            // Density, layout direction and view configuration are each read through rowComposer
            // before the node is set up, so the node receives the values current at this point.
            val density = rowComposer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.write())
            val layoutDirection = rowComposer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.AudioAttributesImplBaseParcelizer())
            val viewConfiguration = rowComposer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.`MediaBrowserCompat$SearchResultReceiver`())
            val nodeFactory = `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer()
            val materializer = `ModalBottomSheetKt$ModalBottomSheetLayout$2`.AudioAttributesCompatParcelizer(rowModifier)
            // Throws IllegalStateException when the composer's applier is not an
            // IntrinsicMeasureBlocks$VerticalMinWidth$1, before any node is created or reused.
            if (rowComposer.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$VerticalMinWidth$1`) {
                throw IllegalStateException("Invalid applier")
            }
            rowComposer.ResultReceiver()
            // When MediaSessionCompat$ResultReceiverWrapper() is true, a new node is made from
            // nodeFactory; otherwise ensureViewModelStore() runs instead and no node is created.
            if (rowComposer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                rowComposer.AudioAttributesCompatParcelizer(nodeFactory)
            } else {
                rowComposer.ensureViewModelStore()
            }
            rowComposer.write()
            // Each of the four setter calls pairs one value computed above with a matching slot
            // from the same companion, in this order: measure policy, density, layout direction,
            // view configuration. All four run between write() and the closing
            // AudioAttributesCompatParcelizer().
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(
                rowComposer, measurePolicy,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.read()
            )
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(
                rowComposer, density,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
            )
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(
                rowComposer, layoutDirection,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.write()
            )
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(
                rowComposer, viewConfiguration,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
            )
            rowComposer.AudioAttributesCompatParcelizer()
            // The materializer built from rowModifier is invoked with a wrapper around rowComposer
            // and 0. This happens after the node values are set and before any child is emitted.
            materializer.invoke(`LazyListItemPlacementAnimator$getAnimatedOffset$1`(rowComposer), rowComposer, 0)
            rowComposer.IconCompatParcelizer(2058660585)
            rowComposer.IconCompatParcelizer(-678309503)
            val rowScope: `CanvasKt$Canvas$1` = `BorderKt$drawRoundRectBorder$2`.IconCompatParcelizer
            // An empty choices list still produces the row node and its groups, just with no
            // children. Choices are emitted in list order.
            for (choice in group.choices) {
                // Bits 4 to 6 of changed move to bits 10 to 12, and 0x206 is OR-ed in. For
                // example, changed 0x30 gives 0xC00 or 0x206 = 0xE06, while changed 1 gives just
                // 0x206.
                renderChoice(
                    rowScope,
                    group.id,
                    choice,
                    onSelect,
                    rowComposer,
                    ((changed shl 6) and 0x1c00) or 0x206
                )
            }
            // These five closing calls match the five opening calls above, in reverse count and
            // order: two, the node close, then two more. Adding or removing a call on one side
            // without its partner breaks that pairing.
            rowComposer.AudioAttributesImplApi26Parcelizer()
            rowComposer.AudioAttributesImplApi26Parcelizer()
            rowComposer.`MediaBrowserCompat$ItemReceiver`()
            rowComposer.AudioAttributesImplApi26Parcelizer()
            rowComposer.AudioAttributesImplApi26Parcelizer()
            // Lets the row be composed again with the same arguments when its scope is invalidated.
            rowComposer.`MediaBrowserCompat$CustomActionResultReceiver`()?.read { nextComposer: `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`, _: Int ->
                renderChoiceGroup(group, onSelect, nextComposer, changed or 1)
            }
        }

        // Shows one clickable choice with its image and label; a selected choice gets a light grey background.
        @JvmStatic
        fun renderChoice(
            rowScope: `CanvasKt$Canvas$1`,
            id: String,
            choice: ScriptChoice,
            onSelect: (id: String, script: AppScriptInfo) -> Unit,
            composer: `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`,
            changed: Int
        ) {
            // Follows the same composer sequence as renderChoiceGroup under its own key. The row
            // this item sits in is supplied by the caller through rowScope.
            val itemComposer = composer.RemoteActionCompatParcelizer(-1113985321)
            val verticalAlignment = `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.IconCompatParcelizer.AudioAttributesImplApi21Parcelizer()
            val horizontalArrangement = `Transition$totalDurationNanos$2`.read()
            // The click handler captures id and choice, so every item in a group reports the same
            // group id but its own script. The other arguments are passed as false, null, null and
            // 7.
            val clickableModifier = `EnterExitTransitionKt$createModifier$$inlined$animateValue$1`.write(
                `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$CustomActionResultReceiver`,
                false,
                null,
                null,
                { onSelect(id, choice.script) },
                7
            )
            // 0xFFF2F2F2 is masked to 32 bits and shifted into the upper half, giving
            // 0xFFF2F2F200000000, which read() receives as a Long. Unselected choices use the
            // value from AudioAttributesImplApi26Parcelizer() instead.
            val background = if (choice.selected) {
                `TextFieldScrollerPosition$Companion$Saver$2`.read(
                    ((0xFFF2F2F2L.toULong() and 0xffffffffUL) shl 32).toLong()
                )
            } else {
                `TextFieldScrollerPosition$Companion$Saver$2`.AudioAttributesImplApi26Parcelizer()
            }
            // The modifiers nest from the inside out: first the click modifier, then the
            // background with the shape from
            // SelectionMagnifierKt$UnspecifiedSafeOffsetVectorConverter$2.write(), then the 8.0f
            // amount. Finally rowScope adds 1.0f and true.
            val itemModifier = rowScope.RemoteActionCompatParcelizer(
                `BorderKt$drawContentWithoutBorder$1`.write(
                    `CrossfadeKt$Crossfade$4$1$1$1`.read(
                        clickableModifier,
                        background,
                        `SelectionMagnifierKt$UnspecifiedSafeOffsetVectorConverter$2`.write()
                    ),
                    `SnapshotIdSet$iterator$1`.write(8.0f)
                ),
                1.0f,
                true
            )
            itemComposer.IconCompatParcelizer(693286680)
            val measurePolicy = `BorderKt$drawRoundRectBorder$1`.read(horizontalArrangement, verticalAlignment, itemComposer)
            itemComposer.IconCompatParcelizer(-1323940314)
            val density = itemComposer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.write())
            val layoutDirection = itemComposer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.AudioAttributesImplBaseParcelizer())
            val viewConfiguration = itemComposer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.`MediaBrowserCompat$SearchResultReceiver`())
            val nodeFactory = `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer()
            val materializer = `ModalBottomSheetKt$ModalBottomSheetLayout$2`.AudioAttributesCompatParcelizer(itemModifier)
            if (itemComposer.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$VerticalMinWidth$1`) {
                throw IllegalStateException("Invalid applier")
            }
            itemComposer.ResultReceiver()
            if (itemComposer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                itemComposer.AudioAttributesCompatParcelizer(nodeFactory)
            } else {
                itemComposer.ensureViewModelStore()
            }
            itemComposer.write()
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(
                itemComposer, measurePolicy,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.read()
            )
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(
                itemComposer, density,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
            )
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(
                itemComposer, layoutDirection,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.write()
            )
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(
                itemComposer, viewConfiguration,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
            )
            itemComposer.AudioAttributesCompatParcelizer()
            materializer.invoke(`LazyListItemPlacementAnimator$getAnimatedOffset$1`(itemComposer), itemComposer, 0)
            itemComposer.IconCompatParcelizer(2058660585)
            itemComposer.IconCompatParcelizer(-678309503)
            // Image loading runs in order. The URL is resolved first, then a loader and a context
            // are read under keys 604400049 and 604401818, and a request builder is made from that
            // context.
            val imageUrl = ImageUrls.resolve(choice.imageUrl)
            itemComposer.IconCompatParcelizer(604400049)
            val executeCallback = `Fragment$InstantiationException`.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer_3
            val imageLoader = unregisterForContextMenu.IconCompatParcelizer(
                startPostponedEnterTransition.IconCompatParcelizer(),
                itemComposer
            )
            itemComposer.IconCompatParcelizer(604401818)
            val context = itemComposer.IconCompatParcelizer(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPostFling$1`.read())
            val requestBuilder = GetRetainInstanceUsageViolation.AudioAttributesCompatParcelizer(context)
            // This assignment must stay before the IconCompatParcelizer() call on requestBuilder,
            // which builds the request handed to the painter.
            requestBuilder.write_3 = imageUrl
            // The painter combines the built request, the loader and executeCallback. It is
            // created while both image-loading keys are still open.
            val painter = `Fragment$SavedState`.read(
                requestBuilder.IconCompatParcelizer(),
                imageLoader,
                executeCallback,
                itemComposer
            )
            // There is one closing call for each of the two keyed calls, 604400049 and 604401818,
            // opened during image loading.
            itemComposer.AudioAttributesImplApi26Parcelizer()
            itemComposer.AudioAttributesImplApi26Parcelizer()
            // Draws the painter with a modifier built from the base and 16.0f. The remaining nulls
            // and 0.0f are passed as they are, with 432 and 120 as the trailing integers.
            `EnterExitTransitionKt$createModifier$alpha$2`.read(
                painter,
                null,
                `BorderKt$drawRectBorder$1`.IconCompatParcelizer(
                    `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$CustomActionResultReceiver`,
                    `SnapshotIdSet$iterator$1`.write(16.0f)
                ),
                null,
                null,
                0.0f,
                null,
                itemComposer,
                432,
                120
            )
            // A null label is passed as an empty string, so the text call always gets a non-null
            // value.
            `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$2`.write(
                choice.label ?: "", null, 0L, 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, null, null, itemComposer, 0, 64, 65534
            )
            // The closing order is the same as in renderChoiceGroup: two calls, the node close,
            // then two calls. The restart lambda below passes changed or 1, so a changed of 0x206
            // becomes 0x207.
            itemComposer.AudioAttributesImplApi26Parcelizer()
            itemComposer.AudioAttributesImplApi26Parcelizer()
            itemComposer.`MediaBrowserCompat$ItemReceiver`()
            itemComposer.AudioAttributesImplApi26Parcelizer()
            itemComposer.AudioAttributesImplApi26Parcelizer()
            // Lets the choice be composed again with the same arguments when its scope is invalidated.
            itemComposer.`MediaBrowserCompat$CustomActionResultReceiver`()?.read { nextComposer: `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`, _: Int ->
                renderChoice(rowScope, id, choice, onSelect, nextComposer, changed or 1)
            }
        }
    }
}
