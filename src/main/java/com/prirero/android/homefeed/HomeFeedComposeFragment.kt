/*
 * Shows a block-based feed screen in Jetpack Compose, hosted in a ComposeView whose composition
 * follows the fragment view's lifecycle. onStart fills the view model's ListState with cover,
 * avatar and author data, selects a SourceLoader and launches the first page load. toComposable
 * launches the next page when the last loaded block is composed, and onStop and onDestroyView
 * cancel the stored job. HomeFeedContent and HomeFeedListContent turn that state and a parcelable
 * BlocksListStateHolder into a lazy list under a toolbar that shows either a title or a search
 * field. Companion counters stepped modulo 128 are shared by the composables, and a companion
 * decoder yields the nav doc ids that enable the collapsing toolbar and flag the ad rows.
 */
package com.prirero.android.homefeed

import android.graphics.Color as AndroidColor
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
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.UserAvatar
import coil.compose.rememberImagePainter
import coil.transform.CircleCropTransformation
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlin.Lazy
import kotlin.Pair
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import mapping.BlockItem as ListItem
import mapping.BlockItem as FeedBlock
import mapping.BodyElement as TextElement
import o.AdGrid
import o.AdRow
import o.AppServices
import o.AppTheme
import o.BlocksListViewModel as FeedViewModel
import o.ClassResolver
import o.DecodeState
import o.EventHorizontal
import o.EventTickerRow
import o.entryElements
import o.HFEventItem
import o.HFEventTickerRow
import o.HFPushDummy
import o.HFRoundedAdsGrid
import o.HFRoundedAdsRow
import o.HFRoundedList
import o.HFRoundedListRow
import o.ListState as HomeFeedState
import o.ListState as HomeFeedViewState
import o.LocalAppColors
import o.LocalNavTheme
import app.FeedComment
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.getBlock
import mapping.CommentBlockItem
import mapping.TopicBlockItem
import o.FeedPostCard
import o.NoFeedAction
import o.toFeedComment
import o.toFeedPost
import o.formatFullName
import o.getAvatarUrl
import org.joda.time.DateTime

/**
 * NavFrg is typed with BlocksListNavDoc, so the inherited navDoc is read as that type in
 * onCreateView, HomeFeedContent and the ad rows of toComposable, while onStart separately casts
 * viewModel.navDoc to it.
 */
