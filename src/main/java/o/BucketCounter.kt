/*
 * Keeps a running count, average, minimum and maximum of incoming values separately for each
 * registered StatsListener, and reports the updated stats to that listener on every value. onValue
 * stores the value as the latest one and folds it into every listener's bucket under the buckets
 * lock. addListener resets the listener's bucket and, when a value has already arrived, folds that
 * latest value in at once. The companion holds ScriptShortcutItem, which builds a shortcut's icon
 * and title through a composer and reports clicks through a callback.
 */
package o

import android.content.Context
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.AppScriptInfo

class BucketCounter : ValueTracker {

    /**
     * One Stats per listener. The map is also the lock object for every read and write of it, and
     * adding a listener again replaces its stats with Stats.empty().
     */
    private val buckets = mutableMapOf<StatsListener, Stats>()
    /**
     * NaN means no value has arrived yet. addListener skips the replay when it sees NaN, so a NaN
     * passed to onValue also suppresses the replay for later listeners.
     */
    private var lastValue = Double.NaN

    // Folds the value into the listener's count, average, min and max and reports the new stats.
    private fun record(listener: StatsListener, value: Double) = synchronized(buckets) {
        // A listener with no bucket starts from Stats.empty().
        val stats = buckets[listener] ?: Stats.empty()
        val newCount = stats.count + 1
        // Running mean built from the old count and average: count 2, average 5 and value 8 give
        // (2 * 5 + 8) / 3 = 6.
        val newAvg = (stats.count * stats.average + value) / newCount
        val newStats = Stats(newCount, Math.min(value, stats.min), Math.max(value, stats.max), newAvg).also {
            // The listener is called while the buckets lock is held and before the new stats are
            // stored, so during this callback the map still holds the previous stats.
            listener.onStats(it)
        }
        synchronized(buckets) {
            // Replacing the value of an existing key is not a structural change to the map, so
            // onValue's loop over keys keeps running. Adding or removing a key during that loop
            // would make it throw ConcurrentModificationException.
            buckets[listener] = newStats
        }
    }

    override fun onValue(value: Double) {
        // Written outside the lock, and addListener also reads it without the lock.
        lastValue = value
        synchronized(buckets) {
            // Every registered listener receives the value, in the map's insertion order. With no
            // listeners registered, only lastValue changes.
            for (it in buckets.keys) {
                record(it, value)
            }
        }
    }

    override fun addListener(listener: StatsListener) {
        // Copied once so that the NaN check and the replay use the same value even if onValue runs
        // in the meantime.
        val curValue = lastValue
        synchronized(buckets) {
            // Done before the replay so that record starts from a fresh empty bucket. A listener
            // that was already registered loses its earlier stats.
            buckets[listener] = Stats.empty()
        }
        if (!curValue.isNaN()) {
            record(listener, curValue)
        }
    }

