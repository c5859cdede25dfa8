/*
 * Models what a live-stream screen shows, as one of four variants: None, a ThirdParty page, a
 * Studio stream or a StreamLess entry. Studio.fetchCookies gates its cookie map behind a check
 * whose result array and timestamp live in static fields of classes returned by
 * HiddenClassLoader.loadClass. It reads the timestamp first and reuses the stored result while it
 * is fresh. Otherwise it gets an application Context, computes a checksum of this instance, runs
 * the check, and stores the result before the time. The companion's decode routines build every
 * class, method and field name used along the way from its byte and char tables.
 */
package livestream


import o.ClassResolver as HiddenClassLoader
import o.DecodeState

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.navdoc.WebViewNavDoc
import o.PollUiState

sealed interface LiveStreamContent {
    object None : LiveStreamContent

    data class ThirdParty(
        private val id: String,
        @JvmField val url: String,
        @JvmField val navDoc: WebViewNavDoc?,
    ) : LiveStreamContent

    data class Studio(
        @JvmField val id: String,
        @JvmField val url: String,
        @JvmField val claps: Boolean,
        @JvmField val navDoc: WebViewNavDoc?,
        @JvmField val streamState: LiveStream.State,
        @JvmField val preOrPostLive: Boolean,
        @JvmField val startTime: Long,
        @JvmField val references: ReferencesUiState?,
        @JvmField val interactionsUiState: InteractionsUiState?,
        @JvmField val pollUiState: PollUiState?,
        private val cookies: Map<String, String>?,
    ) : LiveStreamContent {
        // Runs an integrity check before handing out the cookies. The check result and the time it was
        // taken are kept in fields of a hidden class; a mismatch in the result throws.
        fun fetchCookies(): Map<String, String>? {
            val checks: Array<Any?>
            // A stored time of -1 means no check has run yet. Any failure while reading the time
            // or clock, such as a missing class, field or method, becomes a bare RuntimeException
            // and the original cause is lost.
            val useCached = try {
                val lastCheck = (HiddenClassLoader.loadClass(
                    (Process.myTid() shr 22) + 111,
                    Gravity.getAbsoluteGravity(0, 0) + 16,
                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                ) as Class<*>).getField(
                    decodeCipherA((-Name[25]).toByte(), Name[32].toInt(), (-Name[25]).toByte().toShort())
                ).getLong(null)
                if (lastCheck == -1L) {
                    false
                } else {
                    val clockClassHolder = arrayOfNulls<Any>(1)
                    decodeWith(null, null, byteArrayOf(), 127 - KeyEvent.getDeadChar(0, 0), clockClassHolder)
                    val clockClass = Class.forName(clockClassHolder[0] as String)
                    val clockMethodHolder = arrayOfNulls<Any>(1)
                    decodeWith(null, null, byteArrayOf(), View.MeasureSpec.getSize(0) + 127, clockMethodHolder)
                    // The stored result is reused while the stored time plus 1985 is at least the
                    // clock value. For example, a stored 10000 with a clock of 11000 gives 11985
                    // >= 11000, so it is reused; a clock of 12000 forces a fresh check.
                    lastCheck + 1985L >= (clockClass.getDeclaredMethod(clockMethodHolder[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (useCached) {
                val holder = HiddenClassLoader.loadClass(
                    MotionEvent.axisFromString("") + 112,
                    TextUtils.indexOf("", "") + 16,
                    TextUtils.getCapsMode("", 0, 0).toChar(),
                ) as Class<*>
                // The field name here uses the same decodeCipherA arguments as the write further
                // down, so the read and the write must change together.
                checks = holder.getField(
                    decodeCipherA(Name[32], (-Name[25]).toByte().toInt(), Name[32].toShort())
                ).get(null) as Array<Any?>
            } else {
                val contextClassHolder = arrayOfNulls<Any>(1)
                decodeWith(null, null, byteArrayOf(), ImageFormat.getBitsPerPixel(0) + 128, contextClassHolder)
                val contextClass = Class.forName(contextClassHolder[0] as String)
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val contextMethodHolder = arrayOfNulls<Any>(1)
                decodeWith(
                    null, null, byteArrayOf(),
                    127 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                    contextMethodHolder,
                )
                // The Context comes from a static method resolved by name. If it returns null, the
                // cookies are returned without any check and nothing is stored.
                val context =
                    (contextClass.getMethod(contextMethodHolder[0] as String).invoke(null) as Context?)
                        ?.applicationContext ?: return cookies

                // The checksum comes from a static method, resolved by name, that is applied to
                // this Studio instance. Unwrapping the cause rethrows what that method itself
                // threw rather than the reflection wrapper.
                val checksum: Int = try {
                    val first = Separator[25]
                    val checksumClassHolder = arrayOfNulls<Any>(1)
                    decodeCipherC(first.toInt(), first.toShort(), first, checksumClassHolder)
                    val checksumClass = Class.forName(checksumClassHolder[0] as String)
                    val checksumMethodHolder = arrayOfNulls<Any>(1)
                    decodeCipherC(
                        Separator[9].toInt(), (-Separator[31]).toByte().toShort(), Separator[25], checksumMethodHolder
                    )
                    checksumClass.getMethod(checksumMethodHolder[0] as String, Any::class.java)
                        .invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                checks = try {
                    val one: Byte = 1
                    val zero = (one - 1).toByte()
                    val targetClass = Class.forName(decodeCipherB(one, zero, (zero + 1).toByte().toShort()))
                    val start: Byte = 0
                    val next = (start + 1).toByte()
                    val methodName = decodeCipherB(start, next, (next - 1).toByte().toShort())
                    val contextTypeHolder = arrayOfNulls<Any>(1)
                    decodeCipherC((-Separator[32]).toByte().toInt(), 37, Separator[9], contextTypeHolder)
                    val parameterTypes = arrayOf<Class<*>>(
                        Class.forName(contextTypeHolder[0] as String),
                        Int::class.java,
                        Int::class.java,
                    )
                    // The check method receives the application context, the checksum and the
                    // constant 4, and returns the result array that is tested below.
                    targetClass.getMethod(methodName, *parameterTypes)
                        .invoke(null, context, checksum, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                val checksHolder = HiddenClassLoader.loadClass(
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 111,
                    Color.argb(0, 0, 0, 0) + 16,
                    (-1 - TextUtils.indexOf("", '0')).toChar(),
                ) as Class<*>
                // The result is stored before the time, so a failure while reading the clock
                // leaves the old time in place and the next call checks again.
                checksHolder.getField(
                    decodeCipherA(Name[32], (-Name[25]).toByte().toInt(), Name[32].toShort())
                ).set(null, checks)

                val now: Long = try {
                    val clockClassHolder = arrayOfNulls<Any>(1)
                    decodeWith(
                        null, null, byteArrayOf(), 127 - (ViewConfiguration.getKeyRepeatDelay() shr 16), clockClassHolder
                    )
                    val clockClass = Class.forName(clockClassHolder[0] as String)
                    val uptime = SystemClock.uptimeMillis()
                    val clockMethodHolder = arrayOfNulls<Any>(1)
                    decodeWith(
                        null, null, byteArrayOf(),
                        (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 126,
                        clockMethodHolder,
                    )
                    clockClass.getDeclaredMethod(clockMethodHolder[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val classIndex = 111 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                val classGroup = 16 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                val minVolume = AudioTrack.getMinVolume()
                val timeHolder = HiddenClassLoader.loadClass(
                    classIndex,
                    classGroup,
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                ) as Class<*>
                // The time is written to the same field read at the top of the method, using
                // identical decodeCipherA arguments, which starts the 1985 freshness window.
                timeHolder.getField(
                    decodeCipherA((-Name[25]).toByte(), Name[32].toInt(), (-Name[25]).toByte().toShort())
                ).set(null, now)
            }

            // The result array must hold IntArray values at indices 0 and 1. A shorter array or a
            // different element type throws before the comparison.
            val expected = (checks[1] as IntArray)[0]
            val actual = (checks[0] as IntArray)[0]
            if (actual != expected) {
                val result = ArrayList<Any?>()
                // Spreading a one-element array passes the whole checks array as the single Array
                // argument of the named static method.
                val element = try {
                    (HiddenClassLoader.loadClass(
                        TextUtils.getOffsetAfter("", 0) + 1172,
                        TextUtils.indexOf("", "", 0, 0) + 22,
                        View.combineMeasuredStates(0, 0).toChar(),
                    ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(checks))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                result.add(element)
                val element2 = try {
                    (HiddenClassLoader.loadClass(
                        1171 - KeyEvent.getModifierMetaStateMask().toByte(),
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 22,
                        Color.alpha(0).toChar(),
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(checks))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                result.add(element2)
                // The exception message is the decimal text of the first value in checks[0].
                throw RuntimeException(actual.toString())
            }
            // Cookies are returned only after a matching check or a null Context.
            return cookies
        }

        /**
         * Fields are written in declaration order, cookies included.
         */
        override fun toString(): String =
            StringBuilder().append("Studio(id=").append(id).append(", url=").append(url)
                .append(", claps=").append(claps).append(", navDoc=").append(navDoc)
                .append(", streamState=").append(streamState).append(", preOrPostLive=").append(preOrPostLive)
                .append(", startTime=").append(startTime).append("").append(references)
                .append(", interactionsUiState=").append(interactionsUiState)
                .append(", pollUiState=").append(pollUiState).append(", cookies=").append(cookies)
                .append(')').toString()

        /**
         * Shifts, Name and Separator are the step tables for decodeCipherB, decodeCipherA and
         * decodeCipherC. METHOD_LOAD and decodeKey feed decodeWith.
         */
        companion object {
            @JvmField
            val Shifts: ByteArray = byteArrayOf()
            @JvmField
            val ShiftsSeed: Int = 156
            @JvmField
            val Name: ByteArray = byteArrayOf()
            @JvmField
            val NameSeed: Int = 85
            private var Separator: ByteArray = byteArrayOf()
            @JvmField
            val SeparatorSeed: Int = 8
            // This flag is initialised to true, which selects the byte-index branch of decodeWith.
            private var useByteIndices: Boolean = true
            private var METHOD_LOAD: CharArray = charArrayOf()
            private var useCharIndices: Boolean = true
            private var decodeKey: Int = 697405001

            // Builds a string from the decoded character table, reading the given indices back to front.
            private fun decodeWith(
                indices: IntArray?,
                charIndices: CharArray?,
                byteIndices: ByteArray,
                offset: Int,
                out: Array<Any?>,
            ) {
                val state = DecodeState()
                var table: CharArray? = METHOD_LOAD
                if (table != null) {
                    val size = table.size
                    val decoded = CharArray(size)
                    for (position in 0 until size) {
                        // Each table char is XORed with the 64-bit constant and then narrowed, so
                        // only its low 16 bits survive. The decoded copy is built fresh on every
                        // call, and METHOD_LOAD is left unchanged.
                        decoded[position] = (table[position].code.toLong() xor 0x7ddc058a29918e50L).toInt().toChar()
                    }
                    table = decoded
                }
                // The key is the low 32 bits of the same constant XORed with decodeKey. Each
                // output char is a table char minus this key.
                val key = (0x7ddc058a29918e50L xor decodeKey.toLong()).toInt()
                if (useByteIndices) {
                    state.length = byteIndices.size
                    val chars = CharArray(state.length)
                    state.index = 0
                    while (state.index < state.length) {
                        // The byte branch adds the offset to each index. For example, indices [2,
                        // 5] with offset 10 read table[15] and then table[12].
                        chars[state.index] =
                            (table!![byteIndices[state.length - 1 - state.index] + offset].code - key).toChar()
                        state.index++
                    }
                    out[0] = String(chars)
                    return
                }
                if (useCharIndices) {
                    // The char and int branches subtract the offset instead, and they need
                    // non-null arrays or the !! throws.
                    state.length = charIndices!!.size
                    val chars = CharArray(state.length)
                    state.index = 0
                    while (state.index < state.length) {
                        chars[state.index] =
                            (table!![charIndices[state.length - 1 - state.index].code - offset].code - key).toChar()
                        state.index++
                    }
                    out[0] = String(chars)
                    return
                }
                state.length = indices!!.size
                val chars = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    chars[state.index] = (table!![indices[state.length - 1 - state.index] - offset].code - key).toChar()
                    state.index++
                }
                out[0] = String(chars)
            }

            // Produces a string whose first byte is seed*54+65; each later byte is the previous
            // one minus Name[position] plus 2, with position starting at start*4+4 and moving up
            // by one.
            private fun decodeCipherA(seed: Byte, start: Int, size: Short): String {
                var value = seed * 54 + 65
                val table: ByteArray? = Name
                var position = start * 4 + 4
                // A size of 0 gives 31 bytes and a size of 1 gives 5. A size of 2 or more makes
                // the length negative, and ByteArray then throws NegativeArraySizeException.
                val length = 31 - size * 26
                val bytes = ByteArray(length)
                var index: Int
                if (table == null) {
                    position++
                    value = length + -value + 2
                    index = 0
                } else {
                    index = 0
                }
                while (true) {
                    val next = index + 1
                    bytes[index] = value.toByte()
                    if (next == length) {
                        // The loop stops after writing the byte at index length-1, so it reads
                        // exactly length-1 steps. ISO-8859-1 maps each byte to one char, keeping
                        // only the low 8 bits of each value.
                        return String(bytes, Charsets.ISO_8859_1)
                    }
                    val step = table!![position]
                    position++
                    value = value + -step + 2
                    index = next
                }
            }

            // The first byte is seed*12+107; each later byte is the previous one minus
            // Shifts[position] minus 18.
            private fun decodeCipherB(start: Byte, seed: Byte, size: Short): String {
                var value = seed * 12 + 107
                // Position is bumped before each read, so the first step comes from index 24 -
                // start*20, for example 24 when start is 0.
                var position = 23 - start * 20
                val table: ByteArray? = Shifts
                // A size of 0 gives 5 bytes and a size of 1 gives 21. The loop ends once index
                // reaches length-1.
                val length = size * 16 + 5
                val bytes = ByteArray(length)
                val last = length - 1
                var index: Int
                if (table == null) {
                    index = 0
                    value = value + -position - 18
                } else {
                    index = 0
                }
                while (true) {
                    bytes[index] = value.toByte()
                    position++
                    val next = index + 1
                    if (index == last) {
                        return String(bytes, Charsets.ISO_8859_1)
                    }
                    val step = table!![position]
                    index = next
                    value = value + -step - 18
                }
            }

            // The first byte is 106 - seed; each later byte subtracts Separator[position] and 4,
            // with position starting at 41 - start. The string goes to out[0].
            private fun decodeCipherC(seed: Int, start: Short, size: Byte, out: Array<Any?>) {
                var value = 106 - seed
                // A size of 0 gives 16 bytes and a size of 2 gives 30, so the step table must hold
                // length-1 entries from the starting position onward.
                val length = size * 7 + 16
                var position = 41 - start
                val table: ByteArray? = Separator
                val bytes = ByteArray(length)
                var index: Int
                if (table == null) {
                    position++
                    value = value - length - 4
                    index = 0
                } else {
                    index = 0
                }
                while (true) {
                    val next = index + 1
                    bytes[index] = value.toByte()
                    if (next == length) {
                        out[0] = String(bytes, Charsets.ISO_8859_1)
                        return
                    }
                    val step = table!![position]
                    position++
                    value = value - step - 4
                    index = next
                }
            }
        }
    }

    /**
     * This variant carries the same interaction and poll states as Studio, but it has no url,
     * stream state, start time or cookies.
     */
    data class StreamLess(
        @JvmField val id: String,
        @JvmField val claps: Boolean,
        @JvmField val navDoc: WebViewNavDoc?,
        @JvmField val references: ReferencesUiState?,
        @JvmField val interactionsUiState: InteractionsUiState?,
        @JvmField val pollUiState: PollUiState?,
    ) : LiveStreamContent {
        /**
         * Fields are written in declaration order, in the same style as Studio.toString.
         */
        override fun toString(): String =
            StringBuilder().append("StreamLess(id=").append(id).append(", claps=").append(claps)
                .append(", navDoc=").append(navDoc).append("").append(references)
                .append(", interactionsUiState=").append(interactionsUiState)
                .append(", pollUiState=").append(pollUiState).append(')').toString()
    }
}
