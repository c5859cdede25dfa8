package com.prirero.android.homefeed

import android.content.Context
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import o.`AndroidSelectionHandles_androidKt$HandlePopup$1`
import o.`BorderKt$drawContentWithoutBorder$1`
import o.`BorderKt$drawRectBorder$1`
import o.`BorderKt$drawRoundRectBorder$1`
import o.`BorderKt$drawRoundRectBorder$2`
import o.`CanvasKt$Canvas$1`
import o.`ClickableKt$clickable$4$gesture$1$2`
import o.`CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`
import o.`CoreTextFieldKt$CoreTextFieldRootBox$2`
import o.`CrossfadeKt$Crossfade$4$1$1$1`
import o.`DraggableKt$draggable$6`
import o.`DraggableKt$draggable$9$1`
import o.`EnterExitTransitionKt$createModifier$$inlined$animateValue$1`
import o.`FocusableKt$focusable$2$1`
import o.`Fragment$InstantiationException`
import o.`Fragment$SavedState`
import o.GetRetainInstanceUsageViolation
import o.`IntrinsicMeasureBlocks$HorizontalMaxHeight$1$2`
import o.`IntrinsicMeasureBlocks$VerticalMinWidth$1`
import o.`LazyListItemPlacementAnimator$getAnimatedOffset$1`
import o.`LazyListKt$LazyList$2`
import o.`LazyListMeasureKt$measureLazyList$3`
import o.`LongPressTextDragObserverKt$detectDragGesturesWithObserver$3`
import o.`MagnifierKt$magnifier$4$3`
import o.`MediaBrowserCompat$CustomActionResultReceiver`
import o.`ModalBottomSheetKt$ModalBottomSheetLayout$2`
import o.`OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`
import o.`ScaffoldKt$Scaffold$child$1$1$1`
import o.`SelectionMagnifierKt$UnspecifiedSafeOffsetVectorConverter$2`
import o.`SnapshotIdSet$iterator$1`
import o.`SnapshotKt$emptyLambda$1`
import o.`SnapshotStateList$addAll$1`
import o.`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPostFling$1`
import o.`SwipeableKt$swipeable$3`
import o.`TabRowKt$ScrollableTabRow$2`
import o.`TextFieldScrollerPosition$Companion$Saver$2`
import o.`ToggleableKt$triStateToggleable_O2vRcR0$$inlined$debugInspectorInfo$1`
import o.`Transition$totalDurationNanos$2`
import o._finishTokenWithEOF
import o._leading3
import o._outputUptoMillion
import o.packageVersionFor
import o.setPrinter
import o.startPostponedEnterTransition
import o.unregisterForContextMenu