    companion object {

        /**
         * Clickable column with the shortcut's icon (24 x 24) and title; a click passes the
         * shortcut's id and script to [onClick].
         */
        @JvmStatic
        fun ScriptShortcutItem(
            scope: `CanvasKt$Canvas$1`,
            shortcut: ScriptShortcut,
            onClick: (String, AppScriptInfo) -> Unit,
            parentComposer: `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`,
            changed: Int
        ) {
            // Every later call in this function goes through this composer, which is obtained from
            // parentComposer with a fixed key.
            val composer = parentComposer.RemoteActionCompatParcelizer(-318405223)
            val arrangement = `Transition$totalDurationNanos$2`.read()
            // The click lambda captures shortcut, so a click reports the id and script of the
            // shortcut this call was given.
            val modifier = scope.RemoteActionCompatParcelizer(
                `EnterExitTransitionKt$createModifier$$inlined$animateValue$1`.write(
                    `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$CustomActionResultReceiver`,
                    false, null, null, { onClick(shortcut.id, shortcut.script) }, 7
                ),
                1.0f, true
            )
            val alignment = `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.IconCompatParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`()
            composer.IconCompatParcelizer(-483455358)
            // The measure policy is built from the arrangement and alignment read just above.
            val measurePolicy = `VectorConvertersKt$DpOffsetToVector$1`.IconCompatParcelizer(arrangement, alignment, composer)
            composer.IconCompatParcelizer(-1323940314)
            // These three values are read from the composer through `SwipeableKt$swipeable$3`
            // accessors and cast. A value of another type throws ClassCastException.
            val density = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.write()) as `SnapshotKt$emptyLambda$1`
            val layoutDirection = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.AudioAttributesImplBaseParcelizer()) as LayoutDirection
            val viewConfiguration = composer.IconCompatParcelizer(`SwipeableKt$swipeable$3`.`MediaBrowserCompat$SearchResultReceiver`()) as `TabRowKt$ScrollableTabRow$2`
            val factory = `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer()
            val content = `ModalBottomSheetKt$ModalBottomSheetLayout$2`.AudioAttributesCompatParcelizer(modifier)
            // check throws IllegalStateException with the message "Invalid applier" when the
            // composer's `MediaBrowserCompat$MediaItem`() result is not an
            // `IntrinsicMeasureBlocks$VerticalMinWidth$1`.
            check(composer.`MediaBrowserCompat$MediaItem`() is `IntrinsicMeasureBlocks$VerticalMinWidth$1`) { "Invalid applier" }
            composer.ResultReceiver()
            // Only this branch passes factory to the composer; the other branch calls
            // ensureViewModelStore instead.
            if (composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                composer.AudioAttributesCompatParcelizer(factory)
            } else {
                composer.ensureViewModelStore()
            }
            composer.write()
            // Each of the four values gathered above is passed with its own accessor from
            // `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer, in the same order
            // they were read.
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, measurePolicy,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.read())
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, density,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer())
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, layoutDirection,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.write())
            `LazyListMeasureKt$measureLazyList$3`.RemoteActionCompatParcelizer(composer, viewConfiguration,
                `ScaffoldKt$Scaffold$child$1$1$1`.RemoteActionCompatParcelizer.`MediaBrowserCompat$ItemReceiver`())
            composer.AudioAttributesCompatParcelizer()
            // content was derived from modifier, so the click modifier built above takes effect
            // through this call.
            content.invoke(`LazyListItemPlacementAnimator$getAnimatedOffset$1`(composer), composer, 0)
            composer.IconCompatParcelizer(2058660585)
            composer.IconCompatParcelizer(-1163856341)

            // Icon
            val iconUrl = IconUrls.resolve(shortcut.icon, null, true, 2)
            composer.IconCompatParcelizer(604400049)
            val onExecute = `Fragment$InstantiationException`.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer_3
            val imageLoader = unregisterForContextMenu.IconCompatParcelizer(startPostponedEnterTransition.IconCompatParcelizer(), composer)
            composer.IconCompatParcelizer(604401818)
            // The Context is read from the composer, and the request builder below is created from
            // it.
            val context = composer.IconCompatParcelizer(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPostFling$1`.read()) as Context
            val requestBuilder = GetRetainInstanceUsageViolation.AudioAttributesCompatParcelizer(context)
            // The URL must be set before requestBuilder.IconCompatParcelizer() runs on the next
            // line, because the painter is built from that result.
            requestBuilder.write_3 = iconUrl
            val painter = `Fragment$SavedState`.read(requestBuilder.IconCompatParcelizer(), imageLoader, onExecute, composer)
            // These two calls follow the two numbered composer calls made around the image loader
            // setup.
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            `EnterExitTransitionKt$createModifier$alpha$2`.read(painter, null,
                `BorderKt$drawRectBorder$1`.AudioAttributesCompatParcelizer(
                    `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$CustomActionResultReceiver`,
                    `SnapshotIdSet$iterator$1`.write(24.0f), `SnapshotIdSet$iterator$1`.write(24.0f)
                ), null, null, 0.0f, null,
                composer, 432, 120)

            // Title
            val textAlign = `SaveableStateHolderKt$rememberSaveableStateHolder$1`.RemoteActionCompatParcelizer()
            val title = shortcut.title
            val titleModifier = `BorderKt$drawRectBorder$1`.IconCompatParcelizer(
                `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$CustomActionResultReceiver`)
            // 4286414978 fits in 32 bits, so the mask leaves it unchanged and the shift moves it
            // into the high word. The palette then resolves that value for
            // ContrastModeColor.Foreground2 with false.
            val color = (composer.IconCompatParcelizer(ContrastPalettes.localPalette()) as ContrastPalette)
                .resolve(`TextFieldScrollerPosition$Companion$Saver$2`.read((4286414978uL and 0xffffffffuL) shl 32),
                    ContrastModeColor.Foreground2, false)
            val fontWeight = `Latch$await$2$2`(600)
            // 12 in sp units
            val fontSize = `SnapshotStateList$addAll$1`.IconCompatParcelizer(0x100000000L
                    or (12.0f.toBits().toLong() and 0xffffffffL))
            // fontSize packs 1 into the high 32 bits and the raw bits of 12.0f, which are
            // 0x41400000, into the low 32 bits, giving 0x141400000.
            val style = `RippleAnimation$fadeIn$2$3`(color, fontSize, fontWeight, null, null, null, null, 0L, null,
                null, null, 0L, null, null, null, null, 0L, null, 262136)
            `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$2`.write(title, titleModifier, 0L, 0L, null, null, null, 0L, null,
                `SaveableStateHolderKt$rememberSaveableStateHolder$1`.IconCompatParcelizer(textAlign), 0L, 0, false, 0, null,
                style, composer, 1073741872, 64, 32252)
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            // When the composer returns an update scope, the scope is given a lambda that calls
            // this function again. The lambda passes the same scope, shortcut and callback, the
            // composer it is handed, and changed with bit 0 set. When the result is null, nothing
            // is registered.
            val updateScope = composer.`MediaBrowserCompat$CustomActionResultReceiver`()
            if (updateScope != null) {
                updateScope.read { nextComposer: Any?, _: Any? ->
                    ScriptShortcutItem(scope, shortcut, onClick,
                        nextComposer as `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`, changed or 1)
                }
            }
        }
    }

}