class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    /**
     * Avatar image cache keys as placeholder key to memory key. Both start as the empty pair, and
     * every onCreateView shifts the second into the first and makes a new second. Example: after
     * two views the pair is "AVATAR_<t1>" to "AVATAR_<t2>".
     */
    private var cacheKeys: Pair<String, String> = "" to ""

    /**
     * Created lazily on the first read of viewModel, through a factory that receives this fragment
     * and its arguments bundle. The viewModels delegate scopes the instance to the fragment, so it
     * outlives view recreation and configuration changes.
     */
    private val viewModelDelegate: Lazy<FeedViewModel> = viewModels<FeedViewModel> {
        FeedViewModel.Factory(this, arguments)
    }

    /**
     * All other code reaches the view model through this getter. Besides returning the delegate's
     * instance, each read steps counterD from counterC modulo 128.
     */
    internal val viewModel: FeedViewModel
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
        // The key rotation in practice: the write-a-post avatar asks Coil for the image cached
        // under the previous view's key as its placeholder, and loads under a key no earlier view
        // used, since the current time differs between calls.
        cacheKeys = cacheKeys.copy(cacheKeys.second, "AVATAR_" + DateTime.now())
        // Ties the composition to the fragment view's lifecycle. It is disposed when the view is
        // destroyed rather than when the ComposeView is detached, and a view recreated from the
        // back stack composes again from scratch.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // The nav JSON for this nav doc is resolved from the theme config and handed down
            // through LocalNavTheme. LocalAppColors carries the app colour set read by
            // writeAPostBlock and the feed cards.
            val nav = ThemeHelper.get().themeConfig.getNav(navDoc)
            CompositionLocalProvider(
                LocalAppColors provides AppTheme.colors,
                LocalNavTheme provides nav,
            ) {
                // avatarContent is declared on RowScope, so it needs this Row as its receiver. The
                // Row holds only the Scaffold.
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
            // The state is copied from its current value, so fields not named below, such as
            // blocks from an earlier load, survive this first write and are cleared only by the
            // second write.
            val loaderState = viewModel.state.value

            // The double bang and the cast make a missing navDoc, or one of another type, fail
            // with an exception here, before any state is written.
            val navDoc = viewModel.navDoc!! as BlocksListNavDoc
            val isSwipeToRefreshAvailable = navDoc.isPullToRefreshEnabled
            val parallaxPhotoUrl = navDoc.parallaxHeader?.imageUrl
            // The avatar address is built from the event's pid plus a "-photo/photo" suffix
            // against the theme's base URL. The author name joins the event user's first and last
            // name with a space. event is non-null here because of the check above.
            val avatarUrl = "${viewModel.eventHolder.event!!.pid}-photo/photo".getAvatarUrl(AppTheme.baseUrl(), false)

            val sourceLoadAction = loaderState.copy(
                shouldEventuallyScrollToTop = true,
                isSwipeToRefreshAvailable = isSwipeToRefreshAvailable,
                coverUrl = parallaxPhotoUrl,
                avatarUrl = avatarUrl,
                authorName = formatFullName("${viewModel.eventHolder.event!!.userFirstName} ${viewModel.eventHolder.event!!.userLastName}"),
            )

            viewModel.state.value = sourceLoadAction
            // The loader is picked from the nav doc's data source and id. It is set before the
            // launch below, so the first loadPage runs with this loader in place.
            viewModel.sourceLoader = SourceLoader
                .forDataSource((viewModel.navDoc!! as BlocksListNavDoc).dataSource, (viewModel.navDoc!! as BlocksListNavDoc).id)

            // The second write clears the blocks and the load-more listener and sets canFetchMore
            // to false, so the list stays empty until the new first page arrives. Cover, avatar
            // and author fields from the first write are kept.
            viewModel.state.value = viewModel.state.value.copy(
                blocks = null,
                recyclerLoadMoreListener = null,
                shouldEventuallyScrollToTop = true,
                canFetchMore = false,
            )

            // The job is kept on the view model so onStop and onDestroyView can cancel it. This
            // first load passes false to loadPage, while toComposable passes true when the last
            // block appears.
            viewModel.job = viewModel.viewModelScope.launch {
                viewModel.loadPage(false)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // keep loading across configuration changes
        if (activity?.isChangingConfigurations == false) {
            // If the fragment has no activity, the comparison with false fails and nothing is
            // cancelled here. onDestroyView still cancels once the view goes.
            viewModel.job?.cancel()
            viewModel.job = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels unconditionally, also during a configuration change, because the view is torn
        // down then as well. The next onStart may launch a fresh load if its checks pass.
        viewModel.job?.cancel()
        viewModel.job = null
    }

    @Composable
    fun HomeFeedContent(state: HomeFeedState, holder: BlocksListStateHolder) {
        // The toolbar is 56dp tall. The pixel value feeds the nested scroll connection, while the
        // dp value sizes the toolbar row and the list's top padding.
        val toolbarHeight = 56.0f.dp
        val toolbarHeightPx = with(LocalDensity.current) { toolbarHeight.toPx() }
        // Offset of the collapsing toolbar in pixels, starting at 0. remember keeps it across
        // recompositions, and the same state object goes to the scroll connection and to
        // CollapsingToolbar.
        val toolbarOffset = remember {
            val step = branchCounter + 69
            branchState = step % 128
            val parity = step % 2
            mutableStateOf(0.0f)
        }

        // Two nav doc ids are decoded from byte arrays by decodeInto, each with a seed derived
        // from platform calls. Interning lets equal ids share one string instance.
        val ids = arrayOfNulls<String>(2)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val firstSeed = 128 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
        val first = arrayOfNulls<Any>(1)
        decodeInto(null, byteArrayOf(), null, firstSeed, first)
        ids[0] = (first[0] as String).intern()
        val secondSeed = (KeyEvent.getMaxKeyCode() shr 16) + 127
        val second = arrayOfNulls<Any>(1)
        decodeInto(null, byteArrayOf(), null, secondSeed, second)
        ids[1] = (second[0] as String).intern()

        // Only the listed nav docs get the collapsing toolbar scroll connection.
        val connection: NestedScrollConnection?
        if (!listOf(*ids).contains(navDoc.id)) {
            connection = null
        } else {
            val step = branchState + 85
            branchCounter = step % 128
            val parity = step % 2
            // A connection exists only on this path. It receives toolbarOffset and the toolbar
            // height in pixels, and the same offset state is later read by CollapsingToolbar.
            val toolbarConnection = collapsingToolbarConnection(toolbarOffset, toolbarHeightPx)
            connection = toolbarConnection
        }

        val listState = rememberLazyListState()
        val filledModifier = Modifier.fillMaxSize()
        // Without a connection the box modifier becomes fillMaxSize followed by a plain Modifier,
        // which then() leaves unchanged. Nested scroll events from the list then reach no toolbar
        // handler.
        var scrollModifier: Modifier? = if (connection == null) {
            null
        } else {
            Modifier.nestedScroll(connection)
        }
        if (scrollModifier == null) {
            val step = branchState + 75
            branchCounter = step % 128
            val parity = step % 2
            scrollModifier = Modifier
        }
        val boxModifier = filledModifier.then(scrollModifier)

        // The list and the toolbar share this box. The toolbar is emitted after the list, so it
        // draws above it, and the list's 56dp top padding keeps the first item visible below it.
        Box(boxModifier, contentAlignment = Alignment.TopStart) {
        // A null block list is treated as empty, so the text scan and the key list below are empty
        // too.
        val blocks = state.blocks ?: emptyList()
        // Starts null and survives recomposition. It is cleared whenever ScrollRestoration reports
        // a reset request, so restoration starts over.
        val visibleKey = remember {
            val step = branchState + 81
            branchCounter = step % 128
            val parity = step % 2
            mutableStateOf<String?>(null)
        }
        if (ScrollRestoration.isResetRequested()) {
            visibleKey.value = null
        }

        // Blocks that hold at least one non-empty text element.
        val blocksWithText = ArrayList<FeedBlock>()
        // For each block, elements are scanned until one is a TextElement with a non-empty
        // message. The continue moves to the next element; the break ends the scan once a match is
        // found or the elements run out. Example: [image, text "", text "Hi"] skips the image and
        // the empty text, then "Hi" adds the block once. A block with only images is left out.
        for (block in blocks) {
            val elements = block.entryElements().iterator()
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
                            (null as HomeFeedComposeFragment?)!!.hashCode()
                        }
                        text = null
                    } else {
                        text = textElement.message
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
        // Keys of the text blocks in list order, with capacity preset to their count. They go to
        // ScrollRestorationEffect together with the list state and visibleKey.
        val blockKeys = ArrayList<Any?>(blocksWithText.size)
        val keyIterator = blocksWithText.iterator()
        while (keyIterator.hasNext()) {
            val step = branchState + 77
            branchCounter = step % 128
            val parity = step % 2
            blockKeys.add(keyIterator.next().key())
        }
        // The effect restarts whenever listState or the blocks list changes, so a new page or a
        // refresh reruns it with fresh keys. blockKeys itself is not a key of the effect.
        LaunchedEffect(listState, blocks) { ScrollRestorationEffect(listState, visibleKey, blockKeys).invoke() }
        val visibleKeyState: State<String?> = visibleKey

        run checkRepository@{
            // This runs only while no top block key is known. A retained repository entry is left
            // alone; otherwise its value is cleared and persisted. The repository must be set up
            // beforehand, or a null getInstance raises the IllegalStateException.
            if (itemState(visibleKeyState) == null) {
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
                    (null as HomeFeedComposeFragment?)!!.hashCode()
                } else {
                    entry2 = repository2.entry
                }
                entry2.value = null
                entry2.persist()
            }
        }

        // Top padding equals the toolbar height, so the first item starts below the overlaid
        // toolbar. The bottom padding leaves 80dp below the last item.
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(top = toolbarHeight, bottom = 80.0f.dp),
        ) {
            // All list content comes from one HomeFeedListContent, built on each composition and
            // applied to this LazyListScope.
            HomeFeedListContent(this@HomeFeedComposeFragment, state, holder, visibleKeyState).invoke(this)
        }
        // CollapsingToolbar gets the dp height as its row height and toolbarOffset as its offset
        // state, plus the holder and the view model.
        CollapsingToolbar(toolbarHeight, toolbarOffset, holder, viewModel)
        }
    }

    /**
     * A function object over LazyListScope. It first runs a reflective check whose result is
     * cached in static fields, then adds, in order, the parallax header, the write-a-post card,
     * one item per block and a trailing loading row.
     */
    private class HomeFeedListContent(
        private val fragment: HomeFeedComposeFragment,
        private val state: HomeFeedState,
        private val holder: BlocksListStateHolder,
        private val visibleKey: State<String?>
    ) : (LazyListScope) -> Unit {

        override fun invoke(scope: LazyListScope) {
            // Stored check values are reused while fresh; otherwise they are recomputed and stored.
            val cached: Array<Any?>? = run lookup@{
                // The cached array is used only when a stored stamp exists (not -1) and the stamp
                // plus 1936 is at least the value returned by the second reflective call.
                // Otherwise null sends control to the rebuild below. Any exception here becomes a
                // RuntimeException without a cause.
                try {
                    val classIndex = 94 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val stamp = (ClassResolver.resolve(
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
                // The array is read from a static field whose name is decoded from nameTable with
                // the same arguments as the store in the rebuild path, so the read and the write
                // target one field.
                val storeClass = ClassResolver.resolve(
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 94,
                    17 - AndroidColor.blue(0),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                ) as Class<*>
                val fieldStart = (nameTable[22] - 1).toByte()
                storeClass.getField(decodeName(fieldStart.toInt(), (fieldStart + 4).toByte().toShort(), 10)).get(null) as Array<Any?>
            }

            val counts: Array<Any?>
            if (cached != null) {
                counts = cached
            } else {
                // Rebuild: a static method found by decoded class and method names is called with
                // this object and returns an Int, which a second static method turns into the
                // counts array. Failures rethrow their cause, so the invoked method's own
                // exception surfaces instead of InvocationTargetException.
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
                    val tableClass = ClassResolver.resolve(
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
                // The fresh array goes into the same field the lookup reads. A new stamp from
                // another reflective call goes into the stamp field, so a later invoke that passes
                // the freshness test reuses it.
                val storeClass = ClassResolver.resolve(
                    94 - (KeyEvent.getMaxKeyCode() shr 16),
                    17 - AndroidColor.alpha(0),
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
                val stampClass = ClassResolver.resolve(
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
            // Items are added in this order: the cover image first when coverUrl is set, then the
            // write-a-post card, the blocks and finally the loading row.
            fragment.parallaxHeaderImage(scope, state)
            with(fragment) { scope.writeAPostBlock(holder, state) }
            val blocks = state.blocks
            if (blocks != null) {
                val owner = fragment
                val keyState = visibleKey
                val keySelector: ((FeedBlock) -> Any?)? = BlockKeyLambda
                val typeSelector = BlockNullLambda
                // keySelector is never null here, so every block item gets a key through
                // BlockIndexMapper and a content type through BlockSizeIndexMapper. Stable keys
                // let the lazy list keep item state when pages are appended.
                scope.items(
                    blocks.size,
                    if (keySelector != null) BlockIndexMapper(keySelector, blocks) else null,
                    BlockSizeIndexMapper(typeSelector, blocks),
                ) { index -> BlockListItemContent(blocks, owner, keyState).invoke(this, index) }
            }
            // The loading row shows only while the next page loads. toComposable sets
            // isLoadingNextPage when it starts that load.
            if (state.isLoadingNextPage) {
                with(fragment) { scope.loadingIndicator() }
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

            /**
             * The first four chars of the prepared copy act as a repeating mask. Each later char
             * is XORed with the mask char at position % 4 and with its offset from 4 times the
             * derived key, and only the chars after the mask are kept. Example: at offset 0 only
             * the mask XOR applies, since 0 times the key is 0.
             */
            private fun decodeChars(chars: CharArray, shift: Int, out: Array<Any?>) {
                val cursor = DecodeState()
                val decoded = prepare(charKey xor 0x539bfe8e48a80448L, chars, shift)
                cursor.position = 4
                while (cursor.position < decoded.size) {
                    cursor.offset = cursor.position - 4
                    decoded[cursor.position] = ((decoded[cursor.position].code xor decoded[cursor.position % 4].code).toLong()
                            xor cursor.offset * (charKey xor 0x539bfe8e48a80448L)).toInt().toChar()
                    cursor.position++
                }
                out[0] = String(decoded, 4, decoded.size - 4)
            }

            // The working copy of the encoded chars; there is no table, so the key and shift
            // change nothing.
            private fun prepare(key: Long, chars: CharArray, shift: Int): CharArray = chars.copyOf()

            /**
             * Builds 31 - count bytes. The first is start + 73, and each next adds the next table
             * entry minus 16, reading from index 37 - position * 3 upward. Example: count 28 gives
             * a three-byte name. The hibyte-0 String constructor maps each byte to one char.
             */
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

            /**
             * Builds count * 2 + 16 bytes. The first is 106 - start, and each next adds the next
             * table entry plus 2, reading from index 19 - position * 15 upward. Example: count 0
             * gives sixteen bytes.
             */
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

    // Remembers the collapsing toolbar connection in the composition.
    @Composable
    private fun collapsingToolbarConnection(
        collapsingToolbarState: MutableState<Float>,
        toolbarHeight: Float,
    ): HomeFeedScrollConnection {
        val next = baseCounter + 5
        api21Counter = next % 128
        if (next % 2 != 0) {
        } else {
            // Always throws NullPointerException on this branch.
            (null as HomeFeedComposeFragment?)!!.hashCode()
        }
        // Builds the connection only on the first composition, so later recompositions reuse the
        // stored instance and ignore any new toolbarHeight.
        val connection = remember { HomeFeedScrollConnection(collapsingToolbarState, toolbarHeight) }
        api21Counter = (baseCounter + 117) % 128
        return connection
    }

    /**
     * Parameter roles: progress sets the toolbar row height and toolbarSize its offset state.
     * viewModel supplies hasSearch and the search query, and focusTarget is the feed view model
     * passed on to the search action and trailing content.
     */
    @Composable
    private fun CollapsingToolbar(
        progress: Dp,
        toolbarSize: MutableState<Float>,
        viewModel: BlocksListStateHolder,
        focusTarget: FeedViewModel,
    ) {
        // The two branches are separate groups, so flipping hasSearch swaps one subtree for the
        // other instead of reusing nodes between them.
        if (!viewModel.hasSearch) {
            // Plain mode shows a TopAppBar with the fragment's title, a back arrow only when
            // hasNavIcon is set, and no elevation. Colours are packed by shifting the ARGB int
            // into the top 32 bits, which Compose reads as an sRGB colour. Example: 0xFF112233
            // becomes 0xFF112233_00000000.
            val themeHelper: ThemeHelper = this.themeHelper
            TopAppBar(
                title = { Text(title) },
                navigationIcon = if (hasNavIcon) {
                    {
                        // Back navigates up through the NavController that hosts this fragment.
                        IconButton(onClick = { NavHostFragment.findNavController(this).navigateUp() }) {
                            Icon(Icons.Filled.ArrowBack, null)
                        }
                    }
                } else null,
                backgroundColor = Color(
                    themeHelper.getColor(
                        themeHelper.styleColors.default.path("navigation_bar").path("background_color").asText(),
                        -1
                    ).toULong() shl 32
                ),
                contentColor = Color(this.themeHelper.getForegroundColor().toULong() shl 32),
                elevation = 0.0f.dp,
            )
        } else {
            // Search mode: search icon, query field and placeholder laid out in a row
            val keyboard = LocalSoftwareKeyboardController.current
            // The focus manager lets the back handler drop focus from the query field.
            val focusManager = LocalFocusManager.current
            // The focus state starts as false once and then survives recompositions.
            val isFocused = remember {
                val step = branchState + 39
                branchSeed = step % 128
                val parity = step % 2
                mutableStateOf(false)
            }
            // The color calculation is rebuilt only when the isFocused state object changes.
            val elementsColorCalculation = remember(isFocused) { ElementsColorLambda(isFocused) }
            // The icon, text, placeholder and cursor all read this one derived colour through
            // elementsColor.
            val elementsColor = derivedStateOf(elementsColorCalculation)
            // isCollapsed only returns the flag it is given. Here that flag is the field's focus,
            // so BackPressEffect receives whether the field is focused, with clearing focus as its
            // action.
            BackPressEffect(isCollapsed(isFocused)) { focusManager.clearFocus() }
            val verticalAlignment = Alignment.CenterVertically
            val rowModifier = Modifier.fillMaxWidth()
            // The existing offset is kept only when toolbarSize is unchanged; otherwise a new one is
            // created and stored.
            val sizeListener = remember(toolbarSize) {
                val step = branchSeed + 37
                branchState = step % 128
                CollapsingToolbarHeightMapper(toolbarSize)
            }
            // progress is passed straight through as the row height, and the row follows the
            // collapsing offset in toolbarSize.
            val measuredRowModifier = rowModifier.offset(sizeListener).height(progress)
            val themeHelper: ThemeHelper = this.themeHelper
            // The row is first filled with the navigation bar colour and then inset by 16dp on the
            // sides and 8dp top and bottom, so the search pill below sits inside a coloured band.
            val paddedRowModifier = measuredRowModifier.background(
                Color(
                    themeHelper.getColor(
                        themeHelper.styleColors.default.path("navigation_bar").path("background_color").asText(),
                        -1
                    ).toULong() shl 32
                ),
                RectangleShape
            ).padding(16.0f.dp, 8.0f.dp)
            // The pill is white at full alpha while the field is focused and at 40% otherwise, so
            // it brightens on focus.
            val rowBackgroundModifier = paddedRowModifier.background(
                Color.White.copy(alpha = if (isCollapsed(isFocused)) 1.0f else 0.4f),
                RoundedCornerShape(4.0f.dp)
            )
            // The row holds the search icon, a weighted box with the text field and placeholder,
            // then the trailing content. The weighted box takes the width left between the icon
            // and that content.
            Row(rowBackgroundModifier, horizontalArrangement = Arrangement.Start, verticalAlignment = verticalAlignment) {
            val rowScope: RowScope = this
            val iconModifier = Modifier.padding(start = 8.0f.dp)
            val iconTint = elementsColor(elementsColor)
            Icon(
                painterResource(com.prirero.givdemo15.R.drawable.ic_search),
                null,
                iconModifier,
                iconTint,
            )
            val boxAlignment = Alignment.CenterStart
            val boxPaddedModifier = Modifier.fillMaxWidth().padding(8.0f.dp, 0.0f.dp)
            val weightStep = branchSeed + 37
            branchState = weightStep % 128
            val boxModifier = with(rowScope) { boxPaddedModifier.weight(1.0f, weightStep % 2 != 0) }
            val nextStep = branchSeed + 7
            branchState = nextStep % 128
            val nextParity = nextStep % 2
            Box(boxModifier, contentAlignment = boxAlignment) {
            val textStyle = LocalTextStyle.current.copy(color = elementsColor(elementsColor))
            val textFieldModifier = Modifier.fillMaxWidth().heightIn(0.0f.dp, 56.0f.dp)
            val focusListener = remember(isFocused) { CollapsingToolbarToggleObserver(isFocused) }
            val focusedModifier = textFieldModifier.onFocusChanged(focusListener)
            // The field shows the holder's searchQuery. That state is not parceled, so a holder
            // restored from saved state starts with an empty query.
            val query = viewModel.searchQuery.value
            val cursorColor = SolidColor(elementsColor(elementsColor))
            // The IME shows a search action; the keyboard action gets keyboard, focusTarget and
            // viewModel.
            val keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search)
            val keyboardActions = KeyboardActions(
                onSearch = CollapsingToolbarTextObserver(keyboard, focusTarget, viewModel)
            )
            // Typed text goes to a listener built from the holder. The field only shows what
            // searchQuery holds, so an edit appears once that state is written.
            val onQueryChanged = CollapsingToolbarReflectionLoader(viewModel)
            BasicTextField(
                value = query,
                onValueChange = onQueryChanged,
                modifier = focusedModifier,
                textStyle = textStyle,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                maxLines = 1,
                cursorBrush = cursorColor,
            )
            // Placeholder while the query is empty and the field is not focused
            if (viewModel.searchQuery.value.length == 0
                && !isCollapsed(isFocused)
            ) {
                Text("Search", color = elementsColor(elementsColor))
            }
            }
            // The trailing content fades in once the query has any character and fades out when it
            // is emptied. It receives the keyboard, the view model, the holder and the shared
            // colour.
            rowScope.AnimatedVisibility(
                viewModel.searchQuery.value.length > 0,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                CollapsingToolbarContent(keyboard, focusTarget, viewModel, elementsColor).invoke(this)
            }
            }
        }
    }


    // Adds a list item holding a centred progress indicator in the navigation bar colour.
    private fun LazyListScope.loadingIndicator() {
        // padding(0dp, 64dp) sets the horizontal then the vertical inset, so the spinner gets 64dp
        // above and below and is centred across the full width.
        val content: @Composable LazyItemScope.() -> Unit = {
            val fullWidth: Modifier = Modifier.fillMaxWidth()
            val heightLimit = 64.0f.dp
            val modifier: Modifier = fullWidth.padding(0.0f.dp, heightLimit)
            val alignment: Alignment = Alignment.Center
            Box(modifier, contentAlignment = alignment) {
                // The spinner takes the navigation bar background colour from the theme config's
                // default section, packed into a Compose colour the same way as the toolbar.
                val themeHelper: ThemeHelper = this@HomeFeedComposeFragment.themeHelper
                // The colour int is shifted into the upper 32 bits of the packed colour value.
                CircularProgressIndicator(
                    color = Color(
                        themeHelper.parseColor(
                            themeHelper.getThemeConfig().getDefault().path("navigation_bar").path("background_color").asText(), -1
                        ).toULong() shl 32
                    )
                )
            }
        }
        val next = guardState + 17
        guardCounter = next % 128
        val trapCode = if (next % 2 != 0) 79 else 90
        // The item has no key and no content type, so the lazy list tracks it only by its position
        // after the block items.
        item(null, null, content)
        // Fails with a division by zero when the counter parity is odd.
        if (trapCode != 90) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val trap = 44 / 0
        }
    }

    /**
     * scriptInfo is the state holder and navDoc the view state. The holder decides whether the
     * card exists, and the view state supplies avatarUrl and authorName.
     */
    private fun LazyListScope.writeAPostBlock(
        scriptInfo: BlocksListStateHolder,
        navDoc: HomeFeedState)
    {
        val i = parcelCounter + 105
        parcelCounterAlt = i % 128
        val parity = i % 2
        // When writeAPostAction is null, no item is added and only the counter step below runs.
        val mInfo: AppScriptInfo? = scriptInfo.writeAPostAction
        val evenFlag = 1
        if (mInfo != null) {
            // Modifier order matters here. The shadow and the click wrap the whole card including
            // its 8dp top padding, while the background is drawn only inside that padding, which
            // leaves an uncoloured but clickable 8dp strip above the row.
            val content: @Composable LazyItemScope.() -> Unit = {
                val verticalAlignment = Alignment.CenterVertically
                val cardModifier = Modifier
                    .shadow(
                        8.0f.dp,
                        RoundedCornerShape(8.0f.dp),
                        false,
                        Color.Black.copy(alpha = 0.15f),
                        Color.Black.copy(alpha = 0.15f)
                    )
                    .clickable { openWriteAPost(mInfo) }
                    .padding(top = 8.0f.dp)
                    .fillMaxWidth()
                val themeColors = LocalAppColors.current
                val rowModifier = cardModifier
                    .background(
                        themeColors.color(Color.White, ContrastModeColor.Background3, false),
                        RectangleShape
                    )
                    .padding(16.0f.dp, 12.0f.dp)

                Row(rowModifier, horizontalArrangement = Arrangement.Start, verticalAlignment = verticalAlignment) {
                    val rowScope: RowScope = this

                    // Avatar
                    val url = derivedStateOf { navDoc.avatarUrl }.value
                    // Coil shows the image cached under the previous view's key as a placeholder,
                    // stores this load under the current key, and crossfades it into a circle
                    // crop.
                    val painter = rememberImagePainter(url) {
                        placeholderMemoryCacheKey(cacheKeys.first)
                        memoryCacheKey(cacheKeys.second)
                        crossfade(true)
                        transformations(CircleCropTransformation())
                    }
                    // A null authorName gives an empty string here, so this argument is
                    // never null.
                    UserAvatar(40.0f.dp, painter, navDoc.authorName ?: "")

                    // Hint text
                    val hint = trHelper.get("feed.write_a_post")
                    // 14sp: the value packs 1 (sp) in the upper half and the raw bits of 14.0f in
                    // the lower half.
                    val fontSize = 14.0f.sp
                    val textColor = LocalAppColors.current.color(Color(0xFF7D8082), ContrastModeColor.Foreground2, false)
                    Text(
                        hint,
                        with(rowScope) { Modifier.weight(1.0f, true) }.padding(start = 8.0f.dp),
                        textColor,
                        fontSize,
                    )

                    // Post button
                    val buttonShape = RoundedCornerShape(4.0f.dp)
                    val helper: ThemeHelper = themeHelper
                    // Tapping the button runs the same script as tapping the card, through
                    // openWriteAPost.
                    Button(
                        onClick = { openWriteAPost(mInfo) },
                        shape = buttonShape,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color(
                                helper.parseColor(helper.themeDoc.default.path("navigation_bar").path("background_color").asText(), -1)
                                    .toULong() shl 32
                            )
                        ),
                    ) {
                        writeAPostButtonContent()
                    }
                }
            }
            // The content lambda is handed over as the third argument, after two nulls.
            this.item(null, null, content)
            return
        }
        // Counter bookkeeping; an odd value makes this path fail with an ArithmeticException
        val i3 = parcelCounterAlt + 97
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

    /** Runs the write-a-post app script (the card and its button). */
    private fun openWriteAPost(info: AppScriptInfo) {
        AppServices.appScriptsExecutor().executeAppScript(info)
    }

    /** The post button's label: the add icon in the theme's icon colour. */
    @Composable
    private fun RowScope.writeAPostButtonContent() {
        Icon(Icons.Filled.Add, null, tint = Color(themeHelper.iconColor()))
    }

    /** The screen: the feed list with its pull to refresh, and the write-a-post button. */
    @Composable
    private fun RowScope.avatarContent(navDoc: BlocksListNavDoc, nav: JsonNode) {
        // rememberSaveable stores the holder in the saved state Bundle as a Parcelable, so its
        // flags survive activity recreation. Its searchQuery is not parceled and starts empty
        // again.
        val holder = rememberSaveable { BlocksListStateHolder(navDoc) }
        // The holder is shared by the floating action button content and the body. The body also
        // gets the Scaffold's padding values.
        Scaffold(
            floatingActionButton = { HomeFeedStateContent(holder, this@HomeFeedComposeFragment) },
        ) { paddingValues ->
            HomeFeedListContent(paddingValues, this@HomeFeedComposeFragment, holder)
        }
    }

    private fun parallaxHeaderImage(scope: LazyListScope, viewState: HomeFeedViewState) {
        // No cover URL means no header item. onStart fills coverUrl from the nav doc's parallax
        // header image.
        viewState.coverUrl?.let {
            scope.item {
                HomeFeedParallaxHeaderContent(imageUrl = it)
            }
        }
    }

    @Composable
    fun toComposable(item: ListItem, adEventId: String?) {
        // The effect runs when an item with a new key enters composition, not on every
        // recomposition. If that item is the last loaded block and a page token exists, the next
        // page is requested. Example: with blocks a, b, c and a token, composing c starts a load;
        // once d is appended, d becomes the trigger.
        LaunchedEffect(item.key()) {
            // If We've hit the buffer load the next page
            val listData = viewModel.state.value.blocks
            val lastKey = listData?.lastOrNull()?.key()

            if (lastKey == item.key() && viewModel.pageToken != null) {
                // isLoadingNextPage makes HomeFeedListContent add the loading row at the end of
                // the list while the page loads.
                viewModel.state.value = viewModel.state.value.copy(
                    status = null,
                    isLoadingNextPage = true,
                    isRefreshing = false
                )
                ((viewModel.navDoc!! as BlocksListNavDoc).dataSource?.params as MutableMap<String, Any?>?)?.put("page", viewModel.pageToken)

                // Before this launch the page token is written into the data source's params under
                // "page"; a data source without params skips that write. The new job replaces the
                // stored one.
                viewModel.job = viewModel.viewModelScope.launch {
                    viewModel.loadPage(true)
                }
            }
        }

        // Every row reports actions through this callback. It passes the item's key as a string,
        // together with the action id and script, to loadScript.
        val onExecute = { vId: String, appScriptInfo: AppScriptInfo? ->
            viewModel.loadScript(item.key().toString(), vId, appScriptInfo)
        }

        // Each item type maps to its row. For feed topics and comments the last argument is true
        // only for the last block in the state's list, and actions that are the NoFeedAction
        // object are dropped.
        when (item) {
            is HFRoundedList -> HFRoundedListRow.HomeFeedRoundedListComposeRow(item, onExecute)
            is HFRoundedAdsRow -> {
                // Ad rows and grids get a flag telling whether this screen's nav doc id equals one
                // of two decoded ids. Both ids are decoded again each time the item composes.
                val firstNavDocId = decryptString(
                    byteArrayOf(-118, -120, -120, -119, -124, -120, -121, -122, -123, -124, -125, -126, -127),
                    AndroidColor.red(0) + 127
                )
                val secondNavDocId = decryptString(
                    byteArrayOf(-118, -120, -120, -119, -124, -125, -126, -127),
                    127 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                )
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
            // Feed topics and comments are drawn as their cards; an element without a script does nothing. The block at
            // the top of the list (BlockListItemContent hands its key on) is the selected one: its video plays.
            is TopicBlockItem -> FeedPostCard(
                item.toFeedPost(ThemeHelper.instance.blockTheme.getBlock(BlockType.FEED_TOPIC, LocalNavTheme.current, item.theme)),
                { type, info -> if (info !== NoFeedAction) onExecute(type, info) },
                adEventId,
                viewModel.state.value.blocks?.lastOrNull()?.key() == item.key()
            )
            is CommentBlockItem -> FeedComment(
                item.toFeedComment(),
                { type, info -> if (info !== NoFeedAction) onExecute(type, info) },
                adEventId,
                viewModel.state.value.blocks?.lastOrNull()?.key() == item.key()
            )
            // Nothing is rendered for this item
            HFPushDummy -> Unit
            else -> Unit
        }
    }

    /**
     * Passes the bytes as digits, with null char and int arrays, and returns the decoded string
     * interned.
     */
    private fun decryptString(bytes: ByteArray, offset: Int): String {
        val out = arrayOfNulls<Any>(1)
        decodeInto(null, bytes, null, offset, out)
        return (out[0] as String).intern()
    }

    /**
     * Screen flags taken from the nav doc, plus a mutable search query. It is Parcelable so
     * rememberSaveable can keep it, and equality covers only the six constructor values.
     */
    class BlocksListStateHolder(
        private val navDoc: BlocksListNavDoc,
        internal val swipeRefreshEnabled: Boolean,
        private val hasToolbar: Boolean,
        internal val hasSearch: Boolean,
        internal val writeAPostAction: AppScriptInfo?,
        private val navigationActions: List<NavigationBarAction>
    ) : Parcelable {
        /**
         * Compose state, so the text field, placeholder and trailing content recompose when it
         * changes. It is not parceled, compared or hashed.
         */
        internal val searchQuery: MutableState<String> =
            mutableStateOf("")
        /**
         * Derives the flags from the nav doc. A toolbar counts when its list is non-empty, and
         * writeAPostAction is the first navigation action whose path is "actions/compose-post", or
         * null if there is none. Example: actions [share, compose-post] give the second one.
         */
        constructor(navDoc: BlocksListNavDoc) : this(
            navDoc,
            navDoc.isPullToRefreshEnabled,
            navDoc.toolbar.isNotEmpty(),
            navDoc.isSearchable,
            navDoc.navigationBarActions.firstOrNull { it.path == "actions/compose-post" },
            navDoc.navigationBarActions ?: emptyList()
        ) {
        }

        /**
         * Writes the fields in a fixed order that createFromParcel reads back the same way: nav
         * doc, three flags as 0 or 1, the action, then a count followed by that many actions.
         * Example: two actions write 2 and then two serializables. A null action is written and
         * read back as null.
         */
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

        /**
         * Combines the same six values equals compares, each step multiplying by 31, so equal
         * holders hash alike. searchQuery is left out of both.
         */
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

        /**
         * Parcelable needs a static CREATOR field; naming the companion CREATOR provides it.
         */
        companion object CREATOR : Parcelable.Creator<BlocksListStateHolder> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): BlocksListStateHolder {
                val navDoc = parcel.readSerializable() as BlocksListNavDoc
                val swipeRefreshEnabled = parcel.readInt() != 0
                val hasToolbar = parcel.readInt() != 0
                val hasSearch = parcel.readInt() != 0
                val writeAPostAction = parcel.readSerializable() as AppScriptInfo?
                val size = parcel.readInt()
                // Actions are read into an untyped list and cast unchecked, so an element of
                // another type fails only where it is used as a NavigationBarAction.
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

    /**
     * Static state shared by every instance: counters stepped along the composition paths and
     * decoder state read by decodeInto.
     */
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
            setupDecoder()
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

        /**
         * Reading decodeOffset before anything assigns it throws IllegalStateException, as with
         * every Delegates.notNull property.
         */
        var decodeOffset: Int by Delegates.notNull()
            private set

        /**
         * branchCounter and branchState are written as the other value plus a constant, modulo
         * 128, along the composables. This keeps both in 0..127, and their parity picks between
         * branches.
         */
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
        internal var guardState = 1

        /**
         * Returns the state's value. Callers pass the search field's focus state, so true means
         * focused. It also steps guardState and guardCounter modulo 128.
         */
        @JvmStatic
        internal fun isCollapsed(state: State<Boolean>): Boolean {
            val next = guardCounter + 79
            guardState = next % 128
            val value: Boolean
            if (next % 2 != 0) {
                value = state.value
            } else {
                value = state.value
                // Fails with a NullPointerException when the counter parity is even.
                (null as Array<Any>?)!!.size
            }
            val after = guardState + 69
            guardCounter = after % 128
            return value
        }

        // Writes the search field's focus into its state.
        @JvmStatic
        internal fun setToggleState(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        // The colour of the search row's icon, text and cursor.
        @JvmStatic
        internal fun elementsColor(state: State<Color>): Color = state.value

        // The key of the block at the top of the list, or null before one is known.
        @JvmStatic
        internal fun itemState(state: State<String?>): String? = state.value

        private var stateFlag: Boolean = false
        private var stateIndex: Int = 0

        /**
         * parcelCounter and parcelCounterAlt are stepped the same way by writeAPostBlock.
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
            // When keyChars is set, each alphabet char is first mapped through a reflectively
            // found static Char method. The int key is then turned into a shift by another
            // reflective call. The string is built from one of three index arrays: byte indices
            // are checked first, then char indices, then int indices.
            val state = LoopState()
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
            // Byte path: output char j is the alphabet char at digits[read - 1 - j] + base, minus
            // the shift. The loop never advances state.write itself; state is passed twice to a
            // reflective method on each pass. Example: for three digits, output 0 uses digits[2].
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
            // Char path: on odd steps the alphabet index is the reversed char code minus base, and
            // state moves through the reflective call as on the byte path.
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
            // Int path: the same reversed lookup with encoded2 entry minus base as the alphabet
            // index, advancing state.write locally. Example: for three entries, output 0 uses
            // entry 2 and output 2 uses entry 0.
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
            // Builds 1 - half * 2 bytes. The first is seed + 107, and each next adds the next
            // nameBytes entry, reading from index start + 5 upward. Example: half -1 gives a
            // three-byte name. ISO-8859-1 maps each byte to exactly one char.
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

        // The loop counters of decodeInto.
        private class LoopState {
            @JvmField var read = 0
            @JvmField var write = 0
        }

        /**
         * Sets the decoder key, a new key alphabet and both index-path flags. decodeInto tests
         * useByteIndices first, so with both flags set the byte path is taken.
         */
        @JvmStatic
        internal fun setupDecoder() {
            useByteIndices = true
            keyChars = CharArray(0)
            useCharIndices = true
            key = 697405029
        }
    }
}
