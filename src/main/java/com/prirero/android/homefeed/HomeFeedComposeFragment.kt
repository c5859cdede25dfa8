package com.prirero.android.homefeed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.LayoutDirection
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import compose.BackPressEffect
import compose.BackgroundModifiers
import compose.BasicShapes
import compose.ColorValue
import compose.ComposeHelpers
import compose.CompositionLocalKey
import compose.DerivedStates
import compose.Dimensions
import compose.FocusHandle
import compose.FocusModifiers
import compose.FocusTarget
import compose.HorizontalArrangements
import compose.IconViews
import compose.ImeActions
import compose.KeyboardCallbacks
import compose.KeyboardLocal
import compose.KeyboardSettings
import compose.LayoutObservers
import compose.ModifierMaterializer
import compose.PaddingModifiers
import compose.ReadableState
import compose.RoundedShapes
import compose.RowContentScope
import compose.RowLayout
import compose.RowScopeHolder
import compose.SolidBrush
import compose.TextAppearance
import compose.TextInputs
import compose.TextViews
import compose.Toolbars
import compose.UiBrush
import compose.UiComposer
import compose.UiLocals
import compose.UiShape
import compose.VisibilityAnimations
import compose.VisibilityTransitions
import kotlin.Lazy
import kotlin.Pair
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import o.AdGrid
import o.AdRow
import o.AppTheme
import o.EventHorizontal
import o.EventTickerRow
import o.FeedViewModel
import o.GetRetainInstanceUsageViolation
import o.HFEventItem
import o.HFEventTickerRow
import o.HFPushDummy
import o.HFRoundedAdsGrid
import o.HFRoundedAdsRow
import o.HFRoundedList
import o.HFRoundedListRow
import o.HomeFeedViewState
import o.ListItem
import o.LocalAppColors
import o.LocalNavTheme
import o._finishTokenWithEOF
import o._leading3
import o._outputUptoMillion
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
import o.`FileExtKt$lengthSafe$1`
import o.`FocusInteractionKt$collectIsFocusedAsState$1`
import o.`FocusableKt$focusable$2$1`
import o.`Fragment$InstantiationException`
import o.`Fragment$SavedState`
import o.`IntrinsicMeasureBlocks$HorizontalMaxHeight$1$2`
import o.`IntrinsicMeasureBlocks$VerticalMinWidth$1`
import o.`LazyListItemPlacementAnimator$getAnimatedOffset$1`
import o.`LazyListKt$LazyList$2`
import o.`LazyListMeasureKt$measureLazyList$3`
import o.`LongPressTextDragObserverKt$detectDragGesturesWithObserver$3`
import o.`MagnifierKt$magnifier$4$3`
import o.`MediaBrowserCompat$CustomActionResultReceiver`
import o.`ModalBottomSheetKt$ModalBottomSheetLayout$2`
import o.`ModalBottomSheetKt$Scrim$dismissModifier$1$1$1`
import o.`OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`
import o.ClassResolver
import o.`ScaffoldKt$Scaffold$child$1$1$1`
import o.`SelectionMagnifierKt$UnspecifiedSafeOffsetVectorConverter$2`
import o.`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`
import o.`SnapshotIdSet$iterator$1`
import o.`SnapshotKt$emptyLambda$1`
import o.`SnapshotStateList$addAll$1`
import o.`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPostFling$1`
import o.`SwipeableKt$swipeable$3`
import o.`TabRowKt$ScrollableTabRow$2`
import o.`TextFieldScrollerPosition$Companion$Saver$2`
import o.`ToggleableKt$triStateToggleable_O2vRcR0$$inlined$debugInspectorInfo$1`
import o.`Transition$totalDurationNanos$2`
import o.`Transition$updateTarget$2`
import o.formatFullName
import o.getAvatarUrl
import o.packageVersionFor
import o.setPrinter
import o.startPostponedEnterTransition
import o.unregisterForContextMenu
import org.joda.time.DateTime
import shared.BoxLayout
import shared.ClassTable
import shared.ComposeRuntime
import shared.CompositionLocals
import shared.ContentAlignment
import shared.ContentInsets
import shared.DecodeCursor
import shared.DpValues
import shared.Effects
import shared.FeedBlock
import shared.FeedListScope
import shared.GroupComposer
import shared.HomeFeedState
import shared.LayoutMaterializer
import shared.ListScrollStates
import shared.MutableValueState
import shared.NestedScrollModifiers
import shared.NodeApplier
import shared.NodeUpdater
import shared.NodeUpdates
import shared.Paddings
import shared.Repository
import shared.RepositoryEntry
import shared.ScreenDensity
import shared.ScrollConnection
import shared.ScrollRestoration
import shared.ScrollRestorationEffect
import shared.SizeModifiers
import shared.TextElement
import shared.TouchConfiguration
import shared.UiModifier
import shared.UiNode
import shared.ValueState
import shared.VerticalList

/**
 * Fragment for the home feed; CollapsingToolbar shows a title toolbar normally and a search row
 * while viewModel.isSearching is true.
 */
