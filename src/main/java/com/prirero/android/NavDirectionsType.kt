/*
 * Maps a navigation string to a destination; each constant carries that string, the navigation
 * action id, the fragment class and its class name. find scans the constants in declaration order
 * and returns the first whose string equals the requested one, or UNKNOWN when none does. On a
 * match it also builds three names at run time through decode, which shifts characters and passes
 * them through classes resolved via ClassResolver and called reflectively. When the given nav name
 * equals one of those names and compose blocks are enabled in settings, find answers
 * ComposeBlocksNav instead. decodeName supplies the name of the reflected mapping method.
 */
package com.prirero.android

import android.graphics.Color
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.fragments.BlankFragment
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.CarouselNavFragment
import com.prirero.android.fragments.DocumentNavFragment
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.fragments.LoadingFragment
import com.prirero.android.fragments.MediaNavFragment
import com.prirero.android.fragments.ScanNavFragment
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.fragments.WebViewNavFragment
import com.prirero.android.fragments.agenda.AgendaNavFragment
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.homefeed.HomeFeedComposeFragment
import com.prirero.android.modules.meeting.NewMeetingNavUi
import com.prirero.android.modules.qrscanner.ScannerNavFragment
import com.prirero.android.notes.NoteNavUi
import com.prirero.givdemo15.R
import o.ClassResolver
import o.DecodeState
import common.SettingsProvider

/**
 *  Navigation destinations, each with its nav string, destination id and fragment class
 *
 * enum_nav               -> EnumNavFragment
 * blocks_nav             -> BlocksNavFragment
 * blocks_list_nav        -> BlocksListNavFragment
 * blocks_list_nav        -> HomeFeedComposeFragment
 * conversation_nav       -> ConversationNavFragment
 * carousel_nav           -> CarouselNavFragment
 * list_nav               -> ListNavFragment
 * note_nav               -> NoteNavUi
 * newmessage_nav         -> NewMessageNavFragment
 * newmeeting_nav         -> NewMeetingNavUi
 * scan_nav               -> ScanNavFragment
 * scanner_nav            -> ScannerNavFragment
 * sessionslist_nav       -> SessionsNavFragment
 * agenda_nav             -> AgendaNavFragment
 * (empty)                -> WebViewNavFragment
 * document_nav           -> DocumentNavFragment
 * media_nav              -> MediaNavFragment
 * downloading_nav        -> LoadingFragment
 */

enum class NavDirectionsType(val navString: String, val fragmentDestination: Int, val fragmentClass: Class<*>, val fragmentName: String) {
    EnumNav("enum_nav", R.id.to_fragment_enum, EnumNavFragment::class.java),
    BlocksNav("blocks_nav", R.id.to_fragment_blocks, BlocksNavFragment::class.java),
    /**
     * Shares its nav string with ComposeBlocksNav; find stops at the first match in declaration
     * order, so a lookup of "blocks_list_nav" lands here unless the compose override in find
     * applies.
     */
    BetterBlocksNav("blocks_list_nav", R.id.to_fragment_blocks_list, BlocksListNavFragment::class.java),
    /**
     * Never matched directly by find, because BetterBlocksNav comes first with the same string; it
     * is reached only through the compose override.
     */
    ComposeBlocksNav("blocks_list_nav", R.id.to_fragment_compose_blocks,
            HomeFeedComposeFragment::class.java),
    ConversationNav("conversation_nav", R.id.to_fragment_conversation, ConversationNavFragment::class.java),
    CarouselNav("carousel_nav", R.id.to_fragment_carousel, CarouselNavFragment::class.java),
    ListNav("list_nav", R.id.to_fragment_list_nav, ListNavFragment::class.java),
    NoteNav("note_nav", R.id.to_fragment_note, NoteNavUi::class.java),
    NewMessageNav("newmessage_nav", R.id.to_fragment_new_message, NewMessageNavFragment::class.java),
    NewMeetingNav("newmeeting_nav", R.id.to_fragment_new_meeting, NewMeetingNavUi::class.java),
    ScanNav("scan_nav", R.id.to_fragment_scan, ScanNavFragment::class.java),
    ScannerNav("scanner_nav", R.id.to_fragment_scanner, ScannerNavFragment::class.java),
    SessionsNav("sessionslist_nav", R.id.to_fragment_sessions, SessionsNavFragment::class.java),
    AgendaNav("agenda_nav", R.id.to_fragment_agenda, AgendaNavFragment::class.java),
    /**
     * UNKNOWN has the same empty string, so find returns WebViewNav for an empty nav string
     * because this constant comes first.
     */
    WebViewNav("", R.id.to_fragment_webView, WebViewNavFragment::class.java),
    DocumentNav("document_nav", R.id.to_fragment_document, DocumentNavFragment::class.java),
    MediaNav("media_nav", R.id.to_fragment_media, MediaNavFragment::class.java),
    LoadingNav("downloading_nav", R.id.to_fragment_loading, LoadingFragment::class.java),
    /**
     * Fallback that find returns when no string matches, including a null navString, since no
     * constant's string is null.
     */
    UNKNOWN("", R.id.to_fragment_blank, BlankFragment::class.java);

    /**
     * Fills fragmentName from Class.getName, so each constant declared with three arguments gets
     * the fully qualified name of its fragment class.
     */
    constructor(navString: String, navId: Int, klass: Class<*>):
            this(navString, navId, klass, klass.name)

