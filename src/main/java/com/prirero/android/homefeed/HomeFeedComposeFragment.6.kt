package com.prirero.android.homefeed

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.BlocksListNavDoc
import o.`BorderKt$drawContentWithoutBorder$1`
import o.`BorderKt$drawRectBorder$1`
import o.`ClickableKt$clickable$4$gesture$1$2`
import o.`CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`
import o.`CoreTextFieldKt$CoreTextFieldRootBox$2`
import o.`FocusInteractionKt$collectIsFocusedAsState$1`
import o.`FocusableKt$focusable$2$1`
import o.`IntrinsicMeasureBlocks$VerticalMinWidth$1`
import o.`LazyListItemPlacementAnimator$getAnimatedOffset$1`
import o.`LazyListMeasureKt$measureLazyList$3`
import o.`ModalBottomSheetKt$ModalBottomSheetLayout$2`
import o.`ModalBottomSheetKt$Scrim$dismissModifier$1$1$1`
import o.`OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`
import o.`ScaffoldKt$Scaffold$child$1$1$1`
import o.`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`
import o.`SnapshotIdSet$iterator$1`
import o.`SnapshotKt$emptyLambda$1`
import o.`SwipeableKt$swipeable$3`
import o.`TabRowKt$ScrollableTabRow$2`
import o.`TextFieldScrollerPosition$Companion$Saver$2`
import o.`ToggleableKt$triStateToggleable_O2vRcR0$$inlined$debugInspectorInfo$1`
import o.`Transition$updateTarget$2`

class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    // Adds a list item holding a centred progress indicator in the navigation bar colour.
    private fun `FocusableKt$focusable$2$1`.loadingIndicator() {
        // The changed flags arrive as the third argument and are read by the check below, while
        // the first argument is ignored.
        val content: (`ClickableKt$clickable$4$gesture$1$2`, `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`, Int) -> Unit = { _, composer, changed ->
            if (((changed and 0x51) xor 0x10) == 0 && composer.ParcelableVolumeInfo()) {
                composer.PlaybackStateCompat()
            } else {
                val fullWidth: `CoreTextFieldKt$CoreTextFieldRootBox$2` = `BorderKt$drawRectBorder$1`.IconCompatParcelizer(
                    `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$CustomActionResultReceiver`)
                // The 0.0f and 64.0f values are passed after the full-width value, in that order.
                val heightLimit = `SnapshotIdSet$iterator$1`.write(64.0f)
                val modifier: `CoreTextFieldKt$CoreTextFieldRootBox$2` = `BorderKt$drawContentWithoutBorder$1`.read(fullWidth,
                    `SnapshotIdSet$iterator$1`.write(0.0f), heightLimit)
                val alignment: `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4` =
                    `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.IconCompatParcelizer.AudioAttributesCompatParcelizer()
                composer.IconCompatParcelizer(733328855)
                val measurePolicy: `ModalBottomSheetKt$Scrim$dismissModifier$1$1$1` =
                    `Transition$updateTarget$2`.IconCompatParcelizer(alignment, false, composer)
                composer.IconCompatParcelizer(-1323940314)
                val density: `SnapshotKt$emptyLambda$1` = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.write())
                val layoutDirection: LayoutDirection = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.AudioAttributesImplBaseParcelizer())
                val viewConfiguration: `TabRowKt$ScrollableTabRow$2` =
                    composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.`MediaBrowserCompat$SearchResultReceiver`())
                val constructor: () -> `ScaffoldKt$Scaffold$child$1$1$1` =
                    `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer()
                val nodeContent: (`LazyListItemPlacementAnimator$getAnimatedOffset$1`<`ScaffoldKt$Scaffold$child$1$1$1`>, `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`, Int) -> Unit =
                    `ModalBottomSheetKt$ModalBottomSheetLayout$2`.AudioAttributesCompatParcelizer(modifier)
                // The check runs before any node is created, so a wrong return type fails here
                // with IllegalStateException instead of partway through building the item.
                if (composer.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$VerticalMinWidth$1`) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.ResultReceiver()
                // Exactly one of these two calls runs: the constructor is handed over only when
                // the check returns true, otherwise the other call runs and the constructor is
                // never passed.
                if (composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                    composer.AudioAttributesCompatParcelizer(constructor)
                } else {
                    composer.ensureViewModelStore()
                }
                composer.write()
                // These four calls each pair a value read above with its own member, in a fixed
                // order; changing the order changes which pairing happens first.
                `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, measurePolicy,
                    `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.read())
                `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, density,
                    `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer())
                `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, layoutDirection,
                    `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.write())
                `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, viewConfiguration,
                    `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.`MediaBrowserCompat$ItemReceiver`())
                composer.AudioAttributesCompatParcelizer()
                nodeContent.invoke(`LazyListItemPlacementAnimator$getAnimatedOffset$1`(composer), composer, 0)
                composer.IconCompatParcelizer(2058660585)
                composer.IconCompatParcelizer(-2137368960)
                // Int.toULong() sign-extends, so the fallback -1 first becomes 0xFFFFFFFFFFFFFFFF;
                // the shift by 32 drops that extended upper half, leaving 0xFFFFFFFF00000000 with
                // the low 32 bits always zero.
                val themeHelper: ThemeHelper = this@HomeFeedComposeFragment.themeHelper
                // The colour int is shifted into the upper 32 bits of the packed colour value.
                `FocusInteractionKt$collectIsFocusedAsState$1`.read(null,
                    `TextFieldScrollerPosition$Companion$Saver$2`.read(
                        themeHelper.parseColor(
                            themeHelper.getThemeConfig().getDefault().path("navigation_bar").path("background_color").asText(), -1
                        ).toULong() shl 32
                    ), 0.0f,
                    composer, 0, 5)
                // The keyed calls above use the keys 733328855, -1323940314, 2058660585 and
                // -2137368960; the calls here must stay in step with them.
                composer.AudioAttributesImplApi26Parcelizer()
                composer.AudioAttributesImplApi26Parcelizer()
                composer.`MediaBrowserCompat$ItemReceiver`()
                composer.AudioAttributesImplApi26Parcelizer()
                composer.AudioAttributesImplApi26Parcelizer()
            }
        }
        // The key -985543711 is a fixed literal, so it stays the same on every call of this
        // method.
        val composableLambda = `ToggleableKt$triStateToggleable_O2vRcR0$$inlined$debugInspectorInfo$1`(-985543711, true)
        composableLambda.AudioAttributesCompatParcelizer(content)
        @Suppress("UNCHECKED_CAST")
        val function = composableLambda as (`ClickableKt$clickable$4$gesture$1$2`, `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`, Int) -> Unit
        val next = guardState + 17
        guardCounter = next % 128
        val trapCode = if (next % 2 != 0) 79 else 90
        RemoteActionCompatParcelizer(null, null, function)
        // Fails with a division by zero when the counter parity is odd.
        if (trapCode != 90) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val trap = 44 / 0
        }
    }

    companion object {
        private var sharedFlag = false
        private var sharedValue = 0

        @JvmField
        internal var guardCounter = 0

        @JvmField
        internal var guardState = 0

        @JvmStatic
        private fun readState(state: `SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`<Boolean>): Boolean {
            val next = guardCounter + 79
            guardState = next % 128
            val value: Boolean
            if (next % 2 != 0) {
                value = state.AudioAttributesCompatParcelizer()
            } else {
                value = state.AudioAttributesCompatParcelizer()
                // Fails with a NullPointerException when the counter parity is even.
                (null as Array<Any>?)!!.size
            }
            val after = guardState + 69
            guardCounter = after % 128
            return value
        }
    }
}