class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    private var cacheKeys: Pair<String, String> = "" to ""

    private val viewModelDelegate: Lazy<FeedViewModel> = viewModels<FeedViewModel> {
        FeedViewModel.Factory(this, arguments)
    }

    private val viewModel: FeedViewModel
        get() {
            // Rolling counter; an even sum takes the trapping branch.
            val i = counterC + 51
            counterD = i % 128
            val value = viewModelDelegate.value
            if (i % 2 == 0) {
                99 / 0
            }
            return value
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Rotates the keys: the old second key becomes first and a new timestamped key becomes
        // second, e.g. ("", "AVATAR_t1") then ("AVATAR_t1", "AVATAR_t2"), so each view creation
        // gets a fresh key.
        cacheKeys = cacheKeys.copy(cacheKeys.second, "AVATAR_" + DateTime.now())
        // Ties the composition to the fragment's view lifecycle rather than window detachment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val nav = ThemeHelper.get().themeConfig.getNav(navDoc)
            CompositionLocalProvider(
                LocalAppColors provides AppTheme.colors,
                LocalNavTheme provides nav,
            ) {
                Row {
                    avatarContent(navDoc, nav)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // load only once the event is known and reloading is not suppressed
        if (viewModel.eventHolder.event != null && !viewModel.skipReload.get()) {
            val loaderState = viewModel.loaderState.value

            val navDoc = viewModel.navDoc!! as BlocksListNavDoc
            val isSwipeToRefreshAvailable = navDoc.isPullToRefreshEnabled
            val parallaxPhotoUrl = navDoc.parallaxHeader?.imageUrl
            // The `!!` relies on the non-null event check above.
            val avatarUrl = "${viewModel.eventHolder.event!!.pid}-photo/photo".getAvatarUrl(AppTheme.baseUrl(), false)

            val sourceLoadAction = loaderState.copy(
                shouldEventuallyScrollToTop = true,
                isSwipeToRefreshAvailable = isSwipeToRefreshAvailable,
                coverUrl = parallaxPhotoUrl,
                avatarUrl = avatarUrl,
                authorName = formatFullName("${viewModel.eventHolder.event!!.userFirstName} ${viewModel.eventHolder.event!!.userLastName}"),
            )

            viewModel.loaderState.value = sourceLoadAction
            viewModel.sourceLoader = SourceLoader
                .forDataSource((viewModel.navDoc!! as BlocksListNavDoc).dataSource, (viewModel.navDoc!! as BlocksListNavDoc).id)

            // Clears the old items and disables load-more before the new load starts, so stale
            // rows don't show and paging can't start mid-reload.
            viewModel.loaderState.value = viewModel.loaderState.value.copy(
                items = null,
                recyclerLoadMoreListener = null,
                shouldEventuallyScrollToTop = true,
                canFetchMore = false,
            )

            // Stored so onStop and onDestroyView can cancel it.
            viewModel.job = viewModel.viewModelScope.launch {
                viewModel.loadData(false)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // keep loading across configuration changes
        if (activity?.isChangingConfigurations == false) {
            viewModel.job?.cancel()
            viewModel.job = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels even during configuration changes, unlike onStop.
        viewModel.job?.cancel()
        viewModel.job = null
    }

    fun HomeFeedContent(state: HomeFeedState, holder: BlocksListStateHolder, parentComposer: GroupComposer, changed: Int) {
        val composer = parentComposer.startRestartGroup(-2018476176)
        val toolbarHeight = DpValues.of(56.0f)
        val toolbarHeightPx = (composer.consume(CompositionLocals.density()) as ScreenDensity).toPx(toolbarHeight)
        composer.startReplaceableGroup(-492369756)
        var offsetValue = composer.rememberedValue()
        if (offsetValue === GroupComposer.empty()) {
            val step = branchCounter + 69
            branchState = step % 128
            val parity = step % 2
            offsetValue = ComposeRuntime.mutableStateOf(0.0f, null)
            composer.updateRememberedValue(offsetValue)
        }
        composer.endReplaceableGroup()
        val toolbarOffset = offsetValue as MutableValueState

        val ids = arrayOfNulls<String>(2)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val firstSeed = 128 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
        val first = arrayOfNulls<Any>(1)
        decode(null, byteArrayOf(), null, firstSeed, first)
        ids[0] = (first[0] as String).intern()
        val secondSeed = (KeyEvent.getMaxKeyCode() shr 16) + 127
        val second = arrayOfNulls<Any>(1)
        decode(null, byteArrayOf(), null, secondSeed, second)
        ids[1] = (second[0] as String).intern()

        // Only the listed nav docs get the collapsing toolbar scroll connection.
        val connection: ScrollConnection?
        if (!listOf(*ids).contains(navDoc.id)) {
            composer.startReplaceableGroup(-2018475433)
            composer.endReplaceableGroup()
            connection = null
        } else {
            val step = branchState + 85
            branchCounter = step % 128
            val parity = step % 2
            composer.startReplaceableGroup(-2018475530)
            val toolbarConnection = collapsingToolbarConnection(toolbarOffset, toolbarHeightPx, composer, 518)
            composer.endReplaceableGroup()
            connection = toolbarConnection as ScrollConnection
        }

        val listState = ListScrollStates.remember(composer)
        val filledModifier = SizeModifiers.fillMaxSize(UiModifier)
        var scrollModifier: UiModifier? = if (connection == null) {
            null
        } else {
            NestedScrollModifiers.nestedScroll(UiModifier, connection, null)
        }
        if (scrollModifier == null) {
            val step = branchState + 75
            branchCounter = step % 128
            val parity = step % 2
            scrollModifier = UiModifier
        }
        val boxModifier = filledModifier.then(scrollModifier)

        composer.startReplaceableGroup(733328855)
        val measurePolicy = BoxLayout.rememberMeasurePolicy(ContentAlignment.topStart(), false, composer)
        composer.startReplaceableGroup(-1323940314)
        val density = composer.consume(CompositionLocals.density()) as ScreenDensity
        val layoutDirection = composer.consume(CompositionLocals.layoutDirection()) as LayoutDirection
        val viewConfiguration = composer.consume(CompositionLocals.viewConfiguration()) as TouchConfiguration
        val nodeFactory = UiNode.nodeConstructor()
        val content = LayoutMaterializer.materializerOf(boxModifier)
        if (composer.applier() !is NodeApplier) {
            throw IllegalStateException("Invalid applier")
        }
        composer.startReusableNode()
        if (composer.inserting()) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        NodeUpdates.set(composer, measurePolicy, UiNode.setMeasurePolicy())
        NodeUpdates.set(composer, density, UiNode.setDensity())
        NodeUpdates.set(composer, layoutDirection, UiNode.setLayoutDirection())
        NodeUpdates.set(composer, viewConfiguration, UiNode.setViewConfiguration())
        composer.enableReusing()
        content(NodeUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-2137368960)

        val blocks = state.blocks ?: emptyList()
        composer.startReplaceableGroup(745316495)
        composer.startReplaceableGroup(-492369756)
        var visibleValue = composer.rememberedValue()
        if (visibleValue === GroupComposer.empty()) {
            val step = branchState + 81
            branchCounter = step % 128
            val parity = step % 2
            visibleValue = ComposeRuntime.mutableStateOf(null, null)
            composer.updateRememberedValue(visibleValue)
        }
        composer.endReplaceableGroup()
        val visibleKey = visibleValue as MutableValueState
        if (ScrollRestoration.isResetRequested()) {
            visibleKey.setValue(null)
        }

        // Blocks that hold at least one non-empty text element.
        val blocksWithText = ArrayList<FeedBlock>()
        for (block in blocks) {
            val elements = block.elements().iterator()
            while (true) {
                val found: Boolean
                if (!elements.hasNext()) {
                    found = false
                } else {
                    val step = branchState + 51
                    branchCounter = step % 128
                    var textElement: TextElement? = null
                    if (step % 2 != 0) {
                        val element = elements.next()
                        val isText = element is TextElement
                        val length = (null as Array<Any?>?)!!.size
                        if (isText) {
                            textElement = element as TextElement
                        }
                    } else {
                        val element = elements.next()
                        if (element is TextElement) {
                            textElement = element
                        }
                    }
                    if (textElement == null) {
                        val missStep = branchCounter + 65
                        branchState = missStep % 128
                        val missParity = missStep % 2
                    }
                    val text: String?
                    if (textElement == null) {
                        val nullStep = branchCounter + 5
                        branchState = nullStep % 128
                        if (nullStep % 2 == 0) {
                            (null as HomeFeedComposeFragment?)!!.baseHashCode()
                        }
                        text = null
                    } else {
                        text = textElement.text
                    }
                    if (text.isNullOrEmpty()) {
                        continue
                    }
                    found = true
                }
                if (found) {
                    blocksWithText.add(block)
                }
                break
            }
        }
        val blockKeys = ArrayList<Any?>(blocksWithText.size)
        val keyIterator = blocksWithText.iterator()
        while (keyIterator.hasNext()) {
            val step = branchState + 77
            branchCounter = step % 128
            val parity = step % 2
            blockKeys.add(keyIterator.next().blockKey())
        }
        Effects.launchedEffect(listState, blocks, ScrollRestorationEffect(listState, visibleKey, blockKeys, null), composer)
        composer.endReplaceableGroup()
        val visibleKeyState = visibleKey as ValueState<String>

        run checkRepository@{
            if (visibleKeyOf(visibleKeyState) == null) {
                val repository = Repository.getInstance()
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                val entry = repository.entry
                val step = branchState + 57
                branchCounter = step % 128
                if (step % 2 == 0) {
                    if (entry.retained) {
                        return@checkRepository
                    }
                } else {
                    val retained = entry.retained
                    val length = (null as Array<Any?>?)!!.size
                    if (retained) {
                        return@checkRepository
                    }
                }
                val repository2 = Repository.getInstance()
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                val step2 = branchState + 33
                branchCounter = step2 % 128
                val entry2: RepositoryEntry
                if (step2 % 2 != 0) {
                    entry2 = repository2.entry
                    (null as HomeFeedComposeFragment?)!!.baseHashCode()
                } else {
                    entry2 = repository2.entry
                }
                entry2.value = null
                entry2.persist()
            }
        }

        VerticalList.compose(
            null, listState,
            Paddings.create(0.0f, toolbarHeight, 0.0f, ContentInsets.bottomPadding(), 5),
            false, null, null, null, false,
            HomeFeedListContent(this, state, holder, visibleKeyState), composer, 384, 249
        )
        CollapsingToolbar(toolbarHeight, toolbarOffset, holder, viewModel, composer, 37430)
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateScope { nextComposer: GroupComposer, _: Int ->
                HomeFeedContent(state, holder, nextComposer, changed or 1)
            }
        }
    }

    private class HomeFeedListContent(
        private val fragment: HomeFeedComposeFragment,
        private val state: HomeFeedState,
        private val holder: BlocksListStateHolder,
        private val visibleKey: ValueState<String>
    ) : (FeedListScope) -> Unit {

        override fun invoke(scope: FeedListScope) {
            // Stored check values are reused while fresh; otherwise they are recomputed and stored.
            val cached: Array<Any?>? = run lookup@{
                try {
                    val classIndex = 94 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val stamp = (ClassTable.classAt(
                        classIndex,
                        (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 17,
                        Drawable.resolveOpacity(0, 0).toChar()
                    ) as Class<*>)
                        .getField(decodeName((-nameTable[40]).toByte().toInt(), (nameTable[37] - 1).toByte().toShort(), (-nameTable[29]).toByte()))
                        .getLong(null)
                    if (stamp == -1L) {
                        return@lookup null
                    }
                    val fraction1 = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val checkShift = if (fraction1 > 0.0f) 1 else if (fraction1 == 0.0f) 0 else -1
                    val checkClassName = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), checkShift, checkClassName)
                    val checkClass = Class.forName(checkClassName[0] as String)
                    val checkMethodName = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), Gravity.getAbsoluteGravity(0, 0), checkMethodName)
                    if (stamp + 1936L < (checkClass.getDeclaredMethod(checkMethodName[0] as String).invoke(null) as Long)) {
                        return@lookup null
                    }
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val storeClass = ClassTable.classAt(
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 94,
                    17 - Color.blue(0),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                ) as Class<*>
                val fieldStart = (nameTable[22] - 1).toByte()
                storeClass.getField(decodeName(fieldStart.toInt(), (fieldStart + 4).toByte().toShort(), 10)).get(null) as Array<Any?>
            }

            val counts: Array<Any?>
            if (cached != null) {
                counts = cached
            } else {
                val computed = try {
                    val args = arrayOf<Any?>(this)
                    val classStart = (classNameTable[5] + 1).toByte()
                    val className = arrayOfNulls<Any>(1)
                    decodeClassName(classStart, classStart.toShort(), classStart.toInt(), className)
                    val sourceClass = Class.forName(className[0] as String)
                    val methodStart = (-classNameTable[5]).toByte()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeClassName(methodStart, methodStart.toShort(), (methodStart - 1).toByte().toInt(), methodName)
                    sourceClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val fresh = try {
                    val args = arrayOf<Any?>(computed)
                    val classIndex = 94 - ExpandableListView.getPackedPositionType(0L)
                    val floatValue = TypedValue.complexToFloat(0)
                    val tableClass = ClassTable.classAt(
                        classIndex,
                        17 - (if (floatValue > 0.0f) 1 else if (floatValue == 0.0f) 0 else -1),
                        KeyEvent.keyCodeFromString("").toChar()
                    ) as Class<*>
                    val methodStart = (-nameTable[29]).toByte()
                    val methodShift = (nameTable[22] - 1).toByte()
                    tableClass.getMethod(decodeName(methodStart.toInt(), methodShift.toShort(), methodShift), Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val storeClass = ClassTable.classAt(
                    94 - (KeyEvent.getMaxKeyCode() shr 16),
                    17 - Color.alpha(0),
                    Gravity.getAbsoluteGravity(0, 0).toChar()
                ) as Class<*>
                val fieldStart = (nameTable[22] - 1).toByte()
                storeClass.getField(decodeName(fieldStart.toInt(), (fieldStart + 4).toByte().toShort(), 10)).set(null, fresh)
                val stampValue = try {
                    val className = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), ViewConfiguration.getLongPressTimeout() shr 16, className)
                    val sourceClass = Class.forName(className[0] as String)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), ViewConfiguration.getTouchSlop() shr 8, methodName)
                    sourceClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampClass = ClassTable.classAt(
                    94 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    17 - ExpandableListView.getPackedPositionGroup(0L),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                ) as Class<*>
                val table = nameTable
                stampClass.getField(decodeName((-table[40]).toByte().toInt(), (table[37] - 1).toByte().toShort(), (-table[29]).toByte()))
                    .set(null, stampValue)
                counts = fresh
            }

            val recorded = (counts[1] as IntArray)[0]
            val observed = (counts[0] as IntArray)[0]
            if (observed != recorded) {
                ArrayList<String?>().add(counts[2] as String?)
                Toast.makeText(null, observed + (null as Int?)!!, 1).show()
            }
            fragment.parallaxHeaderImage(scope, state)
            fragment.writeAPostBlock(scope, holder, state)
            val blocks = state.blocks
            if (blocks != null) {
                val owner = fragment
                val keyState = visibleKey
                val keySelector: ((FeedBlock) -> Any)? = BlockKeySelector
                val typeSelector = BlockTypeSelector
                scope.items(
                    blocks.size,
                    if (keySelector != null) IndexedBlockKey(keySelector, blocks) else null,
                    IndexedBlockType(typeSelector, blocks),
                    ComposeRuntime.composableLambda(-632812321, true, BlockItemContent(blocks, owner, keyState))
                )
            }
            if (state.loading) {
                fragment.loadingIndicator(scope)
            }
        }

        companion object {
            @JvmField
            val nameTable: ByteArray = byteArrayOf()

            @JvmField
            val nameSeed: Int = 104

            private var classNameTable: ByteArray = byteArrayOf()

            @JvmField
            val classNameSeed: Int = 85

            private var charKey: Long = -4419345863073188424L

            private fun decodeChars(chars: CharArray, shift: Int, out: Array<Any?>) {
                val cursor = DecodeCursor()
                val decoded = DecodeCursor.prepare(charKey xor 0x539bfe8e48a80448L, chars, shift)
                cursor.position = 4
                while (cursor.position < decoded.size) {
                    cursor.offset = cursor.position - 4
                    decoded[cursor.position] = ((decoded[cursor.position].code xor decoded[cursor.position % 4].code).toLong()
                            xor cursor.offset * (charKey xor 0x539bfe8e48a80448L)).toInt().toChar()
                    cursor.position++
                }
                out[0] = String(decoded, 4, decoded.size - 4)
            }

            private fun decodeName(count: Int, start: Short, position: Byte): String {
                var index = 36 - position * 3
                val table = nameTable
                val length = 31 - count
                var value = start + 73
                val result = ByteArray(length)
                var written: Int
                if (table == null) {
                    written = 0
                    value = value + length - 16
                } else {
                    written = 0
                }
                while (true) {
                    val next = written + 1
                    result[written] = value.toByte()
                    if (next == length) {
                        return java.lang.String(result, 0).toString()
                    }
                    index++
                    val delta = table[index]
                    written = next
                    value = value + delta - 16
                }
            }

            private fun decodeClassName(start: Byte, position: Short, count: Int, out: Array<Any?>) {
                var index = 18 - position * 15
                var value = 106 - start
                val table = classNameTable
                val length = count * 2 + 16
                val result = ByteArray(length)
                val last = length - 1
                var written: Int
                if (table == null) {
                    value = last + value + 2
                    written = 0
                } else {
                    written = 0
                }
                while (true) {
                    result[written] = value.toByte()
                    index++
                    val next = written + 1
                    if (written == last) {
                        out[0] = java.lang.String(result, 0).toString()
                        return
                    }
                    value = value + table[index] + 2
                    written = next
                }
            }
        }
    }

    // Remembers the collapsing toolbar connection in the composer's slot table.
    private fun collapsingToolbarConnection(
        collapsingToolbarState: `SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`<Float>,
        toolbarHeight: Float,
        composer: `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`,
        changed: Int,
    ): CollapsingToolbarConnection {
        val next = baseCounter + 5
        // The parity of next picks the branch. For example, baseCounter 0 gives next 5, which is
        // odd, so the first branch runs and api21Counter becomes 5.
        api21Counter = next % 128
        var remembered: Any?
        val empty: Any?
        if (next % 2 != 0) {
            composer.IconCompatParcelizer(48146966)
            composer.IconCompatParcelizer(-492369756)
            remembered = composer.`MediaSessionCompat$QueueItem`()
            empty = `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.IconCompatParcelizer()
        } else {
            composer.IconCompatParcelizer(48146966)
            composer.IconCompatParcelizer(-492369756)
            remembered = composer.`MediaSessionCompat$QueueItem`()
            empty = `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.IconCompatParcelizer()
            // Always throws NullPointerException on this branch.
            (null as HomeFeedComposeFragment?)!!.superHashCode()
        }
        // Builds the connection only when the slot holds the empty sentinel, so later
        // recompositions reuse the stored instance and ignore any new toolbarHeight.
        if (remembered === empty) {
            remembered = CollapsingToolbarConnection(collapsingToolbarState, toolbarHeight)
            composer.write(remembered)
        }
        composer.AudioAttributesImplApi26Parcelizer()
        // The cast assumes this slot only ever holds a CollapsingToolbarConnection; any other
        // stored value throws ClassCastException.
        val connection = remembered as CollapsingToolbarConnection
        composer.AudioAttributesImplApi26Parcelizer()
        api21Counter = (baseCounter + 117) % 128
        return connection
    }

    /**
     * Each call to this function opens and closes its own restart group.
     */
    private fun CollapsingToolbar(
        progress: Float,
        toolbarSize: ValueState<Float>,
        viewModel: BlocksListStateHolder,
        focusTarget: FocusTarget,
        parentComposer: UiComposer,
        changed: Int
    ) {
        // Both branches below must leave the group stack balanced so that endRestartGroup closes
        // exactly this group.
        val composer = parentComposer.startRestartGroup(1638321316)
        // The two branches use different replaceable group keys, so flipping isSearching swaps one
        // subtree for the other instead of reusing nodes between them.
        if (!viewModel.isSearching) {
            composer.startReplaceableGroup(1638324994)
            val themeHelper: ThemeHelper = this.themeHelper
            // Theme colors are ARGB ints; shifting left by 32 places them in the upper half of the
            // 64-bit color value.
            Toolbars.titleToolbar(
                title,
                ColorValue.box(
                    ColorValue.fromBits(
                        themeHelper.getColor(
                            themeHelper.styleColors.default.path("navigation_bar").path("background_color").asText(),
                            -1
                        ).toLong() shl 32
                    )
                ),
                ColorValue.box(ColorValue.fromBits(this.themeHelper.getForegroundColor().toLong() shl 32)),
                if (hasNavIcon) {
                    { NavHostFragment.findNavController(this).`MediaBrowserCompat$ItemReceiver`() }
                } else null,
                0.0f,
                null,
                composer,
                0,
                48
            )
            composer.endReplaceableGroup()
        } else {
            // Search mode: search icon, query field and placeholder laid out in a row
            composer.startReplaceableGroup(1638321544)
            val keyboard = KeyboardLocal.current(composer)
            val focusManager = composer.consume(UiLocals.localFocusManager() as CompositionLocalKey) as FocusHandle
            composer.startReplaceableGroup(-492369756)
            // The empty sentinel means nothing was remembered yet, so the focus state starts as
            // false once and then survives recompositions.
            var focusedState = composer.rememberedValue()
            if (focusedState === UiComposer.Companion.empty()) {
                val step = branchState + 39
                branchSeed = step % 128
                val parity = step % 2
                focusedState = ComposeHelpers.mutableStateOf(false, null)
                composer.updateRememberedValue(focusedState)
            }
            composer.endReplaceableGroup()
            val isFocused = focusedState as ValueState<Boolean>
            composer.startReplaceableGroup(1157296644)
            val focusChanged = composer.changed(isFocused)
            var elementsColorCalculation = composer.rememberedValue()
            // The color calculation is rebuilt only when the isFocused state object changes or
            // none is remembered yet.
            if (focusChanged || elementsColorCalculation === UiComposer.Companion.empty()) {
                elementsColorCalculation = `HomeFeedComposeFragment$CollapsingToolbar$elementsColor$2$1`(isFocused)
                composer.updateRememberedValue(elementsColorCalculation)
            }
            composer.endReplaceableGroup()
            // derivedStateOf lets readers of elementsColor recompose only when the computed color
            // changes, not on every read of isFocused.
            val elementsColor = DerivedStates.derivedStateOf(elementsColorCalculation as Function0<*>)
            // The back-press handler takes its enabled flag from the current focus value and its
            // action from focusManager.
            BackPressEffect.handle(
                `CollapsingToolbar_Kz89ssw$lambda_10`(isFocused),
                `HomeFeedComposeFragment$CollapsingToolbar$1`(focusManager),
                composer,
                0,
                0
            )
            val verticalAlignment = ContentAlignment.Companion.rowVerticalAlignment()
            val rowModifier = SizeModifiers.fillWidth(UiModifier.Empty as UiModifier)
            composer.startReplaceableGroup(1157296644)
            val sizeChanged = composer.changed(toolbarSize)
            var sizeListener = composer.rememberedValue()
            // The existing listener is kept only when toolbarSize is unchanged and a listener was
            // already remembered; otherwise a new one is created and stored.
            run {
                if (!sizeChanged) {
                    val step = branchSeed + 37
                    branchState = step % 128
                    val parity = step % 2
                    if (sizeListener !== UiComposer.Companion.empty()) {
                        return@run
                    }
                }
                sizeListener = `HomeFeedComposeFragment$CollapsingToolbar$2$1`(toolbarSize)
                composer.updateRememberedValue(sizeListener)
                val step = branchSeed + 105
                branchState = step % 128
                val parity = step % 2
            }
            composer.endReplaceableGroup()
            // progress is passed straight through as the row height, and the onSizeChanged
            // listener reports into toolbarSize.
            val measuredRowModifier = SizeModifiers.height(
                LayoutObservers.onSizeChanged(rowModifier, sizeListener as Function1<*, *>),
                progress
            )
            val themeHelper: ThemeHelper = this.themeHelper
            val paddedRowModifier = PaddingModifiers.padding(
                BackgroundModifiers.background(
                    measuredRowModifier,
                    ColorValue.fromBits(
                        themeHelper.getColor(
                            themeHelper.styleColors.default.path("navigation_bar").path("background_color").asText(),
                            -1
                        ).toLong() shl 32
                    ),
                    BasicShapes.rectangle()
                ),
                Dimensions.dp(16.0f),
                Dimensions.dp(8.0f)
            )
            // This background sits inside the padding, so the 0.4 alpha field (1.0 while focused)
            // never covers the toolbar color around it.
            val rowBackgroundModifier = BackgroundModifiers.background(
                paddedRowModifier,
                ColorValue.copyWithAlpha(
                    ColorValue.defaultColor(),
                    if (`CollapsingToolbar_Kz89ssw$lambda_10`(isFocused)) 1.0f else 0.4f
                ),
                RoundedShapes.of(Dimensions.dp(4.0f)) as UiShape
            )
            composer.startReplaceableGroup(693286680)
            val rowPolicy = RowLayout.rowMeasurePolicy(HorizontalArrangements.start(), verticalAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(UiLocals.localDensity() as CompositionLocalKey) as ScreenDensity
            val layoutDirection = composer.consume(UiLocals.localLayoutDirection() as CompositionLocalKey) as LayoutDirection
            val viewConfiguration = composer.consume(UiLocals.localViewConfiguration() as CompositionLocalKey) as TouchConfiguration
            val rowNodeFactory = UiNode.Companion.nodeFactory()
            val rowContent = ModifierMaterializer.materializerOf(rowBackgroundModifier)
            // Throws IllegalStateException with "Invalid applier" if the composer is not driving
            // UiNode trees.
            check(composer.applier is NodeApplier) { "Invalid applier" }
            composer.startReusableNode()
            // On first insertion a new node is created; on later passes the node already in the
            // slot table is reused.
            if (composer.inserting) {
                composer.createNode(rowNodeFactory)
            } else {
                composer.useNode()
            }
            // Node properties are set while reusing is disabled and re-enabled straight after,
            // before the modifier content runs.
            composer.disableReusing()
            NodeUpdates.set(composer, rowPolicy, UiNode.Companion.measurePolicySetter())
            NodeUpdates.set(composer, density, UiNode.Companion.densitySetter())
            NodeUpdates.set(composer, layoutDirection, UiNode.Companion.layoutDirectionSetter())
            NodeUpdates.set(composer, viewConfiguration, UiNode.Companion.viewConfigurationSetter())
            composer.enableReusing()
            // The materialized modifier chain is applied only after the measure policy and locals
            // are set on the node.
            rowContent.invoke(NodeUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)
            val rowScope = RowScopeHolder.instance as RowContentScope
            val iconModifier = PaddingModifiers.paddingDefault(
                UiModifier.Empty as UiModifier,
                Dimensions.dp(8.0f),
                0.0f,
                0.0f,
                0.0f,
                14
            )
            val iconTint = `CollapsingToolbar_Kz89ssw$lambda_13`(elementsColor)
            IconViews.icon(
                ComposeHelpers.painterResource(com.prirero.givdemo15.R.drawable.ic_search, composer),
                null,
                iconModifier,
                iconTint,
                composer,
                440,
                0
            )
            val boxAlignment = ContentAlignment.Companion.boxContentAlignment()
            val boxPaddedModifier = PaddingModifiers.padding(
                SizeModifiers.fillMaxWidth(UiModifier.Empty as UiModifier),
                Dimensions.dp(8.0f),
                Dimensions.dp(0.0f)
            )
            // The weight fill flag depends on parity: with branchSeed 0, weightStep is 37 (odd)
            // and fill is true; with branchSeed 1 it is 38 and fill is false.
            val weightStep = branchSeed + 37
            branchState = weightStep % 128
            val boxModifier = rowScope.weight(boxPaddedModifier, 1.0f, weightStep % 2 != 0)
            val nextStep = branchSeed + 7
            branchState = nextStep % 128
            val nextParity = nextStep % 2
            composer.startReplaceableGroup(733328855)
            val boxPolicy = BoxLayout.boxMeasurePolicy(boxAlignment, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val boxDensity = composer.consume(UiLocals.localDensity() as CompositionLocalKey) as ScreenDensity
            val boxLayoutDirection = composer.consume(UiLocals.localLayoutDirection() as CompositionLocalKey) as LayoutDirection
            val boxViewConfiguration = composer.consume(UiLocals.localViewConfiguration() as CompositionLocalKey) as TouchConfiguration
            val boxNodeFactory = UiNode.Companion.nodeFactory()
            val boxContent = ModifierMaterializer.materializerOf(boxModifier)
            check(composer.applier is NodeApplier) { "Invalid applier" }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(boxNodeFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            NodeUpdates.set(composer, boxPolicy, UiNode.Companion.measurePolicySetter())
            NodeUpdates.set(composer, boxDensity, UiNode.Companion.densitySetter())
            NodeUpdates.set(composer, boxLayoutDirection, UiNode.Companion.layoutDirectionSetter())
            NodeUpdates.set(composer, boxViewConfiguration, UiNode.Companion.viewConfigurationSetter())
            composer.enableReusing()
            boxContent.invoke(NodeUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-2137368960)
            val textStyle = TextAppearance.copy(
                composer.consume(TextViews.localTextStyle() as CompositionLocalKey) as TextAppearance,
                `CollapsingToolbar_Kz89ssw$lambda_13`(elementsColor), 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                null, null, null, null, 0L, null, 262142
            )
            // The text field is limited to a height between 0dp and 56dp.
            val textFieldModifier = SizeModifiers.heightIn(
                SizeModifiers.fillMaxWidth(UiModifier.Empty as UiModifier),
                Dimensions.dp(0.0f),
                Dimensions.dp(56.0f)
            )
            composer.startReplaceableGroup(1157296644)
            val focusStateChanged = composer.changed(isFocused)
            var focusListener = composer.rememberedValue()
            // The focus listener is rebuilt when the isFocused state object changes, so it always
            // writes to the current state.
            if (focusStateChanged || focusListener === UiComposer.Companion.empty()) {
                focusListener = `HomeFeedComposeFragment$CollapsingToolbar$3$1$1$1`(isFocused)
                composer.updateRememberedValue(focusListener)
            }
            composer.endReplaceableGroup()
            val focusedModifier = FocusModifiers.onFocusChanged(textFieldModifier, focusListener as Function1<*, *>)
            val query = (viewModel.searchQuery as ReadableState<*>).value as String
            val cursorColor = SolidBrush(`CollapsingToolbar_Kz89ssw$lambda_13`(elementsColor), 0.toByte())
            // The IME shows a search action; KeyboardCallbacks receives the handler that gets
            // keyboard, focusTarget and viewModel as its first argument.
            val keyboardOptions = KeyboardSettings.withImeAction(KeyboardSettings.defaults(), ImeActions.searchAction())
            val keyboardActions = KeyboardCallbacks(
                `HomeFeedComposeFragment$CollapsingToolbar$3$1$2`(keyboard, focusTarget, viewModel),
                null, null, null, null, null, 62
            )
            val onQueryChanged = `HomeFeedComposeFragment$CollapsingToolbar$3$1$3`(viewModel) as (String) -> Unit
            TextInputs.basicTextField(
                query, onQueryChanged, focusedModifier, false, false, textStyle, null, null, null, keyboardOptions,
                keyboardActions, true, 1, null, null, 0L, null, cursorColor as UiBrush, composer, 0, 432, 123352
            )
            // Placeholder while the query is empty and the field is not focused
            if (((viewModel.searchQuery as ReadableState<*>).value as String).length == 0
                && !`CollapsingToolbar_Kz89ssw$lambda_10`(isFocused)
            ) {
                composer.startReplaceableGroup(1868183928)
                TextViews.text(
                    "Search", null, `CollapsingToolbar_Kz89ssw$lambda_13`(elementsColor), 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, null, null, composer, 6, 64, 65530
                )
                composer.endReplaceableGroup()
            } else {
                // The empty group keeps the group structure at this position the same whether or
                // not the placeholder is shown.
                composer.startReplaceableGroup(1868184013)
                composer.endReplaceableGroup()
            }
            // These closes mirror the opens in reverse: the two content groups of the box, then
            // its node, then the box's two outer groups.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // The animated content is shown only while the query is non-empty and plays the enter
            // and exit transitions when that changes.
            VisibilityAnimations.animatedVisibility(
                rowScope,
                ((viewModel.searchQuery as ReadableState<*>).value as String).length > 0,
                null,
                VisibilityTransitions.enter(),
                VisibilityTransitions.exit(),
                null,
                ComposeHelpers.composableLambda(
                    composer,
                    -819900367,
                    `HomeFeedComposeFragment$CollapsingToolbar$3$2`(keyboard, focusTarget, viewModel, elementsColor)
                ) as Function3<*, *, *, *>,
                composer,
                1600518,
                18
            )
            // These close the row in reverse order of opening: its content groups, its node, its
            // outer groups, then the search-branch group.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
        // A null scope means nothing read here can trigger a restart, so no update lambda is
        // registered.
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            // Re-runs this function with a new composer on recomposition
            restartScope.updateScope { nextComposer: Any?, _: Any? ->
                CollapsingToolbar(progress, toolbarSize, viewModel, focusTarget, nextComposer as UiComposer, changed or 1)
            }
        }
    }

    /**
     * branchState is always set to (branchSeed + offset) % 128, so with non-negative inputs it
     * stays within 0..127.
     */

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

    /**
     * Adds a header item only when a header image URL is set.
     */
    private fun parallaxHeaderImage(scope: LazyListScope, viewState: HomeFeedViewState) {
        viewState.headerImageUrl?.let {
            scope.item {
                HomeFeedParallaxHeaderContent(imageUrl = it)
            }
        }
    }

    @Composable
    fun toComposable(item: ListItem, adEventId: String?) {
        // Keyed on the item key, so the paging check runs once when a row first composes, not on
        // every recomposition.
        LaunchedEffect(item.getKey()) {
            // If We've hit the buffer load the next page
            val listData = viewModel.viewState.value.listData
            val lastKey = listData?.lastOrNull()?.getKey()

            // Fires only when the last row in the list composes and a page token exists; a null
            // token means no further page.
            if (lastKey == item.getKey() && viewModel.pageToken != null) {
                // State is flipped before the request starts, clearing any earlier error and
                // marking a next-page load rather than a refresh.
                viewModel.viewState.value = viewModel.viewState.value.copy(
                    error = null,
                    isLoadingNextPage = true,
                    isRefreshing = false
                )
                (viewModel.navDoc!! as BlocksListNavDoc).dataSource?.params?.put("page", viewModel.pageToken)

                viewModel.navDocLoadingJob = viewModel.viewModelScope.launch {
                    viewModel.loadPage(true)
                }
            }
        }

        val onExecute = { vId: String, appScriptInfo: AppScriptInfo? ->
            viewModel.loadCommitment(item.getKey(), vId, appScriptInfo)
        }

        // HFPushDummy and unknown item types render nothing.
        when (item) {
            is HFRoundedList -> HFRoundedListRow.HomeFeedRoundedListComposeRow(item, onExecute)
            is HFRoundedAdsRow -> {
                val firstNavDocId = decryptString(
                    byteArrayOf(-118, -120, -120, -119, -124, -120, -121, -122, -123, -124, -125, -126, -127),
                    Color.red(0) + 127
                )
                val secondNavDocId = decryptString(
                    byteArrayOf(-118, -120, -120, -119, -124, -125, -126, -127),
                    127 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                )
                // The last argument is true only when the current nav doc id matches one of the
                // two decoded ids.
                AdRow.AdRowContent(
                    item,
                    onExecute,
                    adEventId,
                    listOf(firstNavDocId, secondNavDocId).contains(navDoc.id)
                )
            }
            is HFRoundedAdsGrid -> {
                val firstNavDocId = decryptString(
                    byteArrayOf(-118, -120, -120, -119, -124, -120, -121, -122, -123, -124, -125, -126, -127),
                    127 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                )
                val secondNavDocId = decryptString(
                    byteArrayOf(-118, -120, -120, -119, -124, -125, -126, -127),
                    TextUtils.indexOf("", '0') + 128
                )
                AdGrid.AdGridContent(
                    item,
                    onExecute,
                    adEventId,
                    listOf(firstNavDocId, secondNavDocId).contains(navDoc.id)
                )
            }
            is HFEventTickerRow -> EventTickerRow.HomeFeedEventTickerComposeRow(item, onExecute)
            is HFEventItem -> EventHorizontal.HomeFeedEventComposeRow(item, onExecute)
            // Nothing is rendered for this item
            HFPushDummy -> Unit
            else -> Unit
        }
    }

    /**
     * Reads the result from the single slot that write fills; the cast throws if anything but a
     * String lands there.
     */
    private fun decryptString(bytes: ByteArray, offset: Int): String {
        val out = arrayOfNulls<Any>(1)
        write(null, bytes, null, offset, out)
        return (out[0] as String).intern()
    }

    class BlocksListStateHolder(
        private val navDoc: BlocksListNavDoc,
        internal val swipeRefreshEnabled: Boolean,
        private val hasToolbar: Boolean,
        internal val hasSearch: Boolean,
        internal val writeAPostAction: AppScriptInfo?,
        private val navigationActions: List<NavigationBarAction>
    ) : Parcelable {
        internal val flag: `SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`? =
            `MediaBrowserCompat$CustomActionResultReceiver`.read("", null)
        constructor(navDoc: BlocksListNavDoc) : this(
            navDoc,
            navDoc.isPullToRefreshEnabled,
            navDoc.toolbar.isNotEmpty(),
            navDoc.isSearchable,
            navDoc.navigationBarActions.firstOrNull { it.path == "actions/compose-post" },
            navDoc.navigationBarActions ?: emptyList()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(navDoc)
            parcel.writeInt(if (swipeRefreshEnabled) 1 else 0)
            parcel.writeInt(if (hasToolbar) 1 else 0)
            parcel.writeInt(if (hasSearch) 1 else 0)
            parcel.writeSerializable(writeAPostAction)
            parcel.writeInt(navigationActions.size)
            navigationActions.forEach { parcel.writeSerializable(it) }
        }

        override fun describeContents() = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BlocksListStateHolder) return false

            if (navDoc != other.navDoc) return false
            if (swipeRefreshEnabled != other.swipeRefreshEnabled) return false
            if (hasToolbar != other.hasToolbar) return false
            if (hasSearch != other.hasSearch) return false
            if (writeAPostAction != other.writeAPostAction) return false
            if (navigationActions != other.navigationActions) return false

            return true
        }

        override fun hashCode(): Int {
            var result = navDoc.hashCode()
            result = 31 * result + (if (swipeRefreshEnabled) 1 else 0)
            result = 31 * result + (if (hasToolbar) 1 else 0)
            result = 31 * result + (if (hasSearch) 1 else 0)
            result = 31 * result + (writeAPostAction?.hashCode() ?: 0)
            result = 31 * result + navigationActions.hashCode()
            return result
        }

        override fun toString(): String {
            return "BlocksListStateHolder(navDoc=$navDoc, swipeRefreshEnabled=$swipeRefreshEnabled, hasToolbar=$hasToolbar, hasSearch=$hasSearch, writeAPostAction=$writeAPostAction, navigationActions=$navigationActions)"
        }

        companion object CREATOR : Parcelable.Creator<BlocksListStateHolder> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): BlocksListStateHolder {
                val navDoc = parcel.readSerializable() as BlocksListNavDoc
                val swipeRefreshEnabled = parcel.readInt() != 0
                val hasToolbar = parcel.readInt() != 0
                val hasSearch = parcel.readInt() != 0
                val writeAPostAction = parcel.readSerializable() as AppScriptInfo?
                val size = parcel.readInt()
                val navigationActions = ArrayList<Any?>(size)
                for (i in 0 until size) {
                    navigationActions.add(parcel.readSerializable())
                }
                return BlocksListStateHolder(
                    navDoc,
                    swipeRefreshEnabled,
                    hasToolbar,
                    hasSearch,
                    writeAPostAction,
                    navigationActions as List<NavigationBarAction>
                )
            }

            override fun newArray(size: Int): Array<BlocksListStateHolder?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        private var charBuffer: CharArray? = null
        private var counterB: Int = 1
        private var writeIndex: Int = 0
        private var flagA: Boolean = false
        val keyMask: Int = 0xED
        val constantBytes: ByteArray = ByteArray(0)
        private var flagB: Boolean = false
        private var counterA: Int = 0
        private var counterD: Int = 1
        private var counterC: Int = 0

        init {
            write()
            // Rolling counter; an even sum takes the trapping branch.
            val i = counterC + 39
            counterD = i % 128
            if (i % 2 == 0) {
                (null as Array<Any>?)!!.size
            }
        }

        private var switchFlag = false
        private var switchValue = 0

        @JvmField
        val decodeTable: ByteArray = byteArrayOf()

        var decodeOffset: Int by Delegates.notNull()
            private set

        @JvmField
        var branchCounter = 0

        @JvmField
        var branchState = 0

        internal var baseCounter: Int = 0

        internal var api21Counter: Int = 0

        private var writeCounter: Int = 0

        private var sharedFlag = false
        private var sharedValue = 0

        // Branch counters updated along the composition paths
        @JvmField
        internal var branchSeed = 0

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

        // Holds the string decoder state of the fragment and the parcelable state of its blocks list.
        private var useCharIndices: Boolean = false
        private var useByteIndices: Boolean = false
        private var keyChars: CharArray? = null
        private var key: Int = 0

        @JvmField
        val nameBytes: ByteArray = byteArrayOf()

        private var roundSeed = 0
        private var roundState = 0

        @JvmField
        internal var sharedCounter: Int = 0

        // Decodes a string from one of the index arrays through the key alphabet and stores it in out[0].
        @JvmStatic
        private fun decodeInto(
            encoded1: CharArray?,
            digits: ByteArray?,
            encoded2: IntArray?,
            base: Int,
            out: Array<Any?>
        ) {
            val state = `FileExtKt$lengthSafe$1`()
            var alphabet = keyChars
            if (alphabet != null) {
                roundState = (roundSeed+119) % 128;
                val length = alphabet.size
                val newKey = CharArray(length)
                roundState = (roundSeed+33) % 128;
                var i = 0
                while (i < length) {
                    val step = roundSeed + 115
                    roundState = step % 128
                    if (step % 2 != 0) {
                        val keyChar = alphabet[i]
                        val charValue = try {
                            val args = arrayOf<Any?>(keyChar.code)
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val classId = 869 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
                            val classKind = (KeyEvent.getMaxKeyCode() shr 16) + 3
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val decoderClass = ClassResolver.write(
                                classId,
                                classKind,
                                (9808 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)).toChar()
                            ) as Class<*>
                            val baseByte: Byte = -1
                            val offsetByte = (-baseByte).toByte()
                            decoderClass.getMethod(
                                decodeName(baseByte.toShort(), offsetByte.toShort(), (offsetByte - 1).toByte()),
                                Int::class.javaPrimitiveType
                            ).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        newKey[i] = charValue
                        i++
                        continue
                    }
                    val keyChar = alphabet[i]
                    val charValue = try {
                        val args = arrayOf<Any?>(keyChar.code)
                        val decoderClass = ClassResolver.write(
                            870 - TextUtils.getTrimmedLength(""),
                            3 - View.combineMeasuredStates(0, 0),
                            (9808 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()
                        ) as Class<*>
                        val baseByte: Byte = -1
                        val offsetByte = (-baseByte).toByte()
                        decoderClass.getMethod(
                            decodeName(baseByte.toShort(), offsetByte.toShort(), (offsetByte - 1).toByte()),
                            Int::class.javaPrimitiveType
                        ).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    newKey[i] = charValue
                    i *= 0
                }
                alphabet = newKey
            }
            val keyValue = key
            val baseByte: Byte
            val intValue: Int
            try {
                val args = arrayOf<Any?>(keyValue)
                val classId = 907 - (ViewConfiguration.getEdgeSlop() shr 16)
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val decoderClass = ClassResolver.write(
                    classId,
                    4 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                    (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar()
                ) as Class<*>
                baseByte = -1
                val offsetByte = (baseByte + 1).toByte()
                intValue = decoderClass.getMethod(
                    decodeName(baseByte.toShort(), offsetByte.toShort(), offsetByte),
                    Int::class.javaPrimitiveType
                ).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (useByteIndices) {
                state.read = digits!!.size
                val decoded = CharArray(state.read)
                state.write = 0
                while (state.write < state.read) {
                    decoded[state.write] = (alphabet!![digits[state.read - 1 - state.write] + base].code - intValue).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        val decoderClass = ClassResolver.write(
                            (ViewConfiguration.getEdgeSlop() shr 16) + 916,
                            18 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                        ) as Class<*>
                        val offsetByte = (baseByte + 4).toByte()
                        decoderClass.getMethod(
                            decodeName(baseByte.toShort(), offsetByte.toShort(), (offsetByte - 3).toByte()),
                            Any::class.java,
                            Any::class.java
                        ).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(decoded)
                return
            }
            if (useCharIndices) {
                state.read = encoded1!!.size
                val decoded = CharArray(state.read)
                state.write = 0
                while (state.write < state.read) {
                    val step = roundSeed + 5
                    roundState = step % 128
                    if (step % 2 == 0) {
                        decoded[state.write] = (alphabet!![encoded1[(state.read ushr 1) - state.write].code % base].code shl intValue).toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            val classId = 916 - (android.os.Process.myTid() shr 22)
                            val classKind = Drawable.resolveOpacity(0, 0) + 18
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val decoderClass = ClassResolver.write(
                                classId,
                                classKind,
                                ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar()
                            ) as Class<*>
                            val offsetByte = (baseByte + 4).toByte()
                            decoderClass.getMethod(
                                decodeName(baseByte.toShort(), offsetByte.toShort(), (offsetByte - 3).toByte()),
                                Any::class.java,
                                Any::class.java
                            ).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        continue
                    }
                    decoded[state.write] = (alphabet!![encoded1[state.read - 1 - state.write].code - base].code - intValue).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        val decoderClass = ClassResolver.write(
                            AndroidCharacter.getMirror('0').code + 868,
                            17 - TextUtils.indexOf("", '0'),
                            TextUtils.indexOf("", "", 0).toChar()
                        ) as Class<*>
                        val offsetByte = (baseByte + 4).toByte()
                        decoderClass.getMethod(
                            decodeName(baseByte.toShort(), offsetByte.toShort(), (offsetByte - 3).toByte()),
                            Any::class.java,
                            Any::class.java
                        ).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(decoded)
                return
            }
            state.read = encoded2!!.size
            val decoded = CharArray(state.read)
            state.write = 0
            while (state.write < state.read) {
                decoded[state.write] = (alphabet!![encoded2[state.read - 1 - state.write] - base].code - intValue).toChar()
                state.write = state.write + 1
            }
            out[0] = String(decoded)
        }

        // Builds a reflective method name from nameBytes, one byte per char.
        @JvmStatic
        private fun decodeName(start: Short, seed: Short, half: Byte): String {
            var index = start + 4
            val bytes: ByteArray? = nameBytes
            var value = seed + 107
            val length = 1 - half * 2
            val result = ByteArray(length)
            var position: Int
            if (bytes == null) {
                position = 0
                value = index + value
            } else {
                position = 0
            }
            while (true) {
                result[position] = value.toByte()
                if (++position == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                value = bytes!![index] + value
            }
        }

        @JvmStatic
        internal fun setupDecoder() {
            useByteIndices = true
            keyChars = CharArray(0)
            useCharIndices = true
            key = 697405029
        }
    }
}
