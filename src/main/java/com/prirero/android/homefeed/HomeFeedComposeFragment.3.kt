package com.prirero.android.homefeed

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlin.properties.Delegates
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

class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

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

    companion object {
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
    }
}
