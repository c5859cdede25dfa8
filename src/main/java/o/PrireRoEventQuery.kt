/*
 * Runs a prepared Room query and maps its first row, if any, to a PrireRoEvent, returning null
 * when the cursor is empty. call() delegates to query(), which resolves every column index by name
 * up front. It then reads each value with an explicit NULL check, widens integer flags to
 * Booleans, and passes text columns through DbConverters to get lists, maps and a User. One column
 * name is not a literal: it is built at runtime by the companion's decode, which rebuilds a string
 * char by char through reflectively loaded helpers whose method names come from methodName. The
 * cursor is closed on every exit path.
 */
package o

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import android.graphics.Color
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import java.util.concurrent.Callable

/**
 * Wraps the database and one RoomSQLiteQuery that this object keeps until finalize releases it, so
 * repeated call() invocations can run the same query.
 */
internal class PrireRoEventQuery(
    private val database: RoomDatabase,
    private val sqlQuery: RoomSQLiteQuery,
) : Callable<PrireRoEvent?> {
    /**
     * Each instance owns its own DbConverters, which query() uses to turn stored text into List,
     * Map and User values.
     */
    private val converters = DbConverters()
    /**
     * Releases the query once this callable is garbage collected.
     */
    protected fun finalize() {
        sqlQuery.release()
    }

    /**
     * Runs synchronously on the calling thread and caches nothing, so each call reads the database
     * again; the query is not released here.
     */
    override fun call(): PrireRoEvent? {
        return query()
    }

    private fun query(): PrireRoEvent? {
        // The query runs without a cancellation signal; the try/finally below closes the cursor
        // even if a converter or the constructor throws.
        val cursor = database.query(sqlQuery, null)
        try {
            val _cursorIndexOfId = getColumnIndex(cursor, "")
            // Indexes are resolved by column name, not position, so the mapping below does not
            // depend on the column order of the SELECT. Each index is looked up once, before any
            // row is read.
            val _cursorIndexOfPid = getColumnIndex(cursor, "pid")
            val _cursorIndexOfAppEIDPID = getColumnIndex(cursor, "appEIDPID")
            val _cursorIndexOfActCode = getColumnIndex(cursor, "actCode")
            val _cursorIndexOfAuthKey = getColumnIndex(cursor, "authKey")
            val _cursorIndexOfImgUrl = getColumnIndex(cursor, "imgUrl")
            val _cursorIndexOfIsActivating = getColumnIndex(cursor, "isActivating")
            val _cursorIndexOfIsInvitation = getColumnIndex(cursor, "isInvitation")
            val _cursorIndexOfIsTestEvent = getColumnIndex(cursor, "isTestEvent")
            val _cursorIndexOfLanguages = getColumnIndex(cursor, "languages")
            val _cursorIndexOfMixPanelPID = getColumnIndex(cursor, "mixPanelPID")
            val _cursorIndexOfActivationUUID = getColumnIndex(cursor, "activationUUID")
            val _cursorIndexOfPrivateKey = getColumnIndex(cursor, "privateKey")
            val _cursorIndexOfManifest = getColumnIndex(cursor, "manifest")
            val _cursorIndexOfNodeUrl = getColumnIndex(cursor, "nodeUrl")
            val _cursorIndexOfParentEvent = getColumnIndex(cursor, "parentEvent")
            val _cursorIndexOfCategoryId = getColumnIndex(cursor, "categoryId")
            val _cursorIndexOfEventDescription = getColumnIndex(cursor, "eventDescription")
            val _cursorIndexOfEventSettings = getColumnIndex(cursor, "eventSettings")
            val _cursorIndexOfEventConfig = getColumnIndex(cursor, "eventConfig")
            // decode writes its result into slot 0 of this one-element array. The String cast
            // relies on that slot being filled, and the last statement of decode assigns it
            // whenever decode returns normally.
            val decodedColumnName = arrayOfNulls<Any>(1)
            decode(charArrayOf(), Color.alpha(0), decodedColumnName)
            val _cursorIndexOfDecodedColumn =
                getColumnIndex(cursor, (decodedColumnName[0] as String).intern())
            val _cursorIndexOfUser = getColumnIndex(cursor, "user")
            val _cursorIndexOfTimeZoneName = getColumnIndex(cursor, "timeZoneName")
            val _cursorIndexOfStage = getColumnIndex(cursor, "stage")
            val _cursorIndexOfActiveEvent = getColumnIndex(cursor, "activeEvent")
            val _cursorIndexOfIsActivationStoryboardChecked =
                getColumnIndex(cursor, "isActivationStoryboardChecked")
            val _cursorIndexOfExtra = getColumnIndex(cursor, "")
            val _cursorIndexOfAnonymizedPid = getColumnIndex(cursor, "anonymizedPid")
            val _result: PrireRoEvent?
            if (cursor.moveToFirst()) {
                val _tmpId: String?
                if (cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = cursor.getString(_cursorIndexOfId)
                }
                val _tmpPid: String?
                if (cursor.isNull(_cursorIndexOfPid)) {
                    _tmpPid = null
                } else {
                    _tmpPid = cursor.getString(_cursorIndexOfPid)
                }
                val _tmpAppEIDPID: String?
                if (cursor.isNull(_cursorIndexOfAppEIDPID)) {
                    _tmpAppEIDPID = null
                } else {
                    _tmpAppEIDPID = cursor.getString(_cursorIndexOfAppEIDPID)
                }
                val _tmpActCode: String?
                if (cursor.isNull(_cursorIndexOfActCode)) {
                    _tmpActCode = null
                } else {
                    _tmpActCode = cursor.getString(_cursorIndexOfActCode)
                }
                val _tmpAuthKey: String?
                if (cursor.isNull(_cursorIndexOfAuthKey)) {
                    _tmpAuthKey = null
                } else {
                    _tmpAuthKey = cursor.getString(_cursorIndexOfAuthKey)
                }
                val _tmpImgUrl: String?
                if (cursor.isNull(_cursorIndexOfImgUrl)) {
                    _tmpImgUrl = null
                } else {
                    _tmpImgUrl = cursor.getString(_cursorIndexOfImgUrl)
                }
                val _tmpIsActivating: Boolean
                val _tmp: Int
                // Flags are stored as integers. Any nonzero value maps to true, so 1 and 2 both
                // give true and only 0 gives false. These reads skip the isNull check used for the
                // text columns.
                _tmp = cursor.getInt(_cursorIndexOfIsActivating)
                _tmpIsActivating = _tmp != 0
                val _tmpIsInvitation: Boolean
                val _tmp_1: Int
                _tmp_1 = cursor.getInt(_cursorIndexOfIsInvitation)
                _tmpIsInvitation = _tmp_1 != 0
                val _tmpIsTestEvent: Boolean
                val _tmp_2: Int
                _tmp_2 = cursor.getInt(_cursorIndexOfIsTestEvent)
                _tmpIsTestEvent = _tmp_2 != 0
                val _tmpLanguages: String?
                if (cursor.isNull(_cursorIndexOfLanguages)) {
                    _tmpLanguages = null
                } else {
                    _tmpLanguages = cursor.getString(_cursorIndexOfLanguages)
                }
                val _tmpLanguages_1: List<String>?
                _tmpLanguages_1 = converters.toList(_tmpLanguages)
                val _tmpMixPanelPID: String?
                if (cursor.isNull(_cursorIndexOfMixPanelPID)) {
                    _tmpMixPanelPID = null
                } else {
                    _tmpMixPanelPID = cursor.getString(_cursorIndexOfMixPanelPID)
                }
                val _tmpActivationUUID: String?
                if (cursor.isNull(_cursorIndexOfActivationUUID)) {
                    _tmpActivationUUID = null
                } else {
                    _tmpActivationUUID = cursor.getString(_cursorIndexOfActivationUUID)
                }
                val _tmpPrivateKey: String?
                if (cursor.isNull(_cursorIndexOfPrivateKey)) {
                    _tmpPrivateKey = null
                } else {
                    _tmpPrivateKey = cursor.getString(_cursorIndexOfPrivateKey)
                }
                val _tmpManifest: String?
                if (cursor.isNull(_cursorIndexOfManifest)) {
                    _tmpManifest = null
                } else {
                    _tmpManifest = cursor.getString(_cursorIndexOfManifest)
                }
                val _tmpManifest_1: Map<String, Any>?
                _tmpManifest_1 = converters.toMap(_tmpManifest)
                val _tmpNodeUrl: String?
                if (cursor.isNull(_cursorIndexOfNodeUrl)) {
                    _tmpNodeUrl = null
                } else {
                    _tmpNodeUrl = cursor.getString(_cursorIndexOfNodeUrl)
                }
                val _tmpParentEvent: String?
                if (cursor.isNull(_cursorIndexOfParentEvent)) {
                    _tmpParentEvent = null
                } else {
                    _tmpParentEvent = cursor.getString(_cursorIndexOfParentEvent)
                }
                val _tmpCategoryId: String?
                if (cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null
                } else {
                    _tmpCategoryId = cursor.getString(_cursorIndexOfCategoryId)
                }
                val _tmpEventDescription: String?
                if (cursor.isNull(_cursorIndexOfEventDescription)) {
                    _tmpEventDescription = null
                } else {
                    _tmpEventDescription = cursor.getString(_cursorIndexOfEventDescription)
                }
                val _tmpEventDescription_1: Map<String, Any>?
                _tmpEventDescription_1 = converters.toMap(_tmpEventDescription)
                val _tmpEventSettings: String?
                if (cursor.isNull(_cursorIndexOfEventSettings)) {
                    _tmpEventSettings = null
                } else {
                    _tmpEventSettings = cursor.getString(_cursorIndexOfEventSettings)
                }
                val _tmpEventSettings_1: Map<String, Any>?
                _tmpEventSettings_1 = converters.toMap(_tmpEventSettings)
                val _tmpEventConfig: String?
                if (cursor.isNull(_cursorIndexOfEventConfig)) {
                    _tmpEventConfig = null
                } else {
                    _tmpEventConfig = cursor.getString(_cursorIndexOfEventConfig)
                }
                val _tmpEventConfig_1: Map<String, Any>?
                _tmpEventConfig_1 = converters.toMap(_tmpEventConfig)
                val _tmpDecodedColumn: String?
                if (cursor.isNull(_cursorIndexOfDecodedColumn)) {
                    _tmpDecodedColumn = null
                } else {
                    _tmpDecodedColumn = cursor.getString(_cursorIndexOfDecodedColumn)
                }
                val _tmpDecodedColumn_1: Map<String, Any>?
                _tmpDecodedColumn_1 = converters.toMap(_tmpDecodedColumn)
                val _tmpUser: String?
                if (cursor.isNull(_cursorIndexOfUser)) {
                    _tmpUser = null
                } else {
                    _tmpUser = cursor.getString(_cursorIndexOfUser)
                }
                val _tmpUser_1: User?
                _tmpUser_1 = converters.toUser(_tmpUser)
                val _tmpTimeZoneName: String?
                if (cursor.isNull(_cursorIndexOfTimeZoneName)) {
                    _tmpTimeZoneName = null
                } else {
                    _tmpTimeZoneName = cursor.getString(_cursorIndexOfTimeZoneName)
                }
                val _tmpStage: String?
                if (cursor.isNull(_cursorIndexOfStage)) {
                    _tmpStage = null
                } else {
                    _tmpStage = cursor.getString(_cursorIndexOfStage)
                }
                val _tmpActiveEvent: Boolean
                val _tmp_3: Int
                _tmp_3 = cursor.getInt(_cursorIndexOfActiveEvent)
                _tmpActiveEvent = _tmp_3 != 0
                val _tmpIsActivationStoryboardChecked: Boolean
                val _tmp_4: Int
                _tmp_4 = cursor.getInt(_cursorIndexOfIsActivationStoryboardChecked)
                _tmpIsActivationStoryboardChecked = _tmp_4 != 0
                val _tmpExtra: String?
                if (cursor.isNull(_cursorIndexOfExtra)) {
                    _tmpExtra = null
                } else {
                    _tmpExtra = cursor.getString(_cursorIndexOfExtra)
                }
                val _tmpExtra_1: Map<String, Any>?
                _tmpExtra_1 = converters.toMap(_tmpExtra)
                val _tmpAnonymizedPid: String?
                if (cursor.isNull(_cursorIndexOfAnonymizedPid)) {
                    _tmpAnonymizedPid = null
                } else {
                    _tmpAnonymizedPid = cursor.getString(_cursorIndexOfAnonymizedPid)
                }
                // Arguments are positional, so their order must match PrireRoEvent's constructor
                // exactly. Adding or reordering a column means changing both places. Adjacent
                // values of the same type, such as the String ids or the Boolean flags, would swap
                // silently with no type error.
                _result = PrireRoEvent(
                    _tmpId,
                    _tmpPid,
                    _tmpAppEIDPID,
                    _tmpActCode,
                    _tmpAuthKey,
                    _tmpImgUrl,
                    _tmpIsActivating,
                    _tmpIsInvitation,
                    _tmpIsTestEvent,
                    _tmpLanguages_1,
                    _tmpMixPanelPID,
                    _tmpActivationUUID,
                    _tmpPrivateKey,
                    _tmpManifest_1,
                    _tmpNodeUrl,
                    _tmpParentEvent,
                    _tmpCategoryId,
                    _tmpEventDescription_1,
                    _tmpEventSettings_1,
                    _tmpEventConfig_1,
                    _tmpDecodedColumn_1,
                    _tmpUser_1,
                    _tmpTimeZoneName,
                    _tmpStage,
                    _tmpActiveEvent,
                    _tmpIsActivationStoryboardChecked,
                    _tmpExtra_1,
                    _tmpAnonymizedPid,
                )
            } else {
                _result = null
            }
            return _result
        } finally {
            // Closing in finally releases the cursor even when mapping throws, while the query
            // object stays alive for later calls.
            cursor.close()
        }
    }

    /**
     * Shared by every instance: methodNameBytes supplies the step table for methodName, and
     * stringKey seeds decode.
     */
    companion object {
        @JvmField
        val methodNameBytes = byteArrayOf()

        /**
         * Mutable and private. decode reads it twice: once XORed with a fixed constant to seed
         * reorder, and once unchanged as the third argument passed to the char helper.
         */
        private var stringKey: Long = 541052091586831918L

        /**
         * Decodes an obfuscated string through reflectively loaded helper methods and stores
         * the result in the first slot of [out].
         */
        private fun decode(chars: CharArray, offset: Int, out: Array<Any?>) {
            // state carries the loop index and a mask between the reflected helpers, each of which
            // receives it as an argument. It is created fresh for each decode call, so separate
            // decodes never share it.
            val state = DecodeState()
            val decoded = StringDecoder.reorder(stringKey xor 0x539bfe8e48a80448L, chars, offset)
            // The first four chars of decoded act as a rotating XOR key and are left out of the
            // output, so processing starts at index 4.
            state.index = 4
            // The loop body never increments state.index itself. The index travels inside state to
            // the helpers, and the loop ends once it reaches decoded.size.
            while (state.index < decoded.size) {
                val b: Byte = 0
                val b1: Byte = b
                // First helper: it takes state twice plus the decoded array and returns the
                // CharArray that receives each rebuilt char. The class and method are resolved
                // again on every pass, not cached.
                val target: Any? = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = decoded
                    args[1] = state
                    args[0] = state
                    val classId = 964 - ExpandableListView.getPackedPositionType(0L)
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val cls = ClassResolver.load(
                        classId,
                        (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 3,
                        TextUtils.getOffsetAfter("", 0).toChar(),
                    ) as Class<*>
                    cls.getMethod(
                        methodName(b, b1.toInt(), b1),
                        Any::class.java,
                        Any::class.java,
                        Any::class.java,
                    ).invoke(null, *args)
                } catch (e: Throwable) {
                    // Method.invoke wraps a helper's own exception in InvocationTargetException,
                    // so rethrowing the cause surfaces the original error. Errors with no cause,
                    // such as a missing method, are rethrown unchanged. The two catch blocks below
                    // follow the same rule.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val targetChars = target as CharArray
                // position is captured before the third helper runs with state, so the new char
                // lands in the slot it was computed for.
                val position = state.index
                // Each char is XORed with one of the four key chars, chosen by index modulo 4. At
                // index 5 the key is decoded[1], so codes 0x41 and 0x20 give 0x61.
                val mixed = (decoded[state.index].code xor decoded[state.index % 4].code).toLong()
                val mask = state.mask
                val key = stringKey
                // Second helper: a static method declared with three long parameters (the mixed
                // value, state.mask and stringKey) that returns the char to store.
                val nextChar: Char = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = key
                    args[1] = mask
                    args[0] = mixed
                    (ClassResolver.load(
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 67,
                        3 - (KeyEvent.getMaxKeyCode() shr 16),
                        ((ViewConfiguration.getPressedStateDuration() shr 16) + 49983).toChar(),
                    ) as Class<*>)
                        .getMethod(
                            methodName(b, b1.toInt(), (b1.toInt() or 0x1a).toByte()),
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                        )
                        .invoke(null, *args) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                targetChars[position] = nextChar
                // Third helper: it receives state twice and its return value is ignored. It is the
                // only call in each pass made after the char is written.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val classId = 937 - View.MeasureSpec.getMode(0)
                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                    (ClassResolver.load(
                        classId,
                        (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 3,
                        (34816 - ((Process.getThreadPriority(0) + 20) shr 6)).toChar(),
                    ) as Class<*>)
                        .getMethod(
                            methodName(b, b1.toInt(), (b1.toInt() or 0x19).toByte()),
                            Any::class.java,
                            Any::class.java,
                        )
                        .invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // Drops the four key chars: a decoded array of 10 chars yields a 6-char string
            // starting at index 4.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        /** Builds a reflective method name from [methodNameBytes]. */
        private fun methodName(b: Byte, i: Int, b1: Byte): String {
            // The name length is 1 - 3*i, so i = -1 gives a four-character name.
            val length = 1 - i * 3
            val bytes = methodNameBytes
            // The first char code is 122 - 2*b1, and reading from methodNameBytes starts at 3*b +
            // 4. For b1 = 1 and b = 2, the first code is 120 and reading starts at byte 10.
            var value = 122 - b1 * 2
            var index = b * 3 + 4
            val result = ByteArray(length)
            var position = -1
            val last = length - 1
            if (bytes == null) {
                index++
                value = last + value
            }
            // Each later char adds the next signed byte of methodNameBytes to the running value,
            // so the table holds differences rather than codes. For example, a start of 120 with
            // steps 5 and -3 gives codes 120, 125 and 122. The loop reads exactly length - 1 bytes
            // and returns as soon as the last slot is filled.
            while (true) {
                position++
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val step = bytes[index]
                index++
                value += step
            }
        }
    }
}
