/*
 * Reads at most one event row from a Room query and maps it to a PrireRoEvent, wrapped as a
 * Callable so the caller chooses the thread. call() delegates to read(), which looks up every
 * column index by name, moves to the first row and converts each column. Nullable text stays a
 * String or null, integer flags become booleans, and serialized text goes through DbConverters
 * into a list, maps or a user model. The cursor is closed and the query released in a finally
 * block. One column name is built at run time by fillDecodedName, which passes characters through
 * reflectively resolved helper methods whose names come from decodeString. The counters in the
 * companion are static, shared by every instance, and updated without synchronization.
 */
package o

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.concurrent.Callable

/**
 * Holds the database and the prepared query. read() releases the query in its finally block, so
 * each instance is meant to perform one read.
 */
internal class EventReadCallable(
    private val database: RoomDatabase,
    private val data: RoomSQLiteQuery
) : Callable<PrireRoEvent?> {

    /**
     * A fresh converter set per callable, used for the languages list, every map column and the
     * user model.
     */
    private val converters = DbConverters()

    /**
     * Returns read()'s result after advancing the shared counters modulo 128. The event is
     * returned only when the second sum is odd. With state at its initial 0, after is 117, which
     * is odd, so the event is returned.
     */
    override fun call(): PrireRoEvent? {
        val before = state + 89
        altState = before % 128
        val event = read()
        val after = state + 117
        altState = after % 128
        if (after % 2 == 0) {
            throw NullPointerException()
        }
        return event
    }

    private fun read(): PrireRoEvent? {
        // The null argument means no cancellation signal is passed. The cursor this returns must
        // be closed, which the finally block below does.
        val cursor = database.query(data, null)
        return try {
            // All indices are resolved once, before any row is read. Room's getColumnIndex looks
            // the name up on the cursor rather than assuming a fixed column position.
            val UUIDIdx = getColumnIndex(cursor, "")
            val pidIdx = getColumnIndex(cursor, "pid")
            val eidIdx = getColumnIndex(cursor, "appEIDPID")
            val actCodeIdx = getColumnIndex(cursor, "actCode")
            val authIdx = getColumnIndex(cursor, "authKey")
            val imageIdx = getColumnIndex(cursor, "imgUrl")
            val actIdx = getColumnIndex(cursor, "isActivating")
            val invIdx = getColumnIndex(cursor, "isInvitation")
            val testIdx = getColumnIndex(cursor, "isTestEvent")
            val langIdx = getColumnIndex(cursor, "languages")
            val mixIdx = getColumnIndex(cursor, "mixPanelPID")
            val actUuidIdx = getColumnIndex(cursor, "activationUUID")
            val keyIdx = getColumnIndex(cursor, "privateKey")
            val manifestIdx = getColumnIndex(cursor, "manifest")
            val nodeIdx = getColumnIndex(cursor, "nodeUrl")
            val parentIdx = getColumnIndex(cursor, "parentEvent")
            val catIdx = getColumnIndex(cursor, "categoryId")
            val descIdx = getColumnIndex(cursor, "eventDescription")
            val settingsIdx = getColumnIndex(cursor, "eventSettings")
            val configIdx = getColumnIndex(cursor, "eventConfig")
            // The length, offset and key for fillDecodedName are computed from platform calls
            // here, not written as literals.
            val len = 4 - TextUtils.getTrimmedLength("")
            // A one-element array acts as an out parameter. fillDecodedName stores a String at
            // index 0, which is then cast and interned before the lookup.
            val decodedName = arrayOfNulls<Any>(1)
            fillDecodedName(len, Color.alpha(0), Drawable.resolveOpacity(0, 0).toChar(), decodedName)
            val groupIdx = getColumnIndex(cursor, (decodedName[0] as String).intern())
            val userIdx = getColumnIndex(cursor, "user")
            val timeZoneIdx = getColumnIndex(cursor, "timeZoneName")
            val stageIdx = getColumnIndex(cursor, "stage")
            val activeIdx = getColumnIndex(cursor, "activeEvent")
            val checkedIdx = getColumnIndex(cursor, "isActivationStoryboardChecked")
            val anonIdx = getColumnIndex(cursor, "")
            val anonymizedPidIdx = getColumnIndex(cursor, "anonymizedPid")

            // When the result set is empty, moveToFirst is false and read() returns null. When
            // there are several rows, only the first is mapped.
            if (cursor.moveToFirst()) {
                val uuid = optString(cursor, UUIDIdx)
                val pid = optString(cursor, pidIdx)
                val eid = optString(cursor, eidIdx)
                val activationCode = optString(cursor, actCodeIdx)
                // The null branches here and below also advance the shared state/altState counters
                // modulo 128, and several of them throw depending on the parity of the new value.
                // In that case no event is built, but the finally block still runs.
                val authKey = if (cursor.isNull(authIdx)) {
                    val step = altState + 105
                    state = step % 128
                    if (step % 2 != 0) {
                        throw ArithmeticException("divide by zero")
                    }
                    null
                } else cursor.getString(authIdx)
                val imageUrl = if (cursor.isNull(imageIdx)) null else {
                    val url = cursor.getString(imageIdx)
                    val step = state + 71
                    altState = step % 128
                    url
                }
                // Integer columns become booleans: any nonzero value counts as true. A NULL in
                // these columns reads as 0, so it maps to false.
                val isActivating = cursor.getInt(actIdx) != 0
                val isInvitation = cursor.getInt(invIdx) != 0
                val isTestEvent = if (cursor.getInt(testIdx) == 0) false else {
                    val step = state + 65
                    altState = step % 128
                    true
                }
                val languagesString = if (cursor.isNull(langIdx)) null else cursor.getString(langIdx)
                // toList receives null whenever the languages column is NULL, so the converter
                // decides what an absent list becomes.
                val languages = converters.toList(languagesString)
                val mixPanelPid = optString(cursor, mixIdx)
                val activationUuid = if (!cursor.isNull(actUuidIdx)) cursor.getString(actUuidIdx) else {
                    val step = state + 115
                    altState = step % 128
                    if (step % 2 == 0) {
                        throw NullPointerException()
                    }
                    null
                }
                val privateKey = optString(cursor, keyIdx)
                val manifestString = if (!cursor.isNull(manifestIdx)) cursor.getString(manifestIdx) else {
                    val step = altState + 109
                    state = step % 128
                    null
                }
                // The manifest, description, settings, config, group and anon columns all go
                // through toMap. Each one passes a possibly null string read from its own index.
                val manifest = converters.toMap(manifestString)
                val nodeUrl = optString(cursor, nodeIdx)
                val parentEvent = optString(cursor, parentIdx)
                val categoryId = optString(cursor, catIdx)
                val descString = optString(cursor, descIdx)
                val description = converters.toMap(descString)
                val settingsString = optString(cursor, settingsIdx)
                val settings = converters.toMap(settingsString)
                val configString = optString(cursor, configIdx)
                val config = converters.toMap(configString)
                val groupString = optString(cursor, groupIdx)
                val group = converters.toMap(groupString)
                val userJson = if (!cursor.isNull(userIdx)) cursor.getString(userIdx) else {
                    val step = state + 39
                    altState = step % 128
                    if (step % 2 == 0) {
                        throw NullPointerException()
                    }
                    null
                }
                // The user column is stored as text and turned into a model by toUser. A NULL
                // column passes null to the converter.
                val userModel = converters.toUser(userJson)
                val timeZoneName = if (!cursor.isNull(timeZoneIdx)) cursor.getString(timeZoneIdx) else {
                    val step = state + 125
                    altState = step % 128
                    if (step % 2 == 0) {
                        throw ArithmeticException("divide by zero")
                    }
                    null
                }
                val stage = if (!cursor.isNull(stageIdx)) cursor.getString(stageIdx) else {
                    val step = state + 47
                    altState = step % 128
                    if (step % 2 == 0) {
                        throw NullPointerException()
                    }
                    null
                }
                val isActiveEvent = cursor.getInt(activeIdx) != 0
                val isActivationStoryboardChecked = cursor.getInt(checkedIdx) != 0
                val anonString = optString(cursor, anonIdx)
                val anon = converters.toMap(anonString)
                val anonymizedPid = optString(cursor, anonymizedPidIdx)

                // The arguments are positional, so their order must match PrireRoEvent's
                // constructor parameters exactly. Reordering either side would silently swap
                // fields of the same type.
                PrireRoEvent(uuid, pid, eid, activationCode, authKey, imageUrl,
                    isActivating, isInvitation, isTestEvent, languages,
                    mixPanelPid, activationUuid, privateKey, manifest, nodeUrl,
                    parentEvent, categoryId, description, settings, config,
                    group, userModel, timeZoneName, stage, isActiveEvent,
                    isActivationStoryboardChecked, anon, anonymizedPid)
            } else null
        } finally {
            // Runs on success, on an empty result and when any step above throws. The query object
            // goes back to Room after release and must not be reused by this instance.
            cursor.close()
            data.release()
        }
    }

    /**
     * Returns null for a SQL NULL instead of calling getString. Most nullable text columns go
     * through this helper.
     */
    private fun optString(cursor: Cursor, index: Int): String? =
        if (cursor.isNull(index)) null else cursor.getString(index)

    /**
     * Static state shared by every instance of the class: the decode inputs and the counters that
     * call(), read() and fillDecodedName all advance.
     */
    companion object {
        // The byte table that decodeString reads its deltas from, indexed from the start argument
        // plus four.
        @JvmField
        val decodeTable = byteArrayOf()
        const val keySeed = 162
        // stateIndex receives each loop step in fillDecodedName. stateStep is only read in the
        // code shown, so with its initial value of 1 the loop parity checks give the same result
        // on every pass.
        private var stateIndex = 0
        private var stateStep = 1
        // state and altState are swapped back and forth by call() and read(). Each one is set to
        // some counter plus a constant, reduced modulo 128.
        private var state = 0
        private var altState = 1
        // Passed unchanged as the third argument of the four-argument mixing method, once for
        // every character.
        private var seed: Long = -5473056925975326172L
        // The source characters for fillDecodedName, indexed by a combination of offset and
        // position.
        private var encodedChars = CharArray(0)

        // Builds a column name by passing each encoded char through reflectively loaded helpers.
        private fun fillDecodedName(length: Int, offset: Int, key: Char, out: Array<Any?>) {
            // The holder carries the loop index. Neither loop increments it directly: the
            // reflective two-argument call at the end of each pass receives the holder, and the
            // loops end only if that call advances holder.index.
            val holder = DecodeState()
            // One mixed Long per output character, filled by the first loop and converted by the
            // second.
            val values = LongArray(length)
            holder.index = 0
            while (holder.index < length) {
                // With stateStep at 1, step is 40, which is even, so the code after this if block
                // runs. The two paths differ in how they index encodedChars: index times offset
                // here, offset plus index below.
                val step = stateStep + 39
                stateIndex = step % 128
                if (step % 2 != 0) {
                    val pos = holder.index
                    val ch = encodedChars[holder.index * offset]
                    val zero: Byte = 0
                    val minusOne = (zero - 1).toByte()
                    val charValue = try {
                        val cls = ClassResolver.resolve(
                            867 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 3,
                            Color.red(0).toChar()
                        ) as Class<*>
                        cls.getMethod(
                            decodeString(zero.toShort(), minusOne, (minusOne.toInt() and 9).toShort()),
                            Int::class.javaPrimitiveType
                        ).invoke(null, ch.code) as Long
                    } catch (e: Throwable) {
                        // Reflection wraps a helper's exception in an InvocationTargetException.
                        // Rethrowing the cause surfaces the helper's own exception, and the
                        // wrapper itself is rethrown when there is no cause.
                        throw e.cause ?: e
                    }
                    val position = holder.index.toLong()
                    val currentSeed = seed
                    val mixed = try {
                        // Each resolver argument is derived from platform getters, so the class
                        // that is loaded depends on values read at run time.
                        val delay = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 580
                        val cpuTime = Process.getElapsedCpuTime()
                        val cls = ClassResolver.resolve(
                            delay,
                            12 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1),
                            Drawable.resolveOpacity(0, 0).toChar()
                        ) as Class<*>
                        cls.getMethod(
                            decodeString(zero.toShort(), minusOne, (minusOne + 1).toByte().toShort()),
                            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        ).invoke(null, charValue, position, currentSeed, key.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // pos was captured before the helper calls, so the value is stored at the
                    // position this pass started from even though the helpers receive the holder.
                    values[pos] = mixed
                    try {
                        val realtime = SystemClock.elapsedRealtime()
                        val cls = ClassResolver.resolve(
                            315 - (if (realtime < 0L) -1 else if (realtime == 0L) 0 else 1),
                            62 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            (KeyEvent.keyCodeFromString("") + 30845).toChar()
                        ) as Class<*>
                        cls.getMethod(
                            decodeString(zero.toShort(), minusOne, (minusOne + 3).toByte().toShort()),
                            Any::class.java, Any::class.java
                        ).invoke(null, holder, holder)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    continue
                }
                val pos = holder.index
                // Each pass reads one character, turns it into a Long with the one-argument
                // helper, then mixes it with its position, the seed and the key code using the
                // four-argument helper.
                val ch = encodedChars[offset + holder.index]
                val zero: Byte = 0
                val minusOne = (zero - 1).toByte()
                val charValue = try {
                    val cls = ClassResolver.resolve(
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 867,
                        View.MeasureSpec.getSize(0) + 3,
                        (ViewConfiguration.getTouchSlop() shr 8).toChar()
                    ) as Class<*>
                    cls.getMethod(
                        decodeString(zero.toShort(), minusOne, (minusOne.toInt() and 9).toShort()),
                        Int::class.javaPrimitiveType
                    ).invoke(null, ch.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val position = holder.index.toLong()
                val currentSeed = seed
                val mixed = try {
                    val delay = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 580
                    val minVolume = AudioTrack.getMinVolume()
                    val cls = ClassResolver.resolve(
                        delay,
                        11 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                        (ViewConfiguration.getTouchSlop() shr 8).toChar()
                    ) as Class<*>
                    cls.getMethod(
                        decodeString(zero.toShort(), minusOne, (minusOne + 1).toByte().toShort()),
                        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType, Int::class.javaPrimitiveType
                    ).invoke(null, charValue, position, currentSeed, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The result lands in values at this pass's starting position, before the holder
                // is advanced by the call that follows.
                values[pos] = mixed
                try {
                    val cls = ClassResolver.resolve(
                        TextUtils.lastIndexOf("", '0', 0) + 315,
                        61 - Process.getGidForName(""),
                        (TextUtils.getOffsetAfter("", 0) + 30845).toChar()
                    ) as Class<*>
                    cls.getMethod(
                        decodeString(zero.toShort(), minusOne, (minusOne + 3).toByte().toShort()),
                        Any::class.java, Any::class.java
                    ).invoke(null, holder, holder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second loop turns each Long into a character by truncating to Int and then to
            // Char, which keeps the low 16 bits.
            val chars = CharArray(length)
            holder.index = 0
            while (holder.index < length) {
                // With stateStep at 1, step is 118, which is even. The path below this if block
                // stores the character and advances the holder. The odd path advances the holder
                // and then throws.
                val step = stateStep + 117
                stateIndex = step % 128
                if (step % 2 != 0) {
                    chars[holder.index] = values[holder.index].toInt().toChar()
                    try {
                        val keyCode = 314 - KeyEvent.keyCodeFromString("")
                        val cpuTime = Process.getElapsedCpuTime()
                        val cls = ClassResolver.resolve(
                            keyCode,
                            (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 61,
                            (TextUtils.indexOf("", "", 0, 0) + 30845).toChar()
                        ) as Class<*>
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        cls.getMethod(
                            decodeString(zero.toShort(), minusOne, (minusOne + 3).toByte().toShort()),
                            Any::class.java, Any::class.java
                        ).invoke(null, holder, holder)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    throw ArithmeticException("divide by zero")
                }
                chars[holder.index] = values[holder.index].toInt().toChar()
                try {
                    val cpuTime = Process.getElapsedCpuTime()
                    val cls = ClassResolver.resolve(
                        315 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1),
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 62,
                        ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 30845).toChar()
                    ) as Class<*>
                    val zero: Byte = 0
                    val minusOne = (zero - 1).toByte()
                    cls.getMethod(
                        decodeString(zero.toShort(), minusOne, (minusOne + 3).toByte().toShort()),
                        Any::class.java, Any::class.java
                    ).invoke(null, holder, holder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Publishes the finished name through the out array. read() casts the value to String,
            // so a null or a non-String value here would fail at that cast.
            out[0] = String(chars)
        }

        // Produces a reflective method name from the decode table; each byte maps to one char.
        private fun decodeString(count: Short, start: Byte, base: Short): String {
            // The output length is count * 2 + 1 bytes, and the loop stops once it has written
            // index size - 1.
            val size = count * 2 + 1
            var readIndex = start + 4
            val table = decodeTable
            // The first byte written is 111 minus base. Each later byte is the previous value plus
            // the next table entry.
            var value = 111 - base
            val bytes = ByteArray(size)
            val last = size - 1
            val pos: Int
            // This branch is taken only when the table is null. It then sets the first value from
            // last plus readIndex instead of from base.
            if (table == null) {
                pos = 0
                value = last + readIndex
            } else {
                pos = 0
            }
            var current = pos
            // Each pass writes the current value as a byte. Once the last slot is filled, the
            // bytes are returned as a String. ISO-8859-1 turns each byte into exactly one
            // character.
            while (true) {
                readIndex++
                bytes[current] = value.toByte()
                val next = current + 1
                if (current == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // readIndex was already incremented at the top of the pass, so the first delta
                // read is table[start + 5].
                val delta = table[readIndex]
                current = next
                value = delta + value
            }
        }
    }
}
