/*
 * Handles a navigation action along one of three routes. If the action carries a navigation
 * document whose id matches a string decoded at run time, it goes straight to the spotman menu. If
 * the document's tab id is a key in the bottom-navigation map, that tab's graph node is rebuilt
 * and reached with fade animations. Anything else navigates with present animations, popping back
 * to the selected tab. Each route updates the shared BottomNavigationViewModel fields that later
 * navigations read. The companion produces the comparison string with a pair-based table cipher
 * whose helper methods are resolved through ClassResolver and reflection.
 */
package com.prirero.android.functions

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.bottombar.BottomNavigationViewModel
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.givdemo15.R
import o.CipherState
import o.ClassResolver
import o.ErrorReporter as ErrorLogger
import androidx.navigation.NavDirections as NavAction
import common.NavHelper

class PresentNavFunction : OpenNavFunction() {

    override fun addTopFragment(fragment: Fragment, action: NavAction) {
        try {
            // Any exception from here on, including a failed lookup or navigation, is caught at
            // the end and only reported, so the caller never sees it.
            val navController = NavHostFragment.findNavController(fragment)
            val args = action.arguments

            // A missing "nav_doc" leaves navDoc null, which skips both the id check and the tab
            // route and falls through to the present-style navigation.
            val navDoc = args.getSerializable("nav_doc") as NavDoc?
            var showNavBack = true
            if (navDoc != null) {
                // decodeString writes its result into the single slot of this array.
                val decoded = arrayOfNulls<Any>(1)
                decodeString((37 - TextUtils.getCapsMode("", 0, 0)).toByte(),
                    11 - (ViewConfiguration.getScrollBarFadeDuration() shr 16), charArrayOf(), decoded)
                // The id comparison ignores case; on a match, "show_nav_back" is never written to
                // args and no NavOptions are applied.
                if ((decoded[0] as String).intern().equals(navDoc.id, true)) {
                    navController.navigate(R.id.to_fragment_spotman_menu, args)
                    BottomNavigationViewModel.selectedNavDocIndex = R.id.fragment_spotman_menu
                    return
                }
            }

            var navId = action.actionId
            var navOptions: NavOptions
            // A missing "_tab_id" gives -1, and a non-numeric value throws NumberFormatException,
            // which is caught and reported below.
            val tabId = parameters["_tab_id"]?.toString()?.toInt() ?: -1

            // Both conditions must hold: a navigation document alone, without a mapped tab id,
            // still takes the present route.
            if (navDoc != null && BottomNavigationViewModel.bottomNavIndexPositionMap.containsKey(tabId)) {
                val navGraph = navController.graph
                navId = BottomNavigationViewModel.bottomNavIndexPositionMap[tabId] ?: -1
                // The old node under navId is removed first, so the id is free when
                // NavHelper.register is called with it.
                navGraph.findNode(navId)?.let { node ->
                    navGraph.remove(node)
                }
                NavHelper.register(navController.navigatorProvider, navGraph, navDoc.navDirectionsType, navId)
                // Recording the directions type per id and marking navId as selected makes later
                // present-style navigations pop back to this tab.
                BottomNavigationViewModel.navigationDirections[navId] = navDoc.navDirectionsType
                BottomNavigationViewModel.selectedNavDocIndex = navId
                // Popping to fragment_home without removing it keeps home beneath the newly shown
                // tab.
                navOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.fragment_home, false)
                    .setEnterAnim(R.anim.live_tab_fade_in)
                    .setExitAnim(R.anim.live_tab_fade_out)
                    .setPopEnterAnim(R.anim.live_tab_fade_in)
                    .setPopExitAnim(R.anim.live_tab_fade_out)
                    .build()
                // A tab root shows no back control.
                showNavBack = false
            } else {
                // Popping to the selected tab, not inclusive, clears screens above that tab before
                // the new one is pushed on top of it.
                navOptions = NavOptions.Builder()
                        .setPopUpTo(BottomNavigationViewModel.selectedNavDocIndex, false)
                        .setEnterAnim(R.anim.live_present_enter)
                        .setExitAnim(R.anim.live_present_exit)
                        .setPopEnterAnim(R.anim.live_present_pop_enter)
                        .setPopExitAnim(R.anim.live_present_pop_exit)
                        .build()
            }
            // args is the action's own Bundle, changed in place, so the flag reaches the
            // destination through the navigate call.
            args.putBoolean("show_nav_back", showNavBack)
            navController.navigate(navId, args, navOptions)
        } catch (e: Exception) {
            ErrorLogger.report(e)
        }
    }

    companion object {

        /**
         * Source bytes for buildMethodName; an empty array is only safe while every caller asks
         * for a one-byte name.
         */
        @JvmField
        val methodNameBytes = byteArrayOf()

        @JvmField
        val decoderConstant = 201

        /**
         * Running counters written during decoding, each kept within 0..127 by the % 128.
         */
        private var decodeCounter = 0
        private var decodeStep = 1
        private var flowCounter = 0
        private var flowStep = 1
        /**
         * charTable and tableKey are set by initDecoderTables and read by decodeString.
         */
        private var charTable: CharArray? = null
        private var tableKey = '\u0000'

        /**
         * Companion initialization runs initDecoderTables before any call to decodeString can read
         * the table.
         */
        init {
            initDecoderTables()
            val step = flowStep + 7
            flowCounter = step % 128
        }

        /**
         * With an empty charTable, the per-character table transform in decodeString runs zero
         * times.
         */
        internal fun initDecoderTables() {
            charTable = charArrayOf()
            tableKey = '\u1ada'
        }

        // Decodes an encoded string pair by pair against a character table; the table characters
        // and the table width are obtained through reflectively resolved helpers.
        private fun decodeString(shift: Byte, length: Int, encoded: CharArray, out: Array<Any?>) {
            // CipherState holds the current pair's position, characters, rows and columns; the
            // same instance is passed to the reflective helpers.
            val state = CipherState()
            var table = charTable
            // Each table character is replaced by the Char returned from a resolved static method
            // that takes its code as an Int.
            if (table != null) {
                val tableSize = table.size
                val decodedTable = CharArray(tableSize)
                for (index in 0 until tableSize) {
                    val tableChar = table[index]
                    val decodedChar = try {
                        val classId = 591 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                        val classGroup = 3 - KeyEvent.normalizeMetaState(0)
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val resolved = ClassResolver.resolve(classId, classGroup,
                            (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()) as Class<*>
                        val nameOffset = 0
                        val nameSize = 0
                        resolved.getMethod(buildMethodName(nameOffset, nameSize, nameSize or 0x38),
                            Int::class.javaPrimitiveType)
                            .invoke(null, tableChar.code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps a helper's exception in an InvocationTargetException,
                        // so the cause is rethrown; a throwable without a cause is rethrown as is.
                        throw e.cause ?: e
                    }
                    decodedTable[index] = decodedChar
                }
                table = decodedTable
            }
            val nameOffset = 0
            val nameSize = 0
            val keyChar = try {
                val resolved = ClassResolver.resolve(Color.green(0) + 591,
                    Drawable.resolveOpacity(0, 0) + 3,
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()) as Class<*>
                resolved.getMethod(buildMethodName(nameOffset, nameSize, nameSize or 0x38),
                    Int::class.javaPrimitiveType)
                    .invoke(null, tableKey.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // width is the table's row length; each code splits into row = code / width and column
            // = code % width, for example width 5 and code 12 give row 2, column 2. width must be
            // nonzero.
            val width = keyChar.code
            val result = CharArray(length)
            val pairEnd: Int
            // With an odd length, the last character is only shifted back, and pairs cover the
            // even prefix; for example, length 11 gives pairEnd 10.
            if (length % 2 != 0) {
                pairEnd = length - 1
                result[pairEnd] = (encoded[pairEnd].code - shift).toChar()
            } else {
                pairEnd = length
            }
            if (pairEnd > 1) {
                val step = decodeStep + 69
                decodeCounter = step % 128
                state.position = 0
                while (state.position < pairEnd) {
                    val branchStep = decodeStep + 121
                    decodeCounter = branchStep % 128
                    state.firstChar = encoded[state.position].code
                    // decodeStep stays 1, so branchStep is 122, which is even; the second
                    // character is therefore read from position + 1.
                    if (branchStep % 2 != 0) {
                        state.secondChar = encoded[state.position + 0].code
                    } else {
                        state.secondChar = encoded[state.position + 1].code
                    }
                    // A pair of identical characters is only shifted back by shift, without any
                    // table lookup.
                    if (state.firstChar == state.secondChar) {
                        result[state.position] = (state.firstChar - shift).toChar()
                        result[state.position + 1] = (state.secondChar - shift).toChar()
                    } else {
                        state.firstRow = state.firstChar / width
                        state.firstColumn = state.firstChar % width
                        state.secondRow = state.secondChar / width
                        // The helper's Int result, computed from state and width, is compared with
                        // state.secondColumn to choose the same-column case.
                        val columnCheck = try {
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            (ClassResolver.resolve(
                                (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 474,
                                3 - KeyEvent.keyCodeFromString(""),
                                (TextUtils.lastIndexOf("", '0', 0, 0) + 52714).toChar()) as Class<*>)
                                .getMethod(buildMethodName(nameOffset, nameSize, nameSize + 1), Any::class.java,
                                    Any::class.java, Int::class.javaPrimitiveType, Any::class.java)
                                .invoke(null, state, state, width, state) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        if (columnCheck == state.secondColumn) {
                            try {
                                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                (ClassResolver.resolve(94 - Color.alpha(0),
                                    17 - (ViewConfiguration.getTouchSlop() shr 8),
                                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()) as Class<*>)
                                    .getMethod(buildMethodName(nameOffset, nameSize, nameSize), Any::class.java,
                                        Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                    .invoke(null, state, state, width, width)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // In the same-column case the second row moves back one and wraps, so
                            // with width 5 row 0 becomes 4.
                            state.secondRow = (state.secondRow + width - 1) % width
                            val firstIndex = state.firstRow * width + state.firstColumn
                            val secondIndex = state.secondRow * width + state.secondColumn
                            result[state.position] = table!![firstIndex]
                            result[state.position + 1] = table[secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            // In the same-row case both columns move back one and wrap, so with
                            // width 5 column 0 becomes 4.
                            state.firstColumn = (state.firstColumn + width - 1) % width
                            state.secondColumn = (state.secondColumn + width - 1) % width
                            val firstIndex = state.firstRow * width + state.firstColumn
                            val secondIndex = state.secondRow * width + state.secondColumn
                            result[state.position] = table!![firstIndex]
                            result[state.position + 1] = table[secondIndex]
                        } else {
                            // In the rectangle case the columns are swapped: rows 1 and 2 with
                            // columns 3 and 0 at width 5 give indices 5 and 13.
                            val firstIndex = state.firstRow * width + state.secondColumn
                            val secondIndex = state.secondRow * width + state.firstColumn
                            result[state.position] = table!![firstIndex]
                            result[state.position + 1] = table[secondIndex]
                        }
                    }
                    state.position += 2
                }
            }
            // A final pass XORs every character, including an odd last one, with a fixed mask,
            // after the pair substitution.
            var index = 0
            while (index < length) {
                result[index] = (result[index].code xor 0x359a).toChar()
                index++
                val step = decodeStep + 59
                decodeCounter = step % 128
            }
            // The caller reads out[0] and casts it to String.
            out[0] = String(result)
        }

        // Builds the name of a reflectively invoked helper method from methodNameBytes.
        private fun buildMethodName(offset: Int, halfLength: Int, seed: Int): String {
            // halfLength 0 gives a one-byte name; the loop then returns right after the first
            // write and never indexes source.
            val length = halfLength * 2 + 1
            val source = methodNameBytes
            var sourceIndex = 3 - offset * 3
            var value = seed + 65
            val result = ByteArray(length)
            var resultIndex = 0
            if (source == null) {
                value = sourceIndex + -value
            }
            while (true) {
                val nextIndex = resultIndex + 1
                sourceIndex++
                result[resultIndex] = value.toByte()
                if (nextIndex == length) {
                    // ISO_8859_1 maps each byte to exactly one char.
                    return String(result, Charsets.ISO_8859_1)
                }
                // Each later byte is the running value minus the next source byte, so source must
                // hold at least length + 2 entries.
                value += -source[sourceIndex]
                resultIndex = nextIndex
            }
        }
    }

}
