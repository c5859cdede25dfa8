/*
 * Builds a captions selection sheet from four UI-building functions and also defines a small
 * callback object. captionsSheet stacks captionsHeader above a box that holds captionsOptions, and
 * captionsOptions emits one captionOption row for turning captions off plus one row per
 * CaptionTrack. Each function takes a parent composer and an int flags word and gets its own
 * composer with a fixed key. It then decides from the flag bits whether it may skip, and at the
 * end registers a lambda that calls it again with bit 0 set. The CaptionsState fields
 * captionsEnabled and menuVisible are shared: rows read captionsEnabled to mark the selection, and
 * click handlers write both fields and change the player's text tracks through PlayerRepository.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import com.google.android.exoplayer2.ExoPlayer

/**
 * Holds an owner, a target and a delay. Its single override forwards target to owner together with
 * a value offset by delay, and it produces no result.
 */
class CaptionsMenu(
    private val owner: findUnwrappingNameTransformer.write,
    private val target: initChildrenHelper,
    private val delay: Long
) : ensureBottomGlow.write<Any?> {

    /**
     * Reads owner.IconCompatParcelizer.read() on every call and adds delay with Long arithmetic.
     * It passes target and that sum to owner.RemoteActionCompatParcelizer.read; for example, a
     * read of 1000 with a delay of 250 passes 1250. The return value is always null, so callers
     * get nothing useful through the Any? type parameter.
     */
    override fun AudioAttributesCompatParcelizer(): Any? {
        owner.RemoteActionCompatParcelizer.read(target, owner.IconCompatParcelizer.read() + delay)
        return null
    }

    companion object {

        /** Captions sheet: a header followed by a scrollable list of caption options. */
        @JvmStatic
        fun captionsSheet(
            modifier: `CoreTextFieldKt$CoreTextFieldRootBox$2`,
            config: CaptionsHost.Config,
            state: CaptionsState,
            tracks: List<CaptionTrack>,
            parentComposer: `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`,
            flags: Int
        ) {
            // Every function here starts the same way. The parent composer is asked for a child
            // through RemoteActionCompatParcelizer with a fixed integer key, and the returned
            // object, not parentComposer, is used for every later call and for the restart scope
            // at the end.
            val composer = parentComposer.RemoteActionCompatParcelizer(1857181023)
            // Keeps only bits 1 to 3 of flags (mask 0xe), so modifierFlags lies between 0 and 14.
            val modifierFlags = flags and 0xe
            // Opens the group for the outer column. This function opens four integer-keyed groups
            // plus one ResultReceiver() bracket here, and these are closed by the run of five
            // calls just before the restart scope, so the opens and that run must stay matched in
            // count and reverse order.
            composer.IconCompatParcelizer(-483455358)
            val arrangement = `Transition$totalDurationNanos$2`.AudioAttributesCompatParcelizer()
            val columnPolicy = `VectorConvertersKt$DpOffsetToVector$1`.IconCompatParcelizer(
                arrangement,
                `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.IconCompatParcelizer.`MediaBrowserCompat$MediaItem`(),
                composer
            )
            composer.IconCompatParcelizer(-1323940314)
            // Density, layout direction and the view-configuration value are each read from the
            // composer with a key from SwipeableKt$swipeable$3 and then cast. A value of another
            // type fails with ClassCastException here, before anything is emitted.
            val density = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.write()) as `SnapshotKt$emptyLambda$1`
            val layoutDirection = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.AudioAttributesImplBaseParcelizer()) as LayoutDirection
            val viewConfiguration = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.`MediaBrowserCompat$SearchResultReceiver`()) as `TabRowKt$ScrollableTabRow$2`
            val factory = `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer()
            // content is built from modifier now but is invoked only after the four setter calls
            // below have run.
            val content = `ModalBottomSheetKt$ModalBottomSheetLayout$2`.AudioAttributesCompatParcelizer(modifier)
            // columnFlags always comes out as 6. modifierFlags is at most 14, so shl 3 and mask
            // 0x70 keep at most 0x70, and shl 9 moves those bits into 0xE000, which shares no bit
            // with 0x1c00. For flags = 6: 6 shl 3 = 48, shl 9 = 24576 (0x6000), masking gives 0,
            // and or 6 gives 6.
            val columnFlags = ((((modifierFlags shl 3) and 0x70) shl 9) and 0x1c00) or 6
            // A node can only be created under a composer whose MediaBrowserCompat$MediaItem() has
            // the type IntrinsicMeasureBlocks$VerticalMinWidth$1. Any other type stops composition
            // with IllegalStateException("Invalid applier"), and the same guard comes before every
            // node below.
            if (composer.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$VerticalMinWidth$1`<*>) {
                throw IllegalStateException("Invalid applier".toString())
            }
            composer.ResultReceiver()
            // MediaSessionCompat$ResultReceiverWrapper() picks between handing factory to the
            // composer and calling ensureViewModelStore(). Only the first branch uses factory,
            // even though factory is computed on every pass.
            if (composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                composer.AudioAttributesCompatParcelizer(factory)
            } else {
                composer.ensureViewModelStore()
            }
            composer.write()
            // The four setter calls pair columnPolicy, density, layoutDirection and
            // viewConfiguration with four distinct members of
            // ScaffoldKt$Scaffold$child$1$1$1.RemoteActionCompatParcelizer. Keep each value with
            // its own member, because the values have different types.
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, columnPolicy,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.read())
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, density,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer())
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, layoutDirection,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.write())
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, viewConfiguration,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.`MediaBrowserCompat$ItemReceiver`())
            composer.AudioAttributesCompatParcelizer()
            // With columnFlags = 6, (6 shr 3) and 0x70 is 0, so content receives 0 as its flags.
            content.invoke(`LazyListItemPlacementAnimator$getAnimatedOffset$1`(composer), composer, (columnFlags shr 3) and 0x70)
            composer.IconCompatParcelizer(2058660585)
            composer.IconCompatParcelizer(-1163856341)
            // The body is skipped through PlaybackStateCompat() only when the masked bits equal 2
            // and ParcelableVolumeInfo() is true. With columnFlags = 6, (6 shr 9) is 0, so the
            // masked value is 0 and the else branch composes the header and the list.
            if ((((columnFlags shr 9) and 0xe) and 0xb) == 2 && composer.ParcelableVolumeInfo()) {
                composer.PlaybackStateCompat()
            } else {
                // scopeFlags is always 6, because modifierFlags is at most 14 and so modifierFlags
                // shr 6 is 0. Since 6 and 0xe is not zero, checkedFlags keeps 6 and the
                // columnScope check is not reached. Then 6 and 0x5b is 2, and 2 xor 0x12 is 0x10,
                // so the skip test on the next branch fails.
                val scopeFlags = ((modifierFlags shr 6) and 0x70) or 6
                // columnScope is a fixed object cast to VectorConvertersKt$DpToVector$2. It
                // supplies the modifier for the list box below.
                val columnScope = `VectorConvertersKt$DpOffsetToVector$2`.IconCompatParcelizer as `VectorConvertersKt$DpToVector$2`
                val checkedFlags = if ((scopeFlags and 0xe) == 0) {
                    scopeFlags or (if (composer.RemoteActionCompatParcelizer(columnScope)) 4 else 2)
                } else {
                    scopeFlags
                }
                if (((checkedFlags and 0x5b) xor 0x12) == 0 && composer.ParcelableVolumeInfo()) {
                    composer.PlaybackStateCompat()
                } else {
                    // Remembered close action, recreated when the state changes
                    composer.IconCompatParcelizer(1157296644)
                    // state is the only input checked here. onClose is rebuilt when that check
                    // returns true or when the value read back from the composer is identical
                    // (===) to the marker object from
                    // OffsetKt...RemoteActionCompatParcelizer.IconCompatParcelizer(); otherwise
                    // the stored function is reused.
                    val stateChanged = composer.RemoteActionCompatParcelizer(state)
                    var onClose: Any? = composer.`MediaSessionCompat$QueueItem`()
                    if (stateChanged || onClose === `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.IconCompatParcelizer()) {
                        // The close action only sets state.menuVisible to false. It touches
                        // neither captionsEnabled nor the player.
                        onClose = fun() {
                            state.menuVisible.RemoteActionCompatParcelizer(false)
                        }
                        // Stores the new function through composer.write, so a later pass can read
                        // it back instead of building another one.
                        composer.write(onClose)
                    }
                    // Closes the group opened with key 1157296644 around the stored close action.
                    composer.AudioAttributesImplApi26Parcelizer()
                    @Suppress("UNCHECKED_CAST")
                    captionsHeader(config, onClose as Function0<Unit>, composer, 8)
                    // The list modifier is the plain modifier passed through columnScope.read with
                    // 1.0f and true. It is then wrapped using a value obtained from the composer
                    // on each pass.
                    val listModifier = `EnterExitTransitionKt$slideInVertically$2`.RemoteActionCompatParcelizer(
                        columnScope.read(
                            `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$CustomActionResultReceiver` as `CoreTextFieldKt$CoreTextFieldRootBox$2`,
                            1.0f, true
                        ),
                        `EnterExitTransitionKt$slideInVertically$2`.AudioAttributesCompatParcelizer(composer)
                    )
                    composer.IconCompatParcelizer(733328855)
                    val boxPolicy = `Transition$updateTarget$2`.IconCompatParcelizer(
                        `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.IconCompatParcelizer.MediaDescriptionCompat(),
                        false, composer
                    )
                    composer.IconCompatParcelizer(-1323940314)
                    val boxDensity = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.write()) as `SnapshotKt$emptyLambda$1`
                    val boxLayoutDirection = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.AudioAttributesImplBaseParcelizer()) as LayoutDirection
                    val boxViewConfiguration = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.`MediaBrowserCompat$SearchResultReceiver`()) as `TabRowKt$ScrollableTabRow$2`
                    val boxFactory = `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer()
                    val boxContent = `ModalBottomSheetKt$ModalBottomSheetLayout$2`.AudioAttributesCompatParcelizer(listModifier)
                    if (composer.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$VerticalMinWidth$1`<*>) {
                        throw IllegalStateException("Invalid applier".toString())
                    }
                    composer.ResultReceiver()
                    if (composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                        composer.AudioAttributesCompatParcelizer(boxFactory)
                    } else {
                        composer.ensureViewModelStore()
                    }
                    composer.write()
                    `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, boxPolicy,
                        `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.read())
                    `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, boxDensity,
                        `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer())
                    `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, boxLayoutDirection,
                        `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.write())
                    `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, boxViewConfiguration,
                        `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.`MediaBrowserCompat$ItemReceiver`())
                    composer.AudioAttributesCompatParcelizer()
                    boxContent.invoke(`LazyListItemPlacementAnimator$getAnimatedOffset$1`(composer), composer, 0)
                    composer.IconCompatParcelizer(2058660585)
                    composer.IconCompatParcelizer(-2137368960)
                    // (flags shr 6) and 0xe moves bits 7 to 9 of this function's flags into the
                    // low slot for the options call, and 0x40 is always added. For example, flags
                    // 8 gives 0x40, and flags 0x180 gives 6 or 0x40 = 0x46.
                    captionsOptions(state, tracks, composer, ((flags shr 6) and 0xe) or 0x40)
                    // These five calls close, in reverse order, the two groups keyed after the box
                    // setters, the box's ResultReceiver() bracket, and the two groups opened
                    // around the box policy and the density reads.
                    composer.AudioAttributesImplApi26Parcelizer()
                    composer.AudioAttributesImplApi26Parcelizer()
                    composer.`MediaBrowserCompat$ItemReceiver`()
                    composer.AudioAttributesImplApi26Parcelizer()
                    composer.AudioAttributesImplApi26Parcelizer()
                }
            }
            // The same mirrored run closes the outer column. It runs after both branches of the
            // skip test, so a skipped pass leaves the group structure balanced.
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            // When the composer returns a scope, the lambda given to scope.read calls
            // captionsSheet again with the same arguments and flags or 1, so bit 0 is the only
            // difference from the original call. With a null scope nothing is registered.
            val scope = composer.`MediaBrowserCompat$CustomActionResultReceiver`()
            if (scope != null) {
                scope.read { nextComposer: `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`, _: Int ->
                    captionsSheet(modifier, config, state, tracks, nextComposer, flags or 1)
                }
            }
        }

        /** Sheet header: drag handle, title and close button, followed by a divider. */
        @JvmStatic
        fun captionsHeader(
            config: CaptionsHost.Config,
            onClose: Function0<Unit>,
            parentComposer: `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`,
            flags: Int
        ) {
            val composer = parentComposer.RemoteActionCompatParcelizer(-1762819970)
            // dirty adds a bit for onClose only when the caller left bits 4 to 6 empty: 32 if the
            // composer check on onClose returns true, otherwise 16. With flags 8 from
            // captionsSheet, dirty becomes 40 or 24.
            val dirty = if ((flags and 0x70) == 0) {
                (if (composer.RemoteActionCompatParcelizer(onClose as Any)) 32 else 16) or flags
            } else {
                flags
            }
            // Skipping needs dirty and 0x51 to equal 0x10 and ParcelableVolumeInfo() to be true.
            // For example, dirty 24 gives 0x18 and 0x51 = 0x10, so the header may skip, while
            // dirty 40 gives 0 and it composes. A restarted call with flags 9 gives dirty 25 and a
            // masked value of 0x11, so bit 0 forces composition.
            if ((0x10 xor (dirty and 0x51)) == 0 && composer.ParcelableVolumeInfo()) {
                composer.PlaybackStateCompat()
            } else {
                // Colours and translations are read through the composer from LocalAppColors and
                // LocalTranslations, and the casts fail if those hold other types. Palette entry 0
                // colours the handle, the title and the close icon, and entry 2 colours the line
                // drawn at the end.
                val colors = composer.IconCompatParcelizer(LocalAppColors.get()) as AppColors
                val translations = composer.IconCompatParcelizer(LocalTranslations.get()) as Translations
                // columnModifier is the base modifier passed through
                // BorderKt$drawRectBorder$1.IconCompatParcelizer. The same call also seeds the box
                // modifier below.
                val columnModifier = `BorderKt$drawRectBorder$1`.IconCompatParcelizer(
                    `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$CustomActionResultReceiver` as `CoreTextFieldKt$CoreTextFieldRootBox$2`
                )
                composer.IconCompatParcelizer(-483455358)
                val arrangement = `Transition$totalDurationNanos$2`.AudioAttributesCompatParcelizer()
                val columnPolicy = `VectorConvertersKt$DpOffsetToVector$1`.IconCompatParcelizer(
                    arrangement,
                    `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.IconCompatParcelizer.`MediaBrowserCompat$MediaItem`(),
                    composer
                )
                composer.IconCompatParcelizer(-1323940314)
                val density = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.write()) as `SnapshotKt$emptyLambda$1`
                val layoutDirection = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.AudioAttributesImplBaseParcelizer()) as LayoutDirection
                val viewConfiguration = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.`MediaBrowserCompat$SearchResultReceiver`()) as `TabRowKt$ScrollableTabRow$2`
                val factory = `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer()
                val content = `ModalBottomSheetKt$ModalBottomSheetLayout$2`.AudioAttributesCompatParcelizer(columnModifier)
                if (composer.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$VerticalMinWidth$1`<*>) {
                    throw IllegalStateException("Invalid applier".toString())
                }
                composer.ResultReceiver()
                if (composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                    composer.AudioAttributesCompatParcelizer(factory)
                } else {
                    composer.ensureViewModelStore()
                }
                composer.write()
                `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, columnPolicy,
                    `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.read())
                `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, density,
                    `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer())
                `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, layoutDirection,
                    `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.write())
                `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, viewConfiguration,
                    `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.`MediaBrowserCompat$ItemReceiver`())
                composer.AudioAttributesCompatParcelizer()
                content.invoke(`LazyListItemPlacementAnimator$getAnimatedOffset$1`(composer), composer, 0)
                composer.IconCompatParcelizer(2058660585)
                composer.IconCompatParcelizer(-1163856341)
                // The handle below is built inside out. columnScope.write places the base modifier
                // with a value from
                // CoreTextField...MediaBrowserCompat$CustomActionResultReceiver(), then wrappers
                // take 8.0f, 4.0f and 80.0f in that order, each first passed through
                // SnapshotIdSet$iterator$1.write. Finally, palette colour 0 and the result of
                // MagnifierKt$magnifier$4$3.IconCompatParcelizer(50) are applied.
                val columnScope = `VectorConvertersKt$DpOffsetToVector$2`.IconCompatParcelizer as `VectorConvertersKt$DpToVector$2`
                // Drag handle
                `Transition$updateTarget$2`.read(
                    `CrossfadeKt$Crossfade$4$1$1$1`.read(
                        `BorderKt$drawRectBorder$1`.read(
                            `BorderKt$drawRectBorder$1`.AudioAttributesCompatParcelizer(
                                `BorderKt$drawContentWithoutBorder$1`.write(
                                    columnScope.write(
                                        `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$CustomActionResultReceiver` as `CoreTextFieldKt$CoreTextFieldRootBox$2`,
                                        `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.IconCompatParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`()
                                    ),
                                    `SnapshotIdSet$iterator$1`.write(8.0f)
                                ),
                                `SnapshotIdSet$iterator$1`.write(4.0f)
                            ),
                            `SnapshotIdSet$iterator$1`.write(80.0f)
                        ),
                        colors.palette.get(0).color,
                        `MagnifierKt$magnifier$4$3`.IconCompatParcelizer(50) as `SelectionMagnifierKt$rememberAnimatedMagnifierPosition$1`
                    ),
                    composer, 0
                )
                // boxModifier pads the base modifier with Dimens.padding(). The title and the
                // close button inside the box share that box.
                val boxModifier = `BorderKt$drawRectBorder$1`.AudioAttributesCompatParcelizer(
                    `BorderKt$drawRectBorder$1`.IconCompatParcelizer(
                        `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$CustomActionResultReceiver` as `CoreTextFieldKt$CoreTextFieldRootBox$2`
                    ),
                    Dimens.padding()
                )
                composer.IconCompatParcelizer(733328855)
                // The box policy is built with a value from
                // CoreTextField...MediaDescriptionCompat() and false, which is the same call
                // captionsSheet uses for its list box.
                val boxPolicy = `Transition$updateTarget$2`.IconCompatParcelizer(
                    `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.IconCompatParcelizer.MediaDescriptionCompat(),
                    false, composer
                )
                composer.IconCompatParcelizer(-1323940314)
                val boxDensity = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.write()) as `SnapshotKt$emptyLambda$1`
                val boxLayoutDirection = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.AudioAttributesImplBaseParcelizer()) as LayoutDirection
                val boxViewConfiguration = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.`MediaBrowserCompat$SearchResultReceiver`()) as `TabRowKt$ScrollableTabRow$2`
                val boxFactory = `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer()
                val boxContent = `ModalBottomSheetKt$ModalBottomSheetLayout$2`.AudioAttributesCompatParcelizer(boxModifier)
                if (composer.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$VerticalMinWidth$1`<*>) {
                    throw IllegalStateException("Invalid applier".toString())
                }
                composer.ResultReceiver()
                if (composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                    composer.AudioAttributesCompatParcelizer(boxFactory)
                } else {
                    composer.ensureViewModelStore()
                }
                composer.write()
                `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, boxPolicy,
                    `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.read())
                `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, boxDensity,
                    `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer())
                `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, boxLayoutDirection,
                    `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.write())
                `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, boxViewConfiguration,
                    `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.`MediaBrowserCompat$ItemReceiver`())
                composer.AudioAttributesCompatParcelizer()
                boxContent.invoke(`LazyListItemPlacementAnimator$getAnimatedOffset$1`(composer), composer, 0)
                composer.IconCompatParcelizer(2058660585)
                composer.IconCompatParcelizer(-2137368960)
                // boxScope is a fixed object. Its RemoteActionCompatParcelizer combines the base
                // modifier with a per-child value, one value for the title and a different one for
                // the close button.
                val boxScope = `TransitionKt$updateTransition$1`.read as `TransitionKt$createChildTransitionInternal$1`
                val titleModifier = boxScope.RemoteActionCompatParcelizer(
                    `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$CustomActionResultReceiver` as `CoreTextFieldKt$CoreTextFieldRootBox$2`,
                    `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.IconCompatParcelizer.AudioAttributesCompatParcelizer()
                )
                // The title text comes from translations.translate with the key "captions.title".
                // All other text parameters are left at 0L, null, 0 or false, and three trailing
                // ints follow the composer.
                `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$2`.write(translations.translate("captions.title"),
                    titleModifier, colors.palette.get(0).color, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, null, null, composer, 0, 64, 65528)
                // The close button receives onClose unchanged and false as its third argument, and
                // its content lambda is stored under key -819893213. The flag argument carries
                // onClose's dirty bits: (dirty shr 3) and 0xe maps 40 to 4 and 24 to 2, and then
                // 0x6000 is added.
                @Suppress("UNCHECKED_CAST")
                `TapGestureDetectorKt$awaitFirstDownOnPass$1`.IconCompatParcelizer(onClose,
                    boxScope.RemoteActionCompatParcelizer(
                        `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$CustomActionResultReceiver` as `CoreTextFieldKt$CoreTextFieldRootBox$2`,
                        `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.IconCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
                    ),
                    false, null,
                    `MediaBrowserCompat$CustomActionResultReceiver`.write(composer, -819893213,
                        { iconComposer: `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`, changed: Int ->
                            if (((changed and 0xb) xor 2) == 0 && iconComposer.ParcelableVolumeInfo()) {
                                // Reached only when changed and 0xb equals 2 and
                                // ParcelableVolumeInfo() is true; for example, changed 2 or 6
                                // allows skipping and changed 3 does not. Otherwise the icon draws
                                // R.drawable.close with the description "close" in palette colour
                                // 0.
                                iconComposer.PlaybackStateCompat()
                            } else {
                                `ScrollingLogic$onDragStopped$1`.AudioAttributesCompatParcelizer(
                                    `MediaBrowserCompat$CustomActionResultReceiver`.write(com.prirero.givdemo15.R.drawable.close, iconComposer),
                                    "close", null, colors.palette.get(0).color, iconComposer, 56, 4)
                            }
                        }) as Function2<`OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`, Int, Unit>,
                    composer, ((dirty shr 3) and 0xe) or 0x6000, 12)
                // This first run of five closes the box. The second run after the line closes the
                // column, and each run mirrors its opens in reverse.
                composer.AudioAttributesImplApi26Parcelizer()
                composer.AudioAttributesImplApi26Parcelizer()
                composer.`MediaBrowserCompat$ItemReceiver`()
                composer.AudioAttributesImplApi26Parcelizer()
                composer.AudioAttributesImplApi26Parcelizer()
                // The closing line uses palette entry 2, the value 0.5f passed through
                // SnapshotIdSet$iterator$1.write, 0.0f, and null for its first argument.
                `OverScrollConfigurationKt$LocalOverScrollConfiguration$1`.RemoteActionCompatParcelizer(null,
                    colors.palette.get(2).color, `SnapshotIdSet$iterator$1`.write(0.5f), 0.0f, composer,
                    384, 9)
                composer.AudioAttributesImplApi26Parcelizer()
                composer.AudioAttributesImplApi26Parcelizer()
                composer.`MediaBrowserCompat$ItemReceiver`()
                composer.AudioAttributesImplApi26Parcelizer()
                composer.AudioAttributesImplApi26Parcelizer()
            }
            // As in captionsSheet, the restart lambda repeats the call with flags or 1 and passes
            // config and onClose along unchanged.
            val scope = composer.`MediaBrowserCompat$CustomActionResultReceiver`()
            if (scope != null) {
                scope.read { nextComposer: `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`, _: Int ->
                    captionsHeader(config, onClose, nextComposer, flags or 1)
                }
            }
        }

        /** Option list: "disable captions" followed by one entry per caption track. */
        @JvmStatic
        fun captionsOptions(
            state: CaptionsState,
            tracks: List<CaptionTrack>,
            parentComposer: `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`,
            flags: Int
        ) {
            // Unlike the other functions, this one computes no dirty bits and has no skip test, so
            // it rebuilds its column and rows every time it runs.
            val composer = parentComposer.RemoteActionCompatParcelizer(1063584972)
            composer.IconCompatParcelizer(1157296644)
            // disableValue is kept across passes and keyed only on state. It is rebuilt when the
            // check on state returns true or when the stored value is the marker object.
            val stateChanged = composer.RemoteActionCompatParcelizer(state)
            var disableValue: Any? = composer.`MediaSessionCompat$QueueItem`()
            if (stateChanged || disableValue === `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.IconCompatParcelizer()) {
                // Disabling sets captionsEnabled to false first and then looks up
                // PlayerRepository. If getInstance() returns null, the IllegalStateException is
                // thrown inside the click handler after the state change, not during composition.
                disableValue = fun() {
                    state.captionsEnabled.RemoteActionCompatParcelizer(false)
                    val repository = PlayerRepository.getInstance()
                        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                    // Text overrides are removed by copying the current TrackSelectionParameters
                    // with buildUpon and clearing only that one type, so the player's other
                    // selection settings stay as they were.
                    val player: ExoPlayer = repository.playback.exoPlayer
                    // 3 is the text track type
                    player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                        .clearOverridesOfType(3).build())
                }
                composer.write(disableValue)
            }
            composer.AudioAttributesImplApi26Parcelizer()
            @Suppress("UNCHECKED_CAST")
            val disableCaptions = disableValue as Function0<Unit>
            composer.IconCompatParcelizer(1157296644)
            // A second stored slot, also keyed only on state, holds the track-selection function.
            // The two separate groups keep the two functions in their own slots.
            val stateChangedAgain = composer.RemoteActionCompatParcelizer(state)
            var selectValue: Any? = composer.`MediaSessionCompat$QueueItem`()
            if (stateChangedAgain || selectValue === `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.IconCompatParcelizer()) {
                // Selecting a track sets captionsEnabled to true before handing the track to
                // repository.playback.selectTextTrack. As with disabling, a missing repository
                // throws at click time, after the state change.
                selectValue = fun(track: CaptionTrack) {
                    state.captionsEnabled.RemoteActionCompatParcelizer(true)
                    val repository = PlayerRepository.getInstance()
                        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                    repository.playback.selectTextTrack(track)
                }
                composer.write(selectValue)
            }
            composer.AudioAttributesImplApi26Parcelizer()
            @Suppress("UNCHECKED_CAST")
            val selectTrack = selectValue as Function1<CaptionTrack, Unit>
            composer.IconCompatParcelizer(-483455358)
            // The options column uses the base modifier with nothing added.
            val columnModifier = `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$CustomActionResultReceiver` as `CoreTextFieldKt$CoreTextFieldRootBox$2`
            val arrangement = `Transition$totalDurationNanos$2`.AudioAttributesCompatParcelizer()
            val columnPolicy = `VectorConvertersKt$DpOffsetToVector$1`.IconCompatParcelizer(
                arrangement,
                `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.IconCompatParcelizer.`MediaBrowserCompat$MediaItem`(),
                composer
            )
            composer.IconCompatParcelizer(-1323940314)
            val density = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.write()) as `SnapshotKt$emptyLambda$1`
            val layoutDirection = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.AudioAttributesImplBaseParcelizer()) as LayoutDirection
            val viewConfiguration = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.`MediaBrowserCompat$SearchResultReceiver`()) as `TabRowKt$ScrollableTabRow$2`
            val factory = `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer()
            val content = `ModalBottomSheetKt$ModalBottomSheetLayout$2`.AudioAttributesCompatParcelizer(columnModifier)
            if (composer.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$VerticalMinWidth$1`<*>) {
                throw IllegalStateException("Invalid applier".toString())
            }
            composer.ResultReceiver()
            if (composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                composer.AudioAttributesCompatParcelizer(factory)
            } else {
                composer.ensureViewModelStore()
            }
            composer.write()
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, columnPolicy,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.read())
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, density,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer())
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, layoutDirection,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.write())
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, viewConfiguration,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.`MediaBrowserCompat$ItemReceiver`())
            composer.AudioAttributesCompatParcelizer()
            content.invoke(`LazyListItemPlacementAnimator$getAnimatedOffset$1`(composer), composer, 0)
            composer.IconCompatParcelizer(2058660585)
            composer.IconCompatParcelizer(-1163856341)
            // The label for the off row comes from translations with the key "captions.disable",
            // and the translations are read here rather than passed in.
            val disableLabel = (composer.IconCompatParcelizer(LocalTranslations.get()) as Translations)
                .translate("captions.disable")
            // captionsEnabled is read once for the off row, and each track row reads it again. The
            // off row is marked selected exactly when captions are off.
            val captionsEnabled = state.captionsEnabled.AudioAttributesCompatParcelizer() as Boolean
            composer.IconCompatParcelizer(1157296644)
            // onDisable is a third stored function, keyed on disableCaptions instead of state. It
            // only calls disableCaptions and, unlike the track rows, leaves menuVisible unchanged,
            // so the sheet stays open after captions are turned off.
            val disableChanged = composer.RemoteActionCompatParcelizer(disableCaptions as Any)
            var onDisable: Any? = composer.`MediaSessionCompat$QueueItem`()
            if (disableChanged || onDisable === `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.IconCompatParcelizer()) {
                onDisable = fun() {
                    disableCaptions.invoke()
                }
                composer.write(onDisable)
            }
            composer.AudioAttributesImplApi26Parcelizer()
            @Suppress("UNCHECKED_CAST")
            captionOption(disableLabel, !captionsEnabled, onDisable as Function0<Unit>, composer, 0)
            // Emits one row per track in list order, so an empty list shows only the off row. For
            // example, with captions on and tracks A (label "English", selected) and B (label
            // null, language "fr"), the off row is unselected, A shows the check mark and B is
            // labelled "fr". With captions off, no track row is selected, whatever track.selected
            // says.
            for (track in tracks) {
                // A track with neither a label nor a language gets an empty label.
                val label = track.label ?: track.language ?: ""
                captionOption(label, (state.captionsEnabled.AudioAttributesCompatParcelizer() as Boolean) && track.selected,
                    {
                        // Selects the track first and then sets menuVisible to false. The lambda
                        // around these two lines is built anew on each pass rather than stored
                        // through the composer.
                        selectTrack.invoke(track)
                        state.menuVisible.RemoteActionCompatParcelizer(false)
                    }, composer, 0)
            }
            // These five closing calls mirror the column's opens; the earlier groups around the
            // stored functions were each closed right after their value.
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            // The restart registration works as in the other functions and passes state and tracks
            // through unchanged.
            val scope = composer.`MediaBrowserCompat$CustomActionResultReceiver`()
            if (scope != null) {
                scope.read { nextComposer: `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`, _: Int ->
                    captionsOptions(state, tracks, nextComposer, flags or 1)
                }
            }
        }

        /** A single option row; the selected row shows a check mark and is disabled. */
        @JvmStatic
        fun captionOption(
            label: String,
            selected: Boolean,
            onClick: Function0<Unit>,
            parentComposer: `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`,
            flags: Int
        ) {
            // Three dirty slots are filled, one per argument, but only when the caller left that
            // slot empty. label goes in 0xe (4 if its check returns true, else 2), selected in
            // 0x70 (32 or 16, checked through a separate method) and onClick in 0x380 (256 or
            // 128). The callers here pass 0, so all three checks run.
            val composer = parentComposer.RemoteActionCompatParcelizer(-394518556)
            var dirty = if ((flags and 0xe) == 0) {
                (if (composer.RemoteActionCompatParcelizer(label)) 4 else 2) or flags
            } else {
                flags
            }
            if ((flags and 0x70) == 0) {
                dirty = dirty or (if (composer.AudioAttributesCompatParcelizer(selected)) 32 else 16)
            }
            if ((flags and 0x380) == 0) {
                dirty = dirty or (if (composer.RemoteActionCompatParcelizer(onClick as Any)) 256 else 128)
            }
            // Skipping needs dirty and 0x2db to equal 0x92. With flags 0 and all three checks
            // false, dirty is 2 or 16 or 128 = 146 = 0x92, so the row may skip. Any true check (4,
            // 32 or 256) makes the masked xor non-zero and forces composition, and bit 0 from a
            // restart does the same.
            if (((dirty and 0x2db) xor 0x92) == 0 && composer.ParcelableVolumeInfo()) {
                composer.PlaybackStateCompat()
            } else {
                val horizontal = `SnapshotIdSet$iterator$1`.write(0.0f)
                val vertical = `SnapshotIdSet$iterator$1`.write(0.0f)
                // All four positions of the padding object receive 0.0f, alternating horizontal
                // and vertical, followed by a zero byte.
                val padding = `BorderKt$border$2$1`(horizontal, vertical, horizontal,
                    vertical, 0.toByte()) as getJsonStringEncoder
                // background and disabledBackground come from two separate calls to the same
                // method. Both content colours are palette entry 0, read twice from LocalAppColors
                // through the composer.
                val background = `TextFieldScrollerPosition$Companion$Saver$2`.IconCompatParcelizer()
                val disabledBackground = `TextFieldScrollerPosition$Companion$Saver$2`.IconCompatParcelizer()
                // The button receives onClick and !selected, so the row that is already selected
                // cannot be clicked again, and its content lambda is stored under key -819890200.
                // The flag argument carries onClick's dirty bits: (256 shr 6) and 0xe is 4, 128
                // shr 6 is 2, and 0x36006000 is added.
                @Suppress("UNCHECKED_CAST")
                `DraggableKt$draggable$9$1`.IconCompatParcelizer(onClick, null, !selected, null, null, null, null,
                    `DraggableKt$draggable$6`.AudioAttributesCompatParcelizer(background,
                        (composer.IconCompatParcelizer(LocalAppColors.get()) as AppColors).palette
                            .get(0).color, disabledBackground,
                        (composer.IconCompatParcelizer(LocalAppColors.get()) as AppColors).palette
                            .get(0).color, composer, 0),
                    padding,
                    `MediaBrowserCompat$CustomActionResultReceiver`.write(composer, -819890200,
                        { rowScope: `CanvasKt$Canvas$1`, rowComposer: `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`, changed: Int ->
                            val rowFlags = if ((changed and 0xe) == 0) {
                                changed or (if (rowComposer.RemoteActionCompatParcelizer(rowScope)) 4 else 2)
                            } else {
                                changed
                            }
                            // rowFlags gets 4 or 2 from a check on rowScope when slot 0xe was
                            // empty. The content may skip only when rowFlags and 0x5b equals 0x12;
                            // for example, changed 0x10 with a false check gives 0x10 or 2 = 0x12.
                            if (((rowFlags and 0x5b) xor 0x12) == 0 && rowComposer.ParcelableVolumeInfo()) {
                                rowComposer.PlaybackStateCompat()
                            } else {
                                // The icon box is padded twice with Dimens.padding() and is
                                // emitted for every row, whether or not the icon appears inside
                                // it.
                                val iconBoxModifier = `BorderKt$drawRectBorder$1`.read(
                                    `BorderKt$drawRectBorder$1`.AudioAttributesCompatParcelizer(
                                        `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$CustomActionResultReceiver` as `CoreTextFieldKt$CoreTextFieldRootBox$2`,
                                        Dimens.padding()
                                    ),
                                    Dimens.padding()
                                )
                                val alignment = `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.IconCompatParcelizer.AudioAttributesCompatParcelizer()
                                rowComposer.IconCompatParcelizer(733328855)
                                val boxPolicy = `Transition$updateTarget$2`.IconCompatParcelizer(alignment,
                                    false, rowComposer)
                                rowComposer.IconCompatParcelizer(-1323940314)
                                val density = rowComposer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.write()) as `SnapshotKt$emptyLambda$1`
                                val layoutDirection = rowComposer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.AudioAttributesImplBaseParcelizer()) as LayoutDirection
                                val viewConfiguration = rowComposer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.`MediaBrowserCompat$SearchResultReceiver`()) as `TabRowKt$ScrollableTabRow$2`
                                val factory = `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer()
                                val boxContent = `ModalBottomSheetKt$ModalBottomSheetLayout$2`.AudioAttributesCompatParcelizer(iconBoxModifier)
                                if (rowComposer.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$VerticalMinWidth$1`<*>) {
                                    throw IllegalStateException("Invalid applier".toString())
                                }
                                rowComposer.ResultReceiver()
                                if (rowComposer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                                    rowComposer.AudioAttributesCompatParcelizer(factory)
                                } else {
                                    rowComposer.ensureViewModelStore()
                                }
                                rowComposer.write()
                                `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(rowComposer, boxPolicy,
                                    `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.read())
                                `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(rowComposer, density,
                                    `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer())
                                `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(rowComposer, layoutDirection,
                                    `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.write())
                                `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(rowComposer, viewConfiguration,
                                    `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.`MediaBrowserCompat$ItemReceiver`())
                                rowComposer.AudioAttributesCompatParcelizer()
                                boxContent.invoke(`LazyListItemPlacementAnimator$getAnimatedOffset$1`(rowComposer), rowComposer, 0)
                                rowComposer.IconCompatParcelizer(2058660585)
                                rowComposer.IconCompatParcelizer(-2137368960)
                                // The two branches use different group keys, 985223071 and
                                // 985223190, so the icon case and the empty case are kept apart.
                                // Each branch closes its own group before the shared closing run.
                                if (selected) {
                                    rowComposer.IconCompatParcelizer(985223071)
                                    // The check icon uses R.drawable.check with the description
                                    // "selected" and 0L as its colour argument, whereas the close
                                    // icon is given palette colour 0.
                                    `ScrollingLogic$onDragStopped$1`.AudioAttributesCompatParcelizer(
                                        `MediaBrowserCompat$CustomActionResultReceiver`.write(com.prirero.givdemo15.R.drawable.check, rowComposer),
                                        "selected", null, 0L, rowComposer, 56, 12)
                                    rowComposer.AudioAttributesImplApi26Parcelizer()
                                } else {
                                    rowComposer.IconCompatParcelizer(985223190)
                                    rowComposer.AudioAttributesImplApi26Parcelizer()
                                }
                                rowComposer.AudioAttributesImplApi26Parcelizer()
                                rowComposer.AudioAttributesImplApi26Parcelizer()
                                rowComposer.`MediaBrowserCompat$ItemReceiver`()
                                rowComposer.AudioAttributesImplApi26Parcelizer()
                                rowComposer.AudioAttributesImplApi26Parcelizer()
                                // rowScope.RemoteActionCompatParcelizer is given 1.0f and true,
                                // the same pair that captionsSheet passes to columnScope.read for
                                // its list.
                                val textModifier = rowScope.RemoteActionCompatParcelizer(
                                    `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$CustomActionResultReceiver` as `CoreTextFieldKt$CoreTextFieldRootBox$2`,
                                    1.0f, true)
                                // dirty and 0xe is 2 or 4, depending on the label check, so the
                                // text call receives the label's change bits.
                                `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$2`.write(label, textModifier, 0L, 0L, null, null, null,
                                    0L, null, null, 0L, 0, false, 0, null, null, rowComposer, dirty and 0xe, 64, 65532)
                            }
                        }) as Function3<`CanvasKt$Canvas$1`, `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`, Int, Unit>,
                    composer, ((dirty shr 6) and 0xe) or 0x36006000, 106)
            }
            // Registers the restart lambda, which repeats the call with the same label, selected
            // and onClick and with flags or 1.
            val scope = composer.`MediaBrowserCompat$CustomActionResultReceiver`()
            if (scope != null) {
                scope.read { nextComposer: `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`, _: Int ->
                    captionOption(label, selected, onClick, nextComposer, flags or 1)
                }
            }
        }
    }
}