class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    /**
     * Adds a single write-a-post row, made of avatar, hint and post button, to the receiver only
     * when the state holder has script info.
     */
    private fun `FocusableKt$focusable$2$1`.writeAPostBlock(
        scriptInfo: BlocksListStateHolder,
        navDoc: _finishTokenWithEOF)
    {
        // Taking the result modulo 128 keeps parcelCounterAlt in 0..127 for a non-negative
        // counter. For example, parcelCounter = 30 gives 135, and parcelCounterAlt becomes 7.
        val i = parcelCounter + 105
        parcelCounterAlt = i % 128
        val parity = i % 2
        // When appScriptInfo is null, no item is added and only the counter step below runs.
        val mInfo: AppScriptInfo? = scriptInfo.appScriptInfo
        val evenFlag = 1
        if (mInfo != null) {
            val content: (`ClickableKt$clickable$4$gesture$1$2`, `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`, Int) -> Unit =
                { itemScope, composer, changed ->
                    if (((changed and 0x51) xor 0x10) == 0 && composer.ParcelableVolumeInfo()) {
                        composer.PlaybackStateCompat()
                    } else {
                        val verticalAlignment = `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.IconCompatParcelizer.AudioAttributesImplApi21Parcelizer()
                        // The click lambda captures mInfo, which is non-null on this path. The
                        // card and the post button both open the same screen.
                        val cardModifier = `BorderKt$drawRectBorder$1`.IconCompatParcelizer(
                            `BorderKt$drawContentWithoutBorder$1`.write(
                                `EnterExitTransitionKt$createModifier$$inlined$animateValue$1`.write(
                                    `LongPressTextDragObserverKt$detectDragGesturesWithObserver$3`.write(
                                        `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$CustomActionResultReceiver`,
                                        `SnapshotIdSet$iterator$1`.write(8.0f),
                                        `MagnifierKt$magnifier$4$3`.IconCompatParcelizer(`SnapshotIdSet$iterator$1`.write(8.0f)),
                                        false,
                                        `TextFieldScrollerPosition$Companion$Saver$2`.AudioAttributesCompatParcelizer(
                                            `AndroidSelectionHandles_androidKt$HandlePopup$1`.RemoteActionCompatParcelizer(), 0.15f),
                                        `TextFieldScrollerPosition$Companion$Saver$2`.AudioAttributesCompatParcelizer(
                                            `AndroidSelectionHandles_androidKt$HandlePopup$1`.RemoteActionCompatParcelizer(), 0.15f)
                                    ),
                                    false, null, null,
                                    { openWriteAPost(mInfo) },
                                    7
                                ),
                                0.0f, `SnapshotIdSet$iterator$1`.write(8.0f), 0.0f, 0.0f, 13
                            )
                        )
                        val themeColors = composer.IconCompatParcelizer(_outputUptoMillion.IconCompatParcelizer()) as packageVersionFor
                        // Wraps the card in the Background3 contrast colour, then passes 16 and
                        // 12.
                        val rowModifier = `BorderKt$drawContentWithoutBorder$1`.read(
                            `CrossfadeKt$Crossfade$4$1$1$1`.read(
                                cardModifier,
                                themeColors.RemoteActionCompatParcelizer(
                                    `TextFieldScrollerPosition$Companion$Saver$2`.AudioAttributesImplApi26Parcelizer(),
                                    ContrastModeColor.Background3, false),
                                `SelectionMagnifierKt$UnspecifiedSafeOffsetVectorConverter$2`.write()
                            ),
                            `SnapshotIdSet$iterator$1`.write(16.0f), `SnapshotIdSet$iterator$1`.write(12.0f)
                        )

                        // Row layout emitted by hand through the composer
                        composer.IconCompatParcelizer(693286680)
                        // The policy is computed before the node is opened so it can be written
                        // onto the node below.
                        val measurePolicy = `BorderKt$drawRoundRectBorder$1`.read(
                            `Transition$totalDurationNanos$2`.IconCompatParcelizer(), verticalAlignment, composer)
                        composer.IconCompatParcelizer(-1323940314)
                        // Each cast throws ClassCastException if the provided value has another
                        // type.
                        val density = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.write()) as `SnapshotKt$emptyLambda$1`
                        val layoutDirection = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.AudioAttributesImplBaseParcelizer()) as LayoutDirection
                        val viewConfiguration = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.`MediaBrowserCompat$SearchResultReceiver`()) as `TabRowKt$ScrollableTabRow$2`
                        val nodeFactory = `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer()
                        val materializedModifier = `ModalBottomSheetKt$ModalBottomSheetLayout$2`.AudioAttributesCompatParcelizer(rowModifier)
                        // The node below can only be emitted under this applier type. Any other
                        // applier stops composition here instead of building a broken tree.
                        if (composer.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$VerticalMinWidth$1`) {
                            throw IllegalStateException("Invalid applier")
                        }
                        composer.ResultReceiver()
                        // nodeFactory is used only on this branch; the other branch reuses what
                        // the composer already holds.
                        if (composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                            composer.AudioAttributesCompatParcelizer(nodeFactory)
                        } else {
                            composer.ensureViewModelStore()
                        }
                        composer.write()
                        // The four values are written onto the node in a fixed order: measure
                        // policy, density, layout direction, view configuration. Each one uses its
                        // own setter from the same companion.
                        `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, measurePolicy,
                            `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.read())
                        `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, density,
                            `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer())
                        `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, layoutDirection,
                            `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.write())
                        `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, viewConfiguration,
                            `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.`MediaBrowserCompat$ItemReceiver`())
                        composer.AudioAttributesCompatParcelizer()
                        // The modifier is applied only after the node and its four values are in
                        // place.
                        materializedModifier.invoke(`LazyListItemPlacementAnimator$getAnimatedOffset$1`(composer), composer, 0)
                        composer.IconCompatParcelizer(2058660585)
                        composer.IconCompatParcelizer(-678309503)
                        val rowScope: `CanvasKt$Canvas$1` = `BorderKt$drawRoundRectBorder$2`.IconCompatParcelizer

                        // Avatar
                        val url = `LazyListKt$LazyList$2`.AudioAttributesCompatParcelizer { navDoc.write }
                            .AudioAttributesCompatParcelizer() as String?
                        composer.IconCompatParcelizer(604400049)
                        val scaleMode = `Fragment$InstantiationException`.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer_3
                        val imageLoader = unregisterForContextMenu.IconCompatParcelizer(startPostponedEnterTransition.IconCompatParcelizer(), composer)
                        composer.IconCompatParcelizer(604401818)
                        val context = composer.IconCompatParcelizer(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPostFling$1`.read()) as Context
                        val request = GetRetainInstanceUsageViolation.AudioAttributesCompatParcelizer(context)
                        // url may be null, because the cast accepts String?.
                        request.write_3 = url
                        request.write(cacheKeys.first)
                        request.IconCompatParcelizer(cacheKeys.second)
                        request.RemoteActionCompatParcelizer()
                        request.write(setPrinter())
                        val painter = `Fragment$SavedState`.read(request.IconCompatParcelizer(), imageLoader, scaleMode, composer)
                        composer.AudioAttributesImplApi26Parcelizer()
                        composer.AudioAttributesImplApi26Parcelizer()
                        // A null navDoc.write gives an empty string here, so this argument is
                        // never null.
                        _leading3.RemoteActionCompatParcelizer(`SnapshotIdSet$iterator$1`.write(40.0f), painter,
                            navDoc.write ?: "", null, null, composer, 6, 24)

                        // Hint text
                        val hint = trHelper.get("feed.write_a_post")
                        // The value packs two 32-bit halves into one Long: 1 in the upper half and
                        // the raw bits of 14.0f (0x41600000) in the lower half, giving
                        // 0x1_41600000.
                        val fontSize = `SnapshotStateList$addAll$1`.IconCompatParcelizer(
                            0x100000000L or (14.0f.toBits().toLong() and 0xffffffffL))
                        val textColor = (composer.IconCompatParcelizer(_outputUptoMillion.IconCompatParcelizer()) as packageVersionFor)
                            .RemoteActionCompatParcelizer(
                                `TextFieldScrollerPosition$Companion$Saver$2`.read((4286414978L and 0xffffffffL) shl 32),
                                ContrastModeColor.Foreground2, false)
                        `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$2`.write(
                            hint,
                            `BorderKt$drawContentWithoutBorder$1`.write(
                                rowScope.RemoteActionCompatParcelizer(
                                    `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$CustomActionResultReceiver`, 1.0f, true),
                                `SnapshotIdSet$iterator$1`.write(8.0f), 0.0f, 0.0f, 0.0f, 14),
                            textColor, fontSize, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 3072, 64, 65520)

                        // Post button
                        val buttonShape = `MagnifierKt$magnifier$4$3`.IconCompatParcelizer(`SnapshotIdSet$iterator$1`.write(4.0f))
                        val helper: ThemeHelper = themeHelper
                        // The button colour comes from navigation_bar.background_color in the
                        // default theme document, with -1 passed to parseColor as its second
                        // argument.
                        `DraggableKt$draggable$9$1`.IconCompatParcelizer(
                            { openWriteAPost(mInfo) }, null, false, null, null, buttonShape, null,
                            `DraggableKt$draggable$6`.AudioAttributesCompatParcelizer(
                                `TextFieldScrollerPosition$Companion$Saver$2`.read(
                                    helper.parseColor(helper.themeDoc.default.path("navigation_bar").path("background_color").asText(), -1)
                                        .toLong() shl 32),
                                0L, 0L, 0L, composer, 14),
                            null,
                            `MediaBrowserCompat$CustomActionResultReceiver`.write(composer, -819912603,
                                { buttonScope: `CanvasKt$Canvas$1`, buttonComposer: `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`, buttonChanged: Int ->
                                    writeAPostButtonContent(buttonScope, buttonComposer, buttonChanged)
                                }),
                            composer, 805306368, 350)
                        composer.AudioAttributesImplApi26Parcelizer()
                        composer.AudioAttributesImplApi26Parcelizer()
                        composer.`MediaBrowserCompat$ItemReceiver`()
                        composer.AudioAttributesImplApi26Parcelizer()
                        composer.AudioAttributesImplApi26Parcelizer()
                    }
                }
            // The content lambda is wrapped here and handed over as the third argument, after two
            // nulls.
            val itemContent = `ToggleableKt$triStateToggleable_O2vRcR0$$inlined$debugInspectorInfo$1`(-985543245, true)
            itemContent.AudioAttributesCompatParcelizer(content)
            this.RemoteActionCompatParcelizer(null, null, itemContent)
            return
        }
        // Counter bookkeeping; an odd value makes this path fail with an ArithmeticException
        val i3 = parcelCounterAlt + 97
        // For example, parcelCounterAlt = 7 gives i3 = 104. That is even, so parcelCounter becomes
        // 104 and the method returns.
        parcelCounter = i3 % 128
        if ((if (i3 % 2 != 0) 0 else evenFlag) != 0) {
            return
        }
        try {
            val trap = 45 / 0
            return
        } catch (e: Throwable) {
            throw e
        }
    }

    companion object {
        private var stateFlag: Boolean = false
        private var stateIndex: Int = 0

        /**
         * Declared in the companion, so one counter is shared by every instance and exposed as a
         * plain static field.
         */
        @JvmField
        var parcelCounter: Int = 0

        @JvmField
        var parcelCounterAlt: Int = 0
    }
}