    companion object {
        // Byte deltas that decodeName adds up, one per character after the first; @JvmField
        // exposes it to Java as a plain static field instead of a getter.
        @JvmField
        val NAME_BYTES = byteArrayOf()
        const val NAME_SEED = 222
        // Passed as the second argument to the reflected mapper for every character in decode.
        private const val DECODE_KEY = 170743790

        /**
         * Returns the nav type whose nav string matches [navString]; when [navName] is one of the listed names
         * and compose blocks are enabled, ComposeBlocksNav is returned instead
         */
        @JvmStatic
        fun find(navName: String?, navString: String?): NavDirectionsType {
            // values() returns the constants in declaration order, which decides which constant
            // wins when two share a string.
            for (navType in NavDirectionsType.values()) {
                if (navType.navString == navString) {
                    // The three names are rebuilt on every matching call; each decode writes its
                    // string into slot 0 of the one-element array handed to it.
                    val first = arrayOfNulls<Any>(1)
                    decode(13 - TextUtils.getOffsetAfter("", 0), charArrayOf(),
                            4 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                            193 - TextUtils.indexOf("", "", 0, 0), false, first)
                    val second = arrayOfNulls<Any>(1)
                    decode(9 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L), charArrayOf(),
                            4 - View.getDefaultSize(0, 0),
                            193 - (ViewConfiguration.getMaximumFlingVelocity() shr 16), true, second)
                    val third = arrayOfNulls<Any>(1)
                    decode(TextUtils.lastIndexOf("", '0') + 9, charArrayOf(),
                            -TextUtils.indexOf("", '0', 0),
                            199 - Color.argb(0, 0, 0, 0), false, third)
                    // The in check uses equals, so interning does not change the outcome, and a
                    // null navName is never in the list. The settings lookup runs only after a
                    // name matches. The override applies to whichever constant matched, not only
                    // to the blocks entries.
                    if (navName in listOf((first[0] as String).intern(), (second[0] as String).intern(),
                                (third[0] as String).intern())
                            && SettingsProvider.settings.value.isComposeBlocksEnabled()) {
                        return NavDirectionsType.ComposeBlocksNav
                    } else {
                        return navType
                    }
                }
            }
            return NavDirectionsType.UNKNOWN
        }

        // Rebuilds a string from encoded characters: each one is shifted and mapped through a loaded helper,
        // then the result is rotated and, if asked, reversed. The string is stored in out[0].
        private fun decode(length: Int, chars: CharArray, rotation: Int, offset: Int, reverse: Boolean, out: Array<Any?>) {
            // Shared cursor passed to the reflected helper calls below; index, current character
            // and rotation are kept here instead of in locals.
            val state = DecodeState()
            var result = CharArray(length)
            state.index = 0
            // Nothing in this loop body increments state.index; the loop relies on the helper
            // invoked at the end of each pass to advance it through the shared state.
            while (state.index < length) {
                state.current = chars[state.index]
                // First step for each character is to add offset to its code; for example, offset
                // 5 and code 100 give 105, and the mapper then replaces that value.
                result[state.index] = (offset + state.current.code).toChar()
                val position = state.index
                // The mapper class is resolved again for every character; its method, named by
                // decodeName, takes the shifted code and DECODE_KEY and returns the replacement
                // Char.
                val mapped = try {
                    val mapper = ClassResolver.resolve(376 - KeyEvent.getDeadChar(0, 0),
                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 59,
                            View.combineMeasuredStates(0, 0).toChar()) as Class<*>
                    mapper.getMethod(decodeName(0, 0, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            .invoke(null, result[position].code, DECODE_KEY) as Char
                } catch (e: Throwable) {
                    // Reflection wraps the callee's exception in InvocationTargetException, so
                    // rethrowing the cause surfaces the original error, or the reflection error
                    // itself when there is no cause.
                    throw e.cause ?: e
                }
                result[position] = mapped
                try {
                    (ClassResolver.resolve(1127 - Color.green(0),
                            21 - TextUtils.lastIndexOf("", '0'),
                            (44584 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar()) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation: for "abcde" and rotation 2, copy[2..4] becomes the start
            // and copy[0..1] the end, giving "cdeab". A rotation larger than length makes
            // arraycopy throw IndexOutOfBoundsException.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
            }
            // Reversal runs after rotation, so "cdeab" would become "baedc"; as in the first loop,
            // advancing state.index is left to the reflected helper.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = result[length - state.index - 1]
                    try {
                        (ClassResolver.resolve(AndroidCharacter.getMirror('0').code + 1079,
                                KeyEvent.getDeadChar(0, 0) + 22,
                                (44584 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar()) as Class<*>)
                                .getMethod("", Any::class.java, Any::class.java).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result = reversed
            }
            // out[0] is written only after every step has succeeded; any exception leaves it null
            // and propagates to find.
            out[0] = String(result)
        }

        // Builds a method name from NAME_BYTES, one byte per character
        private fun decodeName(lengthSeed: Int, positionSeed: Short, valueSeed: Short): String {
            val bytes = NAME_BYTES
            // The first byte comes from valueSeed. With the (0,0,0) call in decode it is 98 and
            // size is 1, so the loop stores that single byte and returns before NAME_BYTES is
            // read.
            var value = valueSeed * 3 + 98
            // Reading of NAME_BYTES starts at position, which moves back by two for each unit of
            // positionSeed.
            var position = 4 - positionSeed * 2
            val size = lengthSeed * 3 + 1
            val result = ByteArray(size)
            var index = -1
            val last = size - 1
            // Taken only if NAME_BYTES is null; it resets value to last plus position and moves
            // position forward by one.
            if (bytes == null) {
                index = -1
                value = last + position++
            }
            // Each pass stores the low eight bits of value, then adds the next signed byte of
            // NAME_BYTES. Each character is therefore a running sum of the deltas read so far, and
            // ISO-8859-1 turns each byte into exactly one character.
            while (true) {
                index++
                result[index] = value.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val next = bytes[position]
                position++
                value += next
            }
        }
    }
}
