/*
 * Builds the menu's content from a single read of a shared state, with three independent sections
 * that can show together. A flag shows CenteredProgressIndicator, a non-null list shows
 * SpotManList, and a second flag picks between a syncing card and an idle branch. Each branch
 * opens a keyed call with a distinct integer and closes it with
 * AudioAttributesImplApi26Parcelizer, so the composer sees a balanced sequence whichever way the
 * branches go. The fragment supplies the helper composables, contrastModeHelper, trHelper and the
 * theme color lookup. The scope runs the remembered effects, and focusable is both passed to the
 * list and used as the key for those effects.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o.`AndroidSelectionHandles_androidKt$HandlePopup$1`
import o.`BorderKt$drawContentWithoutBorder$1`
import o.`BorderKt$drawRectBorder$1`
import o.`CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`
import o.`CoreTextFieldKt$CoreTextFieldRootBox$2`
import o.`CrossfadeKt$Crossfade$4$1$1$1`
import o.`FocusInteractionKt$collectIsFocusedAsState$1`
import o.`FocusableKt$focusable$2$5`
import o.`IntrinsicMeasureBlocks$HorizontalMaxHeight$1$2`
import o.`IntrinsicMeasureBlocks$VerticalMinWidth$1`
import o.`LazyListItemPlacementAnimator$getAnimatedOffset$1`
import o.`LazyListKt$rememberLazyListMeasurePolicy$1$1`
import o.`LazyListMeasureKt$measureLazyList$3`
import o.`LongPressTextDragObserverKt$detectDragGesturesWithObserver$3`
import o.`MagnifierKt$magnifier$4$3`
import o.`ModalBottomSheetKt$ModalBottomSheetLayout$2`
import o.`OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`
import o.`ScaffoldKt$Scaffold$child$1$1$1`
import o.`SnapshotIdSet$iterator$1`
import o.`SnapshotKt$emptyLambda$1`
import o.`SwipeableKt$swipeable$3`
import o.`TabRowKt$ScrollableTabRow$2`
import o.`TextFieldScrollerPosition$Companion$Saver$2`
import o.`TokenFilter$Inclusion`
import o.`Transition$totalDurationNanos$2`
import o.`Transition$updateTarget$2`
import o.`VectorConvertersKt$DpOffsetToVector$1`
import o.versionFor
import o.AudioAttributesCompatParcelizer
import o.AudioAttributesImplApi26Parcelizer
import o.IconCompatParcelizer
import o.ParcelableVolumeInfo
import o.PlaybackStateCompat
import o.RemoteActionCompatParcelizer
import o.ResultReceiver
import o.ensureViewModelStore
import o.read
import o.write
import o.`MediaBrowserCompat$ItemReceiver`
import o.`MediaBrowserCompat$MediaItem`
import o.`MediaSessionCompat$QueueItem`
import o.`MediaSessionCompat$ResultReceiverWrapper`

/**
 * Used as a two-argument function taking the composer and a changed mask. The fragment, scope,
 * focusable and state are held for the lifetime of the instance and read on every invoke.
 */
