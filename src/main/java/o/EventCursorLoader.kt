/*
 * Runs a prepared Room query and turns every result row into an event model object, for callers
 * that take a Callable. call updates two static counters around read, which does all the work: it
 * looks up every column index once, walks the cursor row by row, reads nullable text columns,
 * turns integer flags into booleans and passes stored text through DbConverters to build lists,
 * maps and a user object. The cursor is closed and the query released in a finally block, whether
 * reading succeeds or throws. The companion object holds shared static counters and helpers that
 * rebuild one column name and a method name at run time through reflection.
 */
package o

import android.database.Cursor
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.concurrent.Callable

internal class EventCursorLoader(
    private val database: RoomDatabase,
    private val query: RoomSQLiteQuery
) : Callable<List<PrireRoEvent>> {

    /**
     * One converter instance per loader, shared by every row for the toList, toMap and toUser
     * conversions below.
     */
    private val converters = DbConverters()

    /**
     * The counters change before and after read but never feed into the returned list. Worked
     * example: with counterB at 0, counterA becomes (0 + 7) % 128 = 7, then counterB becomes (7 +
     * 123) % 128 = 2.
     */
    override fun call(): List<PrireRoEvent> {
        counterA = (counterB + 7) % 128
        val list = read()
        counterB = (counterA + 123) % 128
        return list
    }

    private fun read(): List<PrireRoEvent> {
        // No cancellation signal is passed, so nothing can cancel the query once it starts.
        val cursor: Cursor = database.query(query, null)
        try {
            // All indexes are resolved before the loop so each row is read by position.
            // getColumnIndexOrThrow throws if a name is not in the result, so a schema mismatch
            // fails before any row is read, and the finally block still closes the cursor.
            val colBlank = getColumnIndexOrThrow(cursor, "")
            val colPid = getColumnIndexOrThrow(cursor, "pid")
            val colAppEidPid = getColumnIndexOrThrow(cursor, "appEIDPID")
            val colActCode = getColumnIndexOrThrow(cursor, "actCode")
            val colAuthKey = getColumnIndexOrThrow(cursor, "authKey")
            val colImgUrl = getColumnIndexOrThrow(cursor, "imgUrl")
            val colIsActivating = getColumnIndexOrThrow(cursor, "isActivating")
            val colIsInvitation = getColumnIndexOrThrow(cursor, "isInvitation")
            val colIsTestEvent = getColumnIndexOrThrow(cursor, "isTestEvent")
            val colLanguages = getColumnIndexOrThrow(cursor, "languages")
            val colMixPanelPid = getColumnIndexOrThrow(cursor, "mixPanelPID")
            val colActivationUuid = getColumnIndexOrThrow(cursor, "activationUUID")
            val colPrivateKey = getColumnIndexOrThrow(cursor, "privateKey")
            val colManifest = getColumnIndexOrThrow(cursor, "manifest")
            val colNodeUrl = getColumnIndexOrThrow(cursor, "nodeUrl")
            val colParentEvent = getColumnIndexOrThrow(cursor, "parentEvent")
            val colCategoryId = getColumnIndexOrThrow(cursor, "categoryId")
            val colEventDescription = getColumnIndexOrThrow(cursor, "eventDescription")
            val colEventSettings = getColumnIndexOrThrow(cursor, "eventSettings")
            val colEventConfig = getColumnIndexOrThrow(cursor, "eventConfig")
            // This column name is not a literal: decodeChars builds it at run time and the result
            // is interned before the same lookup.
            val colDecoded = getColumnIndexOrThrow(
                cursor,
                decodeChars(
                    3 - TextUtils.indexOf("", '0', 0, 0),
                    charArrayOf(),
                    1 - MotionEvent.axisFromString(""),
                    Color.rgb(0, 0, 0) + 16777484,
                    false
                ).intern()
            )
            val colUser = getColumnIndexOrThrow(cursor, "user")
            val colTimeZoneName = getColumnIndexOrThrow(cursor, "timeZoneName")
            val colStage = getColumnIndexOrThrow(cursor, "stage")
            val colActiveEvent = getColumnIndexOrThrow(cursor, "activeEvent")
            val colIsActivationStoryboardChecked = getColumnIndexOrThrow(cursor, "isActivationStoryboardChecked")
            val colBlank2 = getColumnIndexOrThrow(cursor, "")
            val colAnonymizedPid = getColumnIndexOrThrow(cursor, "anonymizedPid")

            // The list is presized to the row count. An empty result yields an empty list, never
            // null.
            val list = ArrayList<PrireRoEvent>(cursor.count)
            // The cursor starts before the first row, so moveToNext visits each row exactly once
            // and returns false after the last one.
            while (cursor.moveToNext()) {
                // Each text column checks isNull first, so a SQL NULL always becomes a Kotlin
                // null.
                val blank = if (cursor.isNull(colBlank)) null else cursor.getString(colBlank)
                val pid = if (cursor.isNull(colPid)) null else cursor.getString(colPid)
                val appEidPid = if (cursor.isNull(colAppEidPid)) null else cursor.getString(colAppEidPid)
                val actCode = if (cursor.isNull(colActCode)) null else cursor.getString(colActCode)
                val authKey = if (cursor.isNull(colAuthKey)) null else cursor.getString(colAuthKey)
                val imgUrl = if (cursor.isNull(colImgUrl)) null else cursor.getString(colImgUrl)
                // Flags are stored as integers. Any nonzero value counts as true, so 1 and 2 both
                // give true and 0 gives false.
                val isActivating = cursor.getInt(colIsActivating) != 0
                val isInvitation = cursor.getInt(colIsInvitation) != 0
                val isTestEvent = cursor.getInt(colIsTestEvent) != 0
                val languages = if (cursor.isNull(colLanguages)) null else cursor.getString(colLanguages)
                // The converter receives the string even when it is null. What an absent value
                // becomes is decided inside DbConverters, not here.
                val languagesList = converters.toList(languages)
                val mixPanelPid = if (cursor.isNull(colMixPanelPid)) null else cursor.getString(colMixPanelPid)
                val activationUUID = if (cursor.isNull(colActivationUuid)) null else cursor.getString(colActivationUuid)
                val privateKey = if (cursor.isNull(colPrivateKey)) null else cursor.getString(colPrivateKey)
                val manifestStr = if (cursor.isNull(colManifest)) null else cursor.getString(colManifest)
                val manifest = converters.toMap(manifestStr)
                val nodeUrl = if (cursor.isNull(colNodeUrl)) null else cursor.getString(colNodeUrl)
                val parentEvent = if (cursor.isNull(colParentEvent)) null else cursor.getString(colParentEvent)
                val categoryId = if (cursor.isNull(colCategoryId)) null else cursor.getString(colCategoryId)
                val eventDescriptionStr = if (cursor.isNull(colEventDescription)) null else cursor.getString(colEventDescription)
                val eventDescription = converters.toMap(eventDescriptionStr)
                val eventSettingsStr = if (cursor.isNull(colEventSettings)) null else cursor.getString(colEventSettings)
                val eventSettings = converters.toMap(eventSettingsStr)
                val eventConfigStr = if (cursor.isNull(colEventConfig)) null else cursor.getString(colEventConfig)
                val eventConfig = converters.toMap(eventConfigStr)
                val decoded = if (cursor.isNull(colDecoded)) null else cursor.getString(colDecoded)
                val decodedMap = converters.toMap(decoded)
                val userStr = if (cursor.isNull(colUser)) null else cursor.getString(colUser)
                val user = converters.toUser(userStr)
                val timeZoneName = if (cursor.isNull(colTimeZoneName)) null else cursor.getString(colTimeZoneName)
                val stage = if (cursor.isNull(colStage)) null else cursor.getString(colStage)
                val isActiveEvent = cursor.getInt(colActiveEvent) != 0
                val isActivationStoryboardChecked = cursor.getInt(colIsActivationStoryboardChecked) != 0
                val blank2 = if (cursor.isNull(colBlank2)) null else cursor.getString(colBlank2)
                val blankMap = converters.toMap(blank2)
                val anonymizedPid = if (cursor.isNull(colAnonymizedPid)) null else cursor.getString(colAnonymizedPid)

                // The arguments are positional, so their order must match the model constructor's
                // parameter order exactly. Swapping two values of the same type, such as two
                // String columns, would still compile but would store data in the wrong fields.
                list.add(
                        PrireRoEvent(
                            blank,
                            pid,
                            appEidPid,
                            actCode,
                            authKey,
                            imgUrl,
                            isActivating,
                            isInvitation,
                            isTestEvent,
                            languagesList,
                            mixPanelPid,
                            activationUUID,
                            privateKey,
                            manifest,
                            nodeUrl,
                            parentEvent,
                            categoryId,
                            eventDescription,
                            eventSettings,
                            eventConfig,
                            decodedMap,
                            user,
                            timeZoneName,
                            stage,
                            isActiveEvent,
                            isActivationStoryboardChecked,
                            blankMap,
                            anonymizedPid
                        )
                )
            }
            // Returning from inside try still runs the finally block before the caller gets the
            // list.
            return list
        } finally {
            // The cursor is closed before the query is released back to Room's query pool. Both
            // steps run whether the loop finished normally or threw.
            cursor.close()
            query.release()
        }
    }

    /**
     * Everything here is static, so it is shared by all loader instances and all threads that call
     * them.
     */
    companion object {
        /**
         * Offsets read by decodeName, each one added to a running value to produce the next output
         * byte.
         */
        @JvmField
        val NAME_BYTES = byteArrayOf()

        @JvmField
        val NAME_SEED = 223

        // Step counters; they carry no data.
        private var lastIndexA = 0
        private var lastIndexB = 1
        /**
         * counterA and counterB are touched only by call; lastIndexA and lastIndexB only by
         * decodeChars.
         */
        private var counterA = 1
        private var counterB = 0

        /**
         * Passed unchanged as the second int argument of the reflective call made for every
         * character in decodeChars.
         */
        private var charKey = 170743560

        // Rebuilds a reflective method name from byte offsets.
        private fun decodeName(indexSeed: Byte, valueSeed: Short, sizeSeed: Short): String {
            // The start index, first value and output length are linear in the seeds. Worked
            // example: decodeName(0, 0, 0) gives index 4, value 98 and size 1, so the loop stores
            // one byte and exits before it reads encoded.
            var index = indexSeed * 3 + 4
            var value = valueSeed * 3 + 98
            val encoded = NAME_BYTES
            val size = 1 - sizeSeed * 4
            val result = ByteArray(size)
            var position = -1
            val last = size - 1
            if (encoded == null) {
                val start = index
                index++
                value = last + start
            }
            // Each pass stores the running value as a byte, then adds the next encoded byte to it,
            // so every output byte is a running sum truncated to 8 bits.
            while (true) {
                position++
                result[position] = value.toByte()
                if (position == last) {
                    break
                }
                val next = encoded[index]
                index++
                value += next
            }
            // ISO-8859-1 maps each byte to the character with the same code from 0 to 255, one to
            // one.
            return String(result, Charsets.ISO_8859_1)
        }

        // Rebuilds a string from encoded characters, optionally rotated and reversed.
        private fun decodeChars(
            length: Int,
            encoded: CharArray,
            rotation: Int,
            offset: Int,
            reverse: Boolean
        ): String {
            // DecodeState carries the index, the current character and the rotation across the
            // reflective calls. The loop body never increments state.index itself.
            val state = DecodeState()
            var chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                // lastIndexA is recomputed from lastIndexB on each pass and always stays in
                // 0..127.
                val step = lastIndexB + 25
                lastIndexA = step % 128
                state.current = encoded[state.index]
                // Each character is first shifted by offset, then replaced by what the
                // reflectively found method returns for that code and charKey.
                chars[state.index] = (offset + state.current.code).toChar()
                val index = state.index
                val current = chars[index]
                val key = charKey
                chars[index] = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = key
                    args[0] = current.code
                    val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val cls = ClassResolver.write(
                        timeout.compareTo(0L) + 375,
                        59 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                    ) as Class<*>
                    cls.getMethod(decodeName(0, 0, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Reflection wraps the invoked method's exception, so the cause is rethrown
                    // when there is one; otherwise the original throwable is rethrown.
                    throw e.cause ?: e
                }
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    (ClassResolver.write(
                        1127 - Color.red(0),
                        22 - View.resolveSize(0, 0),
                        ((ViewConfiguration.getLongPressTimeout() shr 16) + 44584).toChar()
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates the characters left by rotation places. For example, "abcde" with rotation 2
            // becomes "cdeab". A rotation larger than length makes arraycopy throw.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, chars, 0, length - state.rotation)
            }
            // Mirrors the array so that reversed[i] takes chars[length - i - 1]. For example, a
            // full pass turns "abc" into "cba". lastIndexB is updated from lastIndexA first.
            if (reverse) {
                val step = lastIndexA + 51
                lastIndexB = step % 128
                val reversed = CharArray(length)
                // The start index depends on whether step is even. Starting at 1 leaves
                // reversed[0] unset by this loop.
                state.index = if (step % 2 == 0) 1 else 0
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        (ClassResolver.write(
                            1127 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                            TextUtils.indexOf("", '0') + 23,
                            (44584 - (ViewConfiguration.getTouchSlop() shr 8)).toChar()
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // The reversed array replaces chars, so the rotation, if any, comes before the
                // reversal.
                chars = reversed
            }
            // Builds the result from the final character array; its length is always the length
            // argument.
            return String(chars)
        }
    }
}
