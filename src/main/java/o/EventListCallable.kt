/*
 * Loads a list of PrireRoEvent rows from a Room query, but first runs a check that compares two
 * integers obtained through reflection and throws when they differ. call() hands off to
 * loadEvents(), which either reuses a result array kept in a static field of a reflectively
 * resolved class or rebuilds it. It rebuilds when a stored time value is -1 or has fallen behind a
 * clock value read through a reflectively named method. Rebuilding uses the application Context
 * and an integer computed from this instance, then stores the new array and the new time. The
 * companion's helpers build class, method, field and column names from char arrays and byte
 * tables. After the check, each cursor row is mapped column by column, with JSON text columns
 * passed through DbConverters.
 */
package o

import o.DecodeState as DecodeCursor
import o.DatadogGlideModule as TamperReport

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.concurrent.Callable

/**
 * One instance owns the query in data and never releases it inside call(), so call() can run more
 * than once on the same instance; the query is released only in finalize().
 */
internal class EventListCallable(private val database: RoomDatabase, private val data: RoomSQLiteQuery) : Callable<List<PrireRoEvent>> {
    /**
     * Per-instance converters turn the JSON text of the list, map and user columns into objects,
     * and receive null when the column is SQL NULL.
     */
    private val converters = DbConverters()
    companion object {
        @JvmField
        val stringTableAlt: ByteArray = byteArrayOf()
        const val keyLength: Int = 150
        // counterA and counterB are only ever reassigned to (other + constant) % 128, so from
        // these non-negative starts they stay in 0..127.
        private var counterA: Int = 0
        private var counterB: Int = 1
        @JvmField
        val stringTable: ByteArray = byteArrayOf()
        const val tableOffset: Int = 38
        // stateA and stateB follow the same pattern as counterA and counterB: each write is the
        // other plus a constant, taken % 128, which keeps both in 0..127.
        private var stateA: Int = 0
        private var stateB: Int = 1
        // Companion initializers and init blocks run in textual order, so this 0 is written first
        // and then overwritten by initSeed() in the next init block; moving that block above this
        // declaration would let the 0 win.
        private var seed: Int = 0

        init {
            initSeed()
        }

        // decodeBytes reads this table, and element 5 also supplies the byte arguments that
        // loadEvents passes to decodeBytes.
        private var tableC: ByteArray = byteArrayOf()
        const val tableLength: Int = 14
        // The four key chars supply the added terms in every round of decodeChars, so changing any
        // of them changes every name that method produces.
        private var keyA: Char = '\u7f16'
        private var keyB: Char = '\u7e52'
        private var keyC: Char = '\ucaaa'
        private var keyD: Char = '\u5b8e'

        init {
            val i = stateB + 37
            stateA = i % 128
            if (i % 2 != 0) {
                val trap = 76 / 0
            }
        }

        // Runs from the first companion init block, so seed already holds its value before any
        // decode helper can read it.
        internal fun initSeed() {
            seed = 170743595
        }

        // Decodes a string from pairs of chars, 16 rounds per pair
        private fun decodeChars(arg1: CharArray, arg2: Int, outResult: Array<Any?>) {
            // decoder.index walks the input two chars at a time, so the input length must be even
            // or reading index + 1 goes past the end.
            val decoder = DecodeCursor()
            val result = CharArray(arg1.size)
            decoder.index = 0
            val tmp = CharArray(2)
            while (decoder.index < arg1.size) {
                val i1 = stateB + 53
                stateA = i1 % 128
                tmp[0] = arg1[decoder.index]
                tmp[1] = arg1[decoder.index + 1]
                // sum restarts for every pair, so pairs are decoded independently of one another;
                // after 16 rounds it has dropped by 16 × 40503 = 648048.
                var sum = 58224
                val i4 = stateA + 25
                stateB = i4 % 128
                var i = 0
                while (i < 16) {
                    val i7 = stateB + 1
                    stateA = i7 % 128
                    // tmp[1] is updated from the current tmp[0], and tmp[0] is then updated from
                    // the new tmp[1]; swapping these two steps gives a different result. Each
                    // .toChar() keeps only the low 16 bits.
                    tmp[1] = (tmp[1].code - ((tmp[0].code + sum)
                            xor ((tmp[0].code shl 4) + (keyD.code xor 0x1f5fa255).toChar().code)
                            xor ((tmp[0].code ushr 5) + (keyB.code xor 0x1f5fa255).toChar().code))).toChar()
                    tmp[0] = (tmp[0].code - ((tmp[1].code + sum)
                            xor ((tmp[1].code shl 4) + (keyC.code xor 0x1f5fa255).toChar().code)
                            xor ((tmp[1].code ushr 5) + (keyA.code xor 0x1f5fa255).toChar().code))).toChar()
                    sum -= 40503
                    i++
                }
                result[decoder.index] = tmp[0]
                result[decoder.index + 1] = tmp[1]
                decoder.index += 2
            }
            // Only the first arg2 decoded chars are kept, so arg2 must not exceed the input length
            // or the String constructor throws.
            outResult[0] = String(result, 0, arg2)
        }

        // Decodes a string by offsetting, rotating and optionally reversing the chars
        private fun decodeCharsAlt(arg1: CharArray, arg2: Boolean, arg3: Int, arg4: Int, arg5: Int, outResult: Array<Any?>) {
            // Each char goes through three steps: arg5 is added to it, it is replaced by the char
            // returned from a reflectively resolved static (Int, Int) method that takes its code
            // and seed, and a second reflective call receives the decoder. After that, an optional
            // left rotation by arg3 and an optional reversal are applied. arg4 is the output
            // length.
            val decoder = DecodeCursor()
            var result = CharArray(arg4)
            decoder.position = 0
            // The loop body never increments decoder.position itself; the only thing that can move
            // it is the second reflective call, which gets decoder as both arguments.
            while (decoder.position < arg4) {
                decoder.current = arg1[decoder.position]
                result[decoder.position] = (arg5 + decoder.current.code).toChar()
                val index = decoder.position
                val current = result[index]
                val currentSeed = seed
                val charValue = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = currentSeed
                    args[0] = current.code
                    val mixer = ClassResolver.resolve(TextUtils.indexOf("", "", 0) + 376,
                            59 - (ViewConfiguration.getTouchSlop() shr 8), KeyEvent.normalizeMetaState(0).toChar()) as Class<*>
                    val b: Byte = 0
                    val b1: Byte = b
                    mixer.getMethod(decodeTableStringAlt(b.toInt(), b1, b1.toShort()), Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException; rethrowing the cause surfaces the original
                    // exception, and throwables with no cause, such as a failed method lookup, are
                    // rethrown unchanged. The other reflective blocks in this class follow the
                    // same pattern.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                result[index] = charValue
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = decoder
                    args[0] = decoder
                    val first = 1127 - TextUtils.indexOf("", "", 0, 0)
                    val second = (ViewConfiguration.getTapTimeout() shr 16) + 22
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    (ClassResolver.resolve(first, second,
                            ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 44583).toChar()) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val i4 = counterB + 5
                counterA = i4 % 128
            }
            // Left rotation by arg3, with 0 < arg3 ≤ arg4 required by the array copies. For
            // example, with arg4 = 4 and arg3 = 1, "abcd" becomes "bcda": temp[0] moves to the
            // last slot and temp[1..3] move to the front.
            if (arg3 > 0) {
                val i2 = counterA + 41
                counterB = i2 % 128
                decoder.shift = arg3
                val temp = CharArray(arg4)
                System.arraycopy(result, 0, temp, 0, arg4)
                System.arraycopy(temp, 0, result, arg4 - decoder.shift, decoder.shift)
                System.arraycopy(temp, decoder.shift, result, 0, arg4 - decoder.shift)
            }
            // Reversal fills temp2 from the end of result backwards; this loop also relies on the
            // reflective call to advance decoder.position.
            if (arg2) {
                val temp2 = CharArray(arg4)
                decoder.position = 0
                while (decoder.position < arg4) {
                    temp2[decoder.position] = result[arg4 - decoder.position - 1]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = decoder
                        args[0] = decoder
                        (ClassResolver.resolve((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 1127,
                                22 - View.getDefaultSize(0, 0),
                                (ExpandableListView.getPackedPositionType(0L) + 44584).toChar()) as Class<*>)
                                .getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
                result = temp2
            }
            outResult[0] = String(result)
        }

        // Produces a 31 - arg1 byte string, so arg1 must be below 31. The first byte is arg3 + 65,
        // and each later byte adds table[pos] + 2, with pos starting at 25 - arg2 and incremented
        // before each read. For example, arg1 = 28 gives 3 bytes and reads table[26 - arg2] and
        // table[27 - arg2].
        private fun decodeTableString(arg1: Int, arg2: Byte, arg3: Byte): String {
            val table = stringTable
            var key = arg3 + 65
            var pos = 25 - arg2
            val length = 31 - arg1
            val result = ByteArray(length)
            var i: Int
            if (table == null) {
                i = 0
                key = pos + key + 2
            } else {
                i = 0
            }
            while (true) {
                pos++
                val next = i + 1
                // The byte is written before the length test, so the last byte is stored without
                // reading another table entry; values wrap through toByte(), and ISO-8859-1 turns
                // each byte into exactly one char.
                result[i] = key.toByte()
                if (next == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val value = table[pos]
                i = next
                key = key + value + 2
            }
        }

        // The output length is 2 × arg3 + 1 and the first byte is 98 - 3 × arg1. Each later byte
        // adds table[key], with key starting at 2 × arg2 + 4 and no +2 step. All-zero arguments
        // give length 1, so no table entry is read.
        private fun decodeTableStringAlt(arg1: Int, arg2: Byte, arg3: Short): String {
            var key = arg2 * 2 + 4
            var pos = 98 - arg1 * 3
            val table = stringTableAlt
            val length = arg3 * 2 + 1
            val result = ByteArray(length)
            val last = length - 1
            var j: Int
            if (table == null) {
                pos = key + pos
                key++
                j = 0
            } else {
                j = 0
            }
            while (true) {
                result[j] = pos.toByte()
                val next = j + 1
                if (j == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                pos += table[key]
                key++
                j = next
            }
        }

        // Builds a 3 × arg2 + 16 byte string that starts from arg3 + 105. Each later byte
        // subtracts table[j] and adds 2, with j starting at 18 - 15 × arg1 and pre-incremented.
        // For example, arg2 = 0 yields 16 bytes and reads 15 table entries.
        private fun decodeBytes(arg1: Byte, arg2: Short, arg3: Short, outResult: Array<Any?>) {
            val i = stateB + 109
            stateA = i % 128
            val table = tableC
            var offset = arg3 + 105
            var j = 18 - arg1 * 15
            val length = arg2 * 3 + 16
            val temp = ByteArray(length)
            var pos: Int
            if (table != null) {
                pos = 0
            } else {
                val i7 = stateB + 49
                stateA = i7 % 128
                if (i7 % 2 != 0) {
                    (null as Array<Any?>?)!!.size
                }
                pos = 0
                offset = length - offset + 2
            }
            while (true) {
                val next = pos + 1
                temp[pos] = offset.toByte()
                if (next == length) {
                    // The result goes out through outResult[0] rather than a return value, just as
                    // with decodeChars and decodeCharsAlt.
                    outResult[0] = String(temp, Charsets.ISO_8859_1)
                    return
                }
                j++
                val value = table[j]
                val i7 = stateB + 81
                stateA = i7 % 128
                pos = next
                offset = offset - value + 2
            }
        }
    }

    /**
     * Exceptions from loadEvents are not caught here: reflection failures, the mismatch
     * RuntimeException and cursor errors all reach the caller.
     */
    @Throws(Exception::class)
    override fun call(): List<PrireRoEvent> {
        val i = stateA + 53
        stateB = i % 128
        val list: List<PrireRoEvent>
        if (i % 2 == 0) {
            list = loadEvents()
            (null as EventListCallable?)!!.superHashCode()
        } else {
            list = loadEvents()
        }
        val i1 = stateA + 1
        stateB = i1 % 128
        return list
    }

    /**
     * Returning the RoomSQLiteQuery to its pool is tied to garbage collection of this callable,
     * which is what allows repeated call() invocations before then.
     */
    protected fun finalize() {
        val i = stateB + 103
        stateA = i % 128
        data.release()
        val i2 = stateA + 37
        stateB = i2 % 128
        if (i2 % 2 == 0) {
            (null as Array<Any?>?)!!.size
        }
    }

    private fun loadEvents(): List<PrireRoEvent> {
        // Integrity check: reuses the stored result unless it is missing or too old
        run integrityCheck@{
            // The time field's name is derived from these same arguments both when it is read and
            // when it is written, so both refer to the same field; changing one side alone would
            // split them.
            val timeFieldKey: Byte = 8
            val refresh = try {
                val holder = ClassResolver.resolve(94 - View.combineMeasuredStates(0, 0),
                        17 - Color.argb(0, 0, 0, 0), View.getDefaultSize(0, 0).toChar()) as Class<*>
                val lastCheck = holder.getField(decodeTableString(stringTable[2].toInt(), (-stringTable[27]).toByte(),
                        timeFieldKey)).getLong(null)
                // -1 forces a rebuild, for example before any result has ever been stored.
                if (lastCheck == -1L) {
                    true
                } else {
                    val length = PointF.length(0.0F, 0.0F)
                    val clockClassOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), 22 - (if (length > 0.0F) 1 else if (length == 0.0F) 0 else -1),
                            clockClassOut)
                    val clockClass = Class.forName(clockClassOut[0] as String)
                    val clockMethodOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), 15 - (ViewConfiguration.getTapTimeout() shr 16), clockMethodOut)
                    // Rebuilds when lastCheck + 1939 is below the clock value. For example, with
                    // lastCheck 10000, a clock of 12000 gives 11939 < 12000 and forces a rebuild,
                    // while 11000 reuses the stored array.
                    lastCheck + 1939L < clockClass.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long
                }
            } catch (e: Exception) {
                // Any failure in resolving or reading the time becomes a RuntimeException with no
                // message or cause.
                throw RuntimeException()
            }
            val results: Array<Any?>
            if (!refresh) {
                val first = 94 - View.MeasureSpec.makeMeasureSpec(0, 0)
                val currentThreadTime = SystemClock.currentThreadTimeMillis()
                val holder = ClassResolver.resolve(first,
                        18 - (if (currentThreadTime < -1L) -1 else if (currentThreadTime == -1L) 0 else 1),
                        (ViewConfiguration.getTouchSlop() shr 8).toChar()) as Class<*>
                val resultKey = stringTable[20]
                // The cached array is read from the same field that the rebuild path writes,
                // because both use resultKey for all three decodeTableString arguments.
                results = holder.getField(decodeTableString(resultKey.toInt(), resultKey, resultKey)).get(null) as Array<Any?>
            } else {
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), View.getDefaultSize(0, 0) + 26, contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), TextUtils.indexOf("", "") + 18, contextMethodOut)
                // The static method's result is narrowed to its applicationContext, and a null
                // result at either step skips the whole check.
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // Leaves only the run block, so the database query below still runs without
                    // any comparison.
                    return@integrityCheck
                }
                val i2 = stateB + 109
                stateA = i2 % 128
                val checksum = try {
                    // The checksum comes from a static method that receives this callable as its
                    // only argument; its class and method names come from decodeBytes with bytes
                    // taken from tableC[5].
                    val args = arrayOf<Any?>(this)
                    val b1 = (tableC[5] - 1).toByte()
                    val b2 = tableC[5]
                    val classOut = arrayOfNulls<Any>(1)
                    decodeBytes(b1, b1.toShort(), b2.toShort(), classOut)
                    val checksumClass = Class.forName(classOut[0] as String)
                    val b3 = tableC[5]
                    val b4 = (b3 - 1).toByte()
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeBytes(b3, b4.toShort(), b4.toShort(), methodOut)
                    checksumClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The checker takes the Context and the checksum and returns an array whose
                // elements 0 and 1 are read later as IntArrays.
                results = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = checksum
                    args[0] = context
                    val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val checker = ClassResolver.resolve(93 - (if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1),
                            17 - (android.os.Process.myPid() shr 22), TextUtils.getCapsMode("", 0, 0).toChar()) as Class<*>
                    val methodKey: Byte = 27
                    checker.getMethod(decodeTableString(methodKey.toInt(), (methodKey - 5).toByte(), stringTable[31]),
                            Context::class.java, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                val minVolume = AudioTrack.getMinVolume()
                val holder = ClassResolver.resolve((if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1) + 94,
                        17 - (if (minVolume > 0.0F) 1 else if (minVolume == 0.0F) 0 else -1),
                        (ViewConfiguration.getTouchSlop() shr 8).toChar()) as Class<*>
                val resultKey = stringTable[20]
                // The array is stored before the time. If reading the clock then fails, the new
                // array remains with the old time, and the next call decides again from that old
                // time.
                holder.getField(decodeTableString(resultKey.toInt(), resultKey, resultKey)).set(null, results)
                val now = try {
                    val clockClassOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), 21 - TextUtils.indexOf("", '0'), clockClassOut)
                    val clockClass = Class.forName(clockClassOut[0] as String)
                    val clockMethodOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), 15 - (ViewConfiguration.getScrollDefaultDelay() shr 16), clockMethodOut)
                    clockClass.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeHolder = ClassResolver.resolve(94 - Gravity.getAbsoluteGravity(0, 0),
                        17 - KeyEvent.keyCodeFromString(""), (ViewConfiguration.getScrollBarSize() shr 8).toChar()) as Class<*>
                // Saving the current clock value starts a new window in which later calls reuse
                // the stored array without calling the checker.
                timeHolder.getField(decodeTableString(stringTable[2].toInt(), (-stringTable[27]).toByte(), timeFieldKey))
                        .set(null, now)
            }
            // Only the first int of each array is compared. On a mismatch, a TamperReport is built
            // with actual, expected and 4, and the query never runs.
            val expected = (results[1] as IntArray)[0]
            val actual = (results[0] as IntArray)[0]
            if (actual != expected) {
                TamperReport(actual, expected, 4)
                throw RuntimeException(actual.toString())
            }
        }

        // The query runs with no cancellation signal; the try/finally closes the cursor on every
        // exit, including converter exceptions.
        val cursor = database.query(data, null)
        try {
            // Every column index is resolved once, before any row is read, so a column missing
            // from the query fails with an exception before the loop starts.
            val keyColumn = getColumnIndexOrThrow(cursor, "")
            val pidColumn = getColumnIndexOrThrow(cursor, "pid")
            val appEidPidColumn = getColumnIndexOrThrow(cursor, "appEIDPID")
            val actCodeColumn = getColumnIndexOrThrow(cursor, "actCode")
            val authKeyColumn = getColumnIndexOrThrow(cursor, "authKey")
            val imgUrlColumn = getColumnIndexOrThrow(cursor, "imgUrl")
            val isActivatingColumn = getColumnIndexOrThrow(cursor, "isActivating")
            val isInvitationColumn = getColumnIndexOrThrow(cursor, "isInvitation")
            val isTestEventColumn = getColumnIndexOrThrow(cursor, "isTestEvent")
            val languagesColumn = getColumnIndexOrThrow(cursor, "languages")
            val mixPanelPidColumn = getColumnIndexOrThrow(cursor, "mixPanelPID")
            val activationUuidColumn = getColumnIndexOrThrow(cursor, "activationUUID")
            val privateKeyColumn = getColumnIndexOrThrow(cursor, "privateKey")
            val manifestColumn = getColumnIndexOrThrow(cursor, "manifest")
            val nodeUrlColumn = getColumnIndexOrThrow(cursor, "nodeUrl")
            val parentEventColumn = getColumnIndexOrThrow(cursor, "parentEvent")
            val categoryIdColumn = getColumnIndexOrThrow(cursor, "categoryId")
            val eventDescriptionColumn = getColumnIndexOrThrow(cursor, "eventDescription")
            val eventSettingsColumn = getColumnIndexOrThrow(cursor, "eventSettings")
            val eventConfigColumn = getColumnIndexOrThrow(cursor, "eventConfig")
            // The name of the encoded map column is built at runtime by decodeCharsAlt with
            // reversal on. Color.red(0) is 0, so the length is 4, and the offset is 240 minus the
            // sign of the zoom controls timeout.
            val encodedKeyOut = arrayOfNulls<Any>(1)
            val capsMode = TextUtils.getCapsMode("", 0, 0)
            val keyLengthArg = 4 - Color.red(0)
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val keyOffset = 240 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
            decodeCharsAlt(charArrayOf(), true, capsMode + 1, keyLengthArg, keyOffset, encodedKeyOut)
            // intern() returns the canonical instance of the decoded name before the index lookup.
            val encodedMapColumn = getColumnIndexOrThrow(cursor, (encodedKeyOut[0] as String).intern())
            val userColumn = getColumnIndexOrThrow(cursor, "user")
            val timeZoneNameColumn = getColumnIndexOrThrow(cursor, "timeZoneName")
            val stageColumn = getColumnIndexOrThrow(cursor, "stage")
            val activeEventColumn = getColumnIndexOrThrow(cursor, "activeEvent")
            val storyboardCheckedColumn = getColumnIndexOrThrow(cursor, "isActivationStoryboardChecked")
            val extraMapColumn = getColumnIndexOrThrow(cursor, "")
            val anonymizedPidColumn = getColumnIndexOrThrow(cursor, "anonymizedPid")
            // The list is presized to the cursor's row count, and rows are appended in cursor
            // order.
            val list = ArrayList<PrireRoEvent>(cursor.count)
            while (cursor.moveToNext()) {
                // Nullable text columns are read as null when SQL NULL and through getString
                // otherwise, so an empty string and NULL stay distinct.
                val key = if (cursor.isNull(keyColumn)) null else cursor.getString(keyColumn)
                val pid = if (cursor.isNull(pidColumn)) null else cursor.getString(pidColumn)
                val appEidPid = if (cursor.isNull(appEidPidColumn)) null else cursor.getString(appEidPidColumn)
                val actCode: String?
                if (!cursor.isNull(actCodeColumn)) {
                    actCode = cursor.getString(actCodeColumn)
                } else {
                    val i = stateA + 77
                    stateB = i % 128
                    if (i % 2 == 0) {
                        val trap = 77 / 0
                    }
                    actCode = null
                }
                val authKey = if (cursor.isNull(authKeyColumn)) null else cursor.getString(authKeyColumn)
                val imgUrl: String?
                if (!cursor.isNull(imgUrlColumn)) {
                    imgUrl = cursor.getString(imgUrlColumn)
                } else {
                    val i = stateB + 79
                    stateA = i % 128
                    imgUrl = null
                }
                val activatingValue = cursor.getInt(isActivatingColumn)
                val isActivating: Boolean
                if (activatingValue != 0) {
                    val i = stateA + 111
                    stateB = i % 128
                    isActivating = i % 2 != 0
                } else {
                    isActivating = false
                }
                // Integer flags become true for any nonzero value and false for 0.
                val isInvitation = cursor.getInt(isInvitationColumn) != 0
                val isTestEvent = cursor.getInt(isTestEventColumn) != 0
                val languagesJson = if (cursor.isNull(languagesColumn)) null else cursor.getString(languagesColumn)
                // JSON columns are converted row by row, so a converter failure on one row ends
                // the load; the finally block still closes the cursor.
                val languages = converters.toList(languagesJson)
                val mixPanelPid = if (cursor.isNull(mixPanelPidColumn)) null else cursor.getString(mixPanelPidColumn)
                val activationUuid = if (cursor.isNull(activationUuidColumn)) null else cursor.getString(activationUuidColumn)
                val privateKey = if (cursor.isNull(privateKeyColumn)) null else cursor.getString(privateKeyColumn)
                val manifestJson: String?
                if (!cursor.isNull(manifestColumn)) {
                    manifestJson = cursor.getString(manifestColumn)
                } else {
                    val i = stateB + 81
                    stateA = i % 128
                    if (i % 2 != 0) {
                        val trap = 30 / 0
                    }
                    manifestJson = null
                }
                val manifest = converters.toMap(manifestJson)
                val nodeUrl: String?
                if (!cursor.isNull(nodeUrlColumn)) {
                    nodeUrl = cursor.getString(nodeUrlColumn)
                } else {
                    val i = stateA + 119
                    stateB = i % 128
                    nodeUrl = null
                }
                val parentEvent = if (cursor.isNull(parentEventColumn)) null else cursor.getString(parentEventColumn)
                val categoryId: String?
                if (!cursor.isNull(categoryIdColumn)) {
                    categoryId = cursor.getString(categoryIdColumn)
                } else {
                    val i = stateA + 113
                    stateB = i % 128
                    if (i % 2 == 0) {
                        (null as EventListCallable?)!!.superHashCode()
                    }
                    categoryId = null
                }
                val descriptionJson = if (cursor.isNull(eventDescriptionColumn)) null else cursor.getString(eventDescriptionColumn)
                val description = converters.toMap(descriptionJson)
                val settingsJson = if (cursor.isNull(eventSettingsColumn)) null else cursor.getString(eventSettingsColumn)
                val settings = converters.toMap(settingsJson)
                val configJson = if (cursor.isNull(eventConfigColumn)) null else cursor.getString(eventConfigColumn)
                val config = converters.toMap(configJson)
                val encodedJson = if (cursor.isNull(encodedMapColumn)) null else cursor.getString(encodedMapColumn)
                val encodedMap = converters.toMap(encodedJson)
                val userJson = if (cursor.isNull(userColumn)) null else cursor.getString(userColumn)
                // The user column goes through toUser rather than toMap, with null passed through
                // when the column is NULL.
                val user = converters.toUser(userJson)
                val timeZoneName = if (cursor.isNull(timeZoneNameColumn)) null else cursor.getString(timeZoneNameColumn)
                val stage = if (cursor.isNull(stageColumn)) null else cursor.getString(stageColumn)
                val activeValue = cursor.getInt(activeEventColumn)
                val isActive: Boolean
                if (activeValue != 0) {
                    val i = stateA + 85
                    stateB = i % 128
                    isActive = i % 2 != 0
                } else {
                    isActive = false
                }
                val storyboardChecked = cursor.getInt(storyboardCheckedColumn) != 0
                val extraJson = if (cursor.isNull(extraMapColumn)) null else cursor.getString(extraMapColumn)
                val extraMap = converters.toMap(extraJson)
                val anonymizedPid: String?
                if (!cursor.isNull(anonymizedPidColumn)) {
                    anonymizedPid = cursor.getString(anonymizedPidColumn)
                } else {
                    val i = stateB + 115
                    stateA = i % 128
                    if (i % 2 != 0) {
                        (null as Array<Any?>?)!!.size
                    }
                    anonymizedPid = null
                }
                // The arguments are positional and several share the String? or map type, so a
                // reordering here would compile and silently put values in the wrong properties.
                list.add(PrireRoEvent(key, pid, appEidPid, actCode, authKey, imgUrl, isActivating, isInvitation,
                        isTestEvent, languages, mixPanelPid, activationUuid, privateKey, manifest, nodeUrl, parentEvent,
                        categoryId, description, settings, config, encodedMap, user, timeZoneName, stage, isActive,
                        storyboardChecked, extraMap, anonymizedPid))
            }
            // The list is built before the finally block runs, so closing the cursor does not
            // affect the returned objects.
            return list
        } finally {
            cursor.close()
        }
    }

    /**
     * Returns the Object identity hash, skipping any override of hashCode.
     */
    private fun superHashCode(): Int {
        return super.hashCode()
    }
}