internal class SpotManMenuContentLambda(
    private val fragment: SpotManMenuComposeFragment,
    private val scope: CoroutineScope,
    private val focusable: `FocusableKt$focusable$2$5`,
    private val state: `LazyListKt$rememberLazyListMeasurePolicy$1$1`<`TokenFilter$Inclusion`<List<versionFor>>>
) : Function2<`OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`, Int, Unit> {

    /**
     * Reads the state once, then emits the three sections in a fixed order: progress, list, then
     * sync or idle. That order must be kept because the keyed calls are matched positionally
     * against the previous run.
     */
    override fun invoke(
        composer: `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`,
        changed: Int
    ) {
        // Nothing changed since the last composition: skip the whole group
        if ((changed and 0xb) xor 2 == 0 && composer.ParcelableVolumeInfo()) {
            composer.PlaybackStateCompat()
            return
        }

        // A single read means all three sections see the same snapshot of the flags and list
        // within one invoke.
        val currentState = state.read()

        // Both branches open a call keyed with their own integer and close it right away, so
        // toggling the flag changes only the content between the two calls.
        if (currentState.IconCompatParcelizer) {
            composer.IconCompatParcelizer(1067398110)
            with(fragment) {
                // Called through with(fragment) because CenteredProgressIndicator is reached
                // through the fragment; the trailing 8 is passed straight through.
                CenteredProgressIndicator(
                    composer, 8
                )
            }
            composer.AudioAttributesImplApi26Parcelizer()
        } else {
            composer.IconCompatParcelizer(1067398201)
            composer.AudioAttributesImplApi26Parcelizer()
        }


        // A null list still emits a keyed open and close, so the later sections stay at the same
        // position in the sequence.
        currentState.AudioAttributesCompatParcelizer.let { spotMen ->
            if (spotMen != null) {
                composer.IconCompatParcelizer(1067398247)
                with(fragment) {
                    // The non-null list is passed along with the same focusable that keys the
                    // effects below; 520 is passed through unchanged.
                    SpotManList(
                        spotMen = spotMen,
                        focusable,
                        composer, 520
                    )
                }
                composer.AudioAttributesImplApi26Parcelizer()
            } else {
                composer.IconCompatParcelizer(-1270392710)
                composer.AudioAttributesImplApi26Parcelizer()
            }
        }

        // The sync branch emits the card and the effect, and the else branch emits only the
        // effect. Each branch closes every call it opens before leaving.
        if (currentState.read) {
            composer.IconCompatParcelizer(1067398351)

            // The effect is remembered per focusable and launched on every composition
            composer.IconCompatParcelizer(1157296644)
            // RemoteActionCompatParcelizer returns true when focusable differs from what was
            // recorded last time. Together with the sentinel check below, this decides whether a
            // new effect lambda is stored.
            val focusableChanged = composer.RemoteActionCompatParcelizer(focusable)
            var syncEffect: Any? = composer.`MediaSessionCompat$QueueItem`()
            // A fresh lambda is stored only when focusable changed or nothing has been stored yet,
            // which the companion sentinel signals. In every other case the value read back is
            // reused.
            if (focusableChanged || syncEffect === `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.IconCompatParcelizer()) {
                val effect: suspend CoroutineScope.() -> Unit = {}
                syncEffect = effect
                composer.write(effect)
            }
            composer.AudioAttributesImplApi26Parcelizer()
            // The cast assumes the stored slot holds the suspend lambda written at this spot.
            @Suppress("UNCHECKED_CAST")
            scope.launch(block = syncEffect as suspend CoroutineScope.() -> Unit)

            // Full-size box holding the "syncing" card
            val boxAlignment = `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.IconCompatParcelizer.AudioAttributesCompatParcelizer()
            val boxModifier = `BorderKt$drawRectBorder$1`.AudioAttributesCompatParcelizer(
                `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$CustomActionResultReceiver`
            )
            composer.IconCompatParcelizer(733328855)
            val boxMeasurePolicy = `Transition$updateTarget$2`.IconCompatParcelizer(boxAlignment, false, composer)
            composer.IconCompatParcelizer(-1323940314)
            // The three values read here are cast to the exact types the setter calls below
            // expect; a different type would throw ClassCastException.
            val boxDensity = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.write()) as `SnapshotKt$emptyLambda$1`
            val boxLayoutDirection = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.AudioAttributesImplBaseParcelizer()) as LayoutDirection
            val boxViewConfiguration = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.`MediaBrowserCompat$SearchResultReceiver`()) as `TabRowKt$ScrollableTabRow$2`
            val boxNodeFactory = `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer()
            val boxContent = `ModalBottomSheetKt$ModalBottomSheetLayout$2`.AudioAttributesCompatParcelizer(boxModifier)
            // Throws IllegalStateException with "Invalid applier" if the composer's applier is not
            // of the expected type, before any node is created.
            check(composer.`MediaBrowserCompat$MediaItem`() is `IntrinsicMeasureBlocks$VerticalMinWidth$1`) { "Invalid applier" }
            composer.ResultReceiver()
            // Either hands the node factory to the composer or calls ensureViewModelStore. Both
            // paths then reach composer.write(), so the four setter calls always run.
            if (composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                composer.AudioAttributesCompatParcelizer(boxNodeFactory)
            } else {
                composer.ensureViewModelStore()
            }
            composer.write()
            // Each of the four calls pairs one value with its companion setter, and they sit
            // between composer.write() and composer.AudioAttributesCompatParcelizer(). The measure
            // policy comes first, followed by the three values read at 127 to 129.
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(
                composer, boxMeasurePolicy,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.read()
            )
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(
                composer, boxDensity,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
            )
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(
                composer, boxLayoutDirection,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.write()
            )
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(
                composer, boxViewConfiguration,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
            )
            composer.AudioAttributesCompatParcelizer()
            // boxContent was built from boxModifier, and is invoked with a wrapper around the same
            // composer.
            boxContent.invoke(`LazyListItemPlacementAnimator$getAnimatedOffset$1`(composer), composer, 0)
            composer.IconCompatParcelizer(2058660585)
            composer.IconCompatParcelizer(-2137368960)

            // Card column: shadow, contrast-aware background and padding
            val columnArrangement = `Transition$totalDurationNanos$2`.read()
            val columnAlignment = `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.IconCompatParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`()
            // 8.0f is passed to SnapshotIdSet$iterator$1.write twice, once directly and once
            // through MagnifierKt, and again at 184. These values only stay equal if they are
            // changed together.
            val shadowModifier = `LongPressTextDragObserverKt$detectDragGesturesWithObserver$3`.write(
                `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$CustomActionResultReceiver`,
                `SnapshotIdSet$iterator$1`.write(8.0f),
                `MagnifierKt$magnifier$4$3`.IconCompatParcelizer(`SnapshotIdSet$iterator$1`.write(8.0f)),
                false,
                `AndroidSelectionHandles_androidKt$HandlePopup$1`.RemoteActionCompatParcelizer(),
                `AndroidSelectionHandles_androidKt$HandlePopup$1`.RemoteActionCompatParcelizer()
            )
            // Outside the Default appearance, Background2 goes into the high 32 bits of a Long.
            // For example, 0xFF112233 as an Int is sign-extended by toLong and then shifted by 32,
            // giving 0xFF11223300000000. The extended bits are shifted out and the low 32 bits are
            // zero.
            val backgroundColor =
                if (fragment.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    `TextFieldScrollerPosition$Companion$Saver$2`.read(
                        fragment.contrastModeHelper.getColor(ContrastModeColor.Background2).toLong() shl 32
                    )
                } else {
                    `TextFieldScrollerPosition$Companion$Saver$2`.AudioAttributesImplApi26Parcelizer()
                }
            // The padding of 24.0f wraps the shadowed, colored modifier, so it applies outside
            // that chain.
            val cardModifier = `BorderKt$drawContentWithoutBorder$1`.write(
                `CrossfadeKt$Crossfade$4$1$1$1`.read(
                    shadowModifier,
                    backgroundColor,
                    `MagnifierKt$magnifier$4$3`.IconCompatParcelizer(`SnapshotIdSet$iterator$1`.write(8.0f))
                ),
                `SnapshotIdSet$iterator$1`.write(24.0f)
            )
            composer.IconCompatParcelizer(-483455358)
            // Built before its keyed call opens at 193, just as the box's measure policy is built
            // before 126.
            val columnMeasurePolicy = `VectorConvertersKt$DpOffsetToVector$1`.IconCompatParcelizer(
                columnArrangement,
                columnAlignment, composer
            )
            composer.IconCompatParcelizer(-1323940314)
            val columnDensity = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.write()) as `SnapshotKt$emptyLambda$1`
            val columnLayoutDirection = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.AudioAttributesImplBaseParcelizer()) as LayoutDirection
            val columnViewConfiguration = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.`MediaBrowserCompat$SearchResultReceiver`()) as `TabRowKt$ScrollableTabRow$2`
            val columnNodeFactory = `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer()
            val columnContent = `ModalBottomSheetKt$ModalBottomSheetLayout$2`.AudioAttributesCompatParcelizer(cardModifier)
            check(composer.`MediaBrowserCompat$MediaItem`() is `IntrinsicMeasureBlocks$VerticalMinWidth$1`) { "Invalid applier" }
            composer.ResultReceiver()
            if (composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                composer.AudioAttributesCompatParcelizer(columnNodeFactory)
            } else {
                composer.ensureViewModelStore()
            }
            composer.write()
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(
                composer, columnMeasurePolicy,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.read()
            )
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(
                composer, columnDensity,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
            )
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(
                composer, columnLayoutDirection,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.write()
            )
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(
                composer, columnViewConfiguration,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
            )
            composer.AudioAttributesCompatParcelizer()
            columnContent.invoke(`LazyListItemPlacementAnimator$getAnimatedOffset$1`(composer), composer, 0)
            composer.IconCompatParcelizer(2058660585)
            composer.IconCompatParcelizer(-1163856341)

            // Progress indicator in the theme color
            val themeColor: Int = Themer.getThemeColor()
            `FocusInteractionKt$collectIsFocusedAsState$1`.read(
                null,
                `TextFieldScrollerPosition$Companion$Saver$2`.read(themeColor.toLong() shl 32),
                0.0f, composer, 0, 5
            )

            // "Syncing" label below the indicator
            val syncingText = fragment.trHelper.getString("sync.syncing")
            // Uses the same appearance test as the background but takes Foreground1. In the
            // Default appearance, the color comes from write().
            val textColor =
                if (fragment.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    `TextFieldScrollerPosition$Companion$Saver$2`.read(
                        fragment.contrastModeHelper.getColor(ContrastModeColor.Foreground1).toLong() shl 32
                    )
                } else {
                    `TextFieldScrollerPosition$Companion$Saver$2`.write()
                }
            // 16.0f sits in the second of four padding slots, and 13 is passed with it. The three
            // trailing integers go through to the text call unchanged.
            `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$2`.write(
                syncingText,
                `BorderKt$drawContentWithoutBorder$1`.write(
                    `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$CustomActionResultReceiver`,
                    0.0f, `SnapshotIdSet$iterator$1`.write(16.0f), 0.0f, 0.0f, 13
                ),
                textColor, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, null, null, composer, 48, 64, 65528
            )
            // The nine AudioAttributesImplApi26Parcelizer calls here close the nine keyed calls
            // opened since 104, except 107, in reverse order: 226 and 225, then 193, 188, 159 and
            // 158, then 126, 124 and 104.
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            // The two MediaBrowserCompat$ItemReceiver calls here and at 262 match the two
            // ResultReceiver calls at 200 and 133, innermost first.
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
        } else {
            // Uses the same remembered-effect steps as the sync branch under its own key, so
            // switching the flag swaps the whole keyed block instead of reusing the sync branch's
            // slot.
            composer.IconCompatParcelizer(1067400630)

            // The effect is remembered per focusable and launched on every composition
            composer.IconCompatParcelizer(1157296644)
            val focusableChanged = composer.RemoteActionCompatParcelizer(focusable)
            var idleEffect: Any? = composer.`MediaSessionCompat$QueueItem`()
            if (focusableChanged || idleEffect === `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.IconCompatParcelizer()) {
                val effect: suspend CoroutineScope.() -> Unit = {}
                idleEffect = effect
                composer.write(effect)
            }
            // Closes the call keyed 1157296644, and 281 then closes the branch key 1067400630.
            composer.AudioAttributesImplApi26Parcelizer()
            @Suppress("UNCHECKED_CAST")
            scope.launch(block = idleEffect as suspend CoroutineScope.() -> Unit)
            composer.AudioAttributesImplApi26Parcelizer()
        }
    }
}
