/*
 * Renders one script item in a column whose layout node is built by hand through a composer, then
 * adds an optional image and an optional title. invoke opens a keyed group, builds the modifier
 * chain, reads density, layout direction and view configuration, creates or updates the node and
 * its four properties, and only then emits the children. Every integer-keyed IconCompatParcelizer
 * call is closed by a later no-argument AudioAttributesImplApi26Parcelizer call. Each null and
 * non-null branch therefore opens one net group, which keeps the nesting balanced.
 */
package o

import android.content.Context
import androidx.compose.ui.unit.LayoutDirection
import com.datadog.android.log.model.LogEvent
import com.prirero.android.models.AppScriptInfo

public class ScriptInfoRenderer : findReferenceChild {

    override fun read(logEvents: onDialogClosed<LogEvent>, events: onDialogClosed<Any>) {
    }

    override fun IconCompatParcelizer() {
    }

    public companion object {
        /**
         * Shows the script item as a column with an optional image and title;
         * clicking it reports the item's id and script info when a script is attached.
         */
        @JvmStatic
        public operator fun invoke(
            item: ScriptItem,
            onClick: (String, AppScriptInfo) -> Unit,
            parentComposer: `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`,
            changed: Int
        ) {
            // Opens the restart group for this call; the
            // MediaBrowserCompat$CustomActionResultReceiver call near the end closes it and yields
            // the scope used to run invoke again.
            val composer = parentComposer.RemoteActionCompatParcelizer(-374588029)
            val paddedModifier = `BorderKt$drawContentWithoutBorder$1`.write(
                `BorderKt$drawRectBorder$1`.IconCompatParcelizer(`CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$CustomActionResultReceiver`),
                `SnapshotIdSet$iterator$1`.write(16.0f)
            )
            val scriptInfo = item.scriptInfo
            // Click handling exists only when the item has script info; the lambda captures the
            // non-null local, so onClick always receives a non-null AppScriptInfo along with the
            // item id.
            val clickModifier = if (scriptInfo == null) {
                null
            } else {
                `EnterExitTransitionKt$createModifier$$inlined$animateValue$1`.write(
                    `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$CustomActionResultReceiver`,
                    false,
                    null,
                    null,
                    { onClick(item.id, scriptInfo) },
                    7
                )
            }
            // Without a click modifier, the base modifier value that was passed to the padding
            // call is appended in its place, so the chain never receives null.
            val modifier = paddedModifier.RemoteActionCompatParcelizer(
                clickModifier ?: `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$CustomActionResultReceiver`
            )
            `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.RemoteActionCompatParcelizer
            val horizontalAlignment = `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.IconCompatParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`()
            composer.IconCompatParcelizer(-483455358)
            `Transition$totalDurationNanos$2`.write
            val measurePolicy = `VectorConvertersKt$DpOffsetToVector$1`.IconCompatParcelizer(
                `Transition$totalDurationNanos$2`.AudioAttributesCompatParcelizer(),
                horizontalAlignment,
                composer
            )
            composer.IconCompatParcelizer(-1323940314)
            // These three values are read from the composer and cast; a provider of another type
            // would throw ClassCastException here.
            val density = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.write()) as `SnapshotKt$emptyLambda$1`
            val layoutDirection = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.AudioAttributesImplBaseParcelizer()) as LayoutDirection
            val viewConfiguration = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.`MediaBrowserCompat$SearchResultReceiver`()) as `TabRowKt$ScrollableTabRow$2`
            `ScaffoldKt$Scaffold$child$1$1$1`.write_3
            val nodeFactory: Function0<`ScaffoldKt$Scaffold$child$1$1$1`> =
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer()
            val content = `ModalBottomSheetKt$ModalBottomSheetLayout$2`.AudioAttributesCompatParcelizer(modifier)
            // Throws IllegalStateException with "Invalid applier" when the composer's applier is
            // not of the expected type, before any node is started.
            check(composer.`MediaBrowserCompat$MediaItem`() is `IntrinsicMeasureBlocks$VerticalMinWidth$1`) { "Invalid applier" }
            composer.ResultReceiver()
            // When this flag is true, a new node is made from nodeFactory; otherwise
            // ensureViewModelStore is called instead of creating one.
            if (composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                composer.AudioAttributesCompatParcelizer(nodeFactory)
            } else {
                composer.ensureViewModelStore()
            }
            composer.write()
            `ScaffoldKt$Scaffold$child$1$1$1`.write_3
            // The four updates push measurePolicy, density, layoutDirection and viewConfiguration
            // onto the node, each through its own setter from the node companion.
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(
                composer,
                measurePolicy,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.read()
            )
            `ScaffoldKt$Scaffold$child$1$1$1`.write_3
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(
                composer,
                density,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
            )
            `ScaffoldKt$Scaffold$child$1$1$1`.write_3
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(
                composer,
                layoutDirection,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.write()
            )
            `ScaffoldKt$Scaffold$child$1$1$1`.write_3
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(
                composer,
                viewConfiguration,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
            )
            composer.AudioAttributesCompatParcelizer()
            // Content runs only after the node and its four properties are set; it receives a
            // wrapper over the composer and 0 as its change flags.
            content.invoke(`LazyListItemPlacementAnimator$getAnimatedOffset$1`<`ScaffoldKt$Scaffold$child$1$1$1`>(composer), composer, 0)
            composer.IconCompatParcelizer(2058660585)
            composer.IconCompatParcelizer(-1163856341)
            `VectorConvertersKt$DpOffsetToVector$2`.IconCompatParcelizer
            val imageUrl = item.imageUrl
            if (imageUrl == null) {
                composer.IconCompatParcelizer(1228704458)
            } else {
                composer.IconCompatParcelizer(-653101033)
                // Only this resolved value feeds the image request, while the unresolved imageUrl
                // string is still passed as the second argument of the image call below.
                val resolvedUrl = getKnownPropertyNames.read(imageUrl, null, false, 6)
                composer.IconCompatParcelizer(604400049)
                val scale = `Fragment$InstantiationException`.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer_3
                val imageLoader = unregisterForContextMenu.IconCompatParcelizer(
                    startPostponedEnterTransition.IconCompatParcelizer(),
                    composer
                )
                composer.IconCompatParcelizer(604401818)
                val context = composer.IconCompatParcelizer(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPostFling$1`.read()) as Context
                val requestBuilder = GetRetainInstanceUsageViolation.AudioAttributesCompatParcelizer(context)
                // The request's data is set to the resolved URL before build, so the painter loads
                // that resolved address.
                requestBuilder.write_3 = resolvedUrl
                val painter = `Fragment$SavedState`.read(requestBuilder.IconCompatParcelizer(), imageLoader, scale, composer)
                composer.AudioAttributesImplApi26Parcelizer()
                composer.AudioAttributesImplApi26Parcelizer()
                // The size value comes from the base modifier and 120.0f through the same
                // converter that produced 16.0f above; 384 and 120 are passed on unchanged.
                `EnterExitTransitionKt$createModifier$alpha$2`.read(
                    painter,
                    imageUrl,
                    `BorderKt$drawRectBorder$1`.AudioAttributesCompatParcelizer(
                        `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$CustomActionResultReceiver`,
                        `SnapshotIdSet$iterator$1`.write(120.0f)
                    ),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    384,
                    120
                )
            }
            composer.AudioAttributesImplApi26Parcelizer()
            val title = item.title
            if (title == null) {
                // A null title still opens its own group, so the group count matches the non-null
                // branch.
                composer.IconCompatParcelizer(1228712270)
            } else {
                composer.IconCompatParcelizer(-653100781)
                `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$2`.write(
                    title, null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, null, null, composer, 0, 64, 65534
                )
            }
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            // A null scope means nothing is registered; otherwise the lambda runs invoke again
            // with the same item and onClick and forces the low bit of changed, so 0 becomes 1 and
            // 6 becomes 7.
            val scope = composer.`MediaBrowserCompat$CustomActionResultReceiver`()
            if (scope != null) {
                scope.read { nextComposer, _ ->
                    invoke(item, onClick, nextComposer as `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`, changed or 1)
                }
            }
        }
    }
}
