/*
 * Runs a guard before handing a write to its parent. It gets a two-slot result table either from a
 * static cache, when a cached timestamp is recent enough, or by computing it afresh through
 * reflective calls with the application Context and a hash of this object, and then refreshes that
 * cache. Class, method and field names are all built at runtime by the companion's decoders from
 * their tables and numeric arguments. When the first ints of the table's two slots disagree the
 * write ends in an exception; otherwise, or when no Context is available, control passes to the
 * parent's write. The nested None class is an unrelated value holder.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.util.ArrayList

/**
 * Adds a guarded write on top of retry and exposes the parent's combine and copy under typed
 * names.
 */
class JsonDeserializer : retry(), Cloneable {

    /**
     * Delegates to the parent's combine and casts the result, so it throws ClassCastException if
     * the parent returns an object that is not a JsonDeserializer.
     */
    fun attach(options: peek<*>): JsonDeserializer {
        return super.combine(options) as JsonDeserializer
    }

    /**
     * Uses the parent's copy instead of Object.clone; the same cast rule as attach applies.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.copy() as JsonDeserializer
    }

    // Reuses the cached result table while its timestamp is less than 2000 ms old, otherwise rebuilds and caches it;
    // fails when the two values in the table differ.
    @Suppress("UNCHECKED_CAST")
    override fun write(canceled: onCanceled): peek<*> {
        try {
            val table: Array<Any?>
            // Decides between cache and rebuild; any failure while reading the stamp or the clock
            // is replaced by a bare RuntimeException, so the original cause is lost.
            val useCached = try {
                val minVolume = AudioTrack.getMinVolume()
                val holder = ClassResolver.write(
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 111,
                    16 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    (MotionEvent.axisFromString("") + 1).toChar()
                ) as Class<*>
                val b = keyTable[25]
                val b1 = keyTable[32]
                // The stamp is a static long on the reflectively resolved holder class; the
                // write-back below passes the same argument order to decodeKeyTable, so both name
                // the same field.
                val stamp = holder.getField(decodeKeyTable(b, b1, b1.toInt())).getLong(null)
                // A stamp of -1 means nothing has been cached yet, so the table is always rebuilt.
                if (stamp == -1L) {
                    false
                } else {
                    val expiry = stamp + 2000L
                    val classOut = arrayOfNulls<Any>(1)
                    invoke(
                        false, charArrayOf(), 11 - TextUtils.getOffsetBefore("", 0), Color.green(0) + 22,
                        View.MeasureSpec.getMode(0) + 190, classOut
                    )
                    val clock = Class.forName(classOut[0] as String)
                    val shift = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 12
                    val length = (ViewConfiguration.getTouchSlop() shr 8) + 15
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val offset = (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 194
                    val methodOut = arrayOfNulls<Any>(1)
                    invoke(false, charArrayOf(), shift, length, offset, methodOut)
                    // A static no-argument method invoked with a null receiver; its result must be
                    // a boxed Long or the cast fails.
                    val now = clock.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long
                    // Equality counts as fresh: with a stamp of 10000 the cache is reused while
                    // the clock reads up to 12000 and rebuilt from 12001.
                    expiry >= now
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // Only the table is read from the cache and the stamp is left unchanged, so the cache
            // expires 2000 ms after the last rebuild, not after the last use.
            if (useCached) {
                val i = 111 - View.resolveSizeAndState(0, 0, 0)
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val holder = ClassResolver.write(
                    i,
                    16 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                    (-1 - TextUtils.indexOf("", '0', 0)).toChar()
                ) as Class<*>
                val bs = keyTable
                // Same field that the rebuild branch stores to; its name comes from swapping the
                // first two decodeKeyTable arguments relative to the stamp field.
                table = holder.getField(decodeKeyTable(bs[32], bs[25], bs[25].toInt())).get(null) as Array<Any?>
            } else {
                val classOut = arrayOfNulls<Any>(1)
                invoke(
                    false, charArrayOf(), 8 - View.combineMeasuredStates(0, 0),
                    25 - ExpandableListView.getPackedPositionChild(0L), TextUtils.getOffsetAfter("", 0) + 190, classOut
                )
                val appClass = Class.forName(classOut[0] as String)
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val shift = (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 17
                val complexToFloat = TypedValue.complexToFloat(0)
                val length = 18 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                val offset = (android.os.Process.myTid() shr 22) + 197
                val methodOut = arrayOfNulls<Any>(1)
                invoke(false, charArrayOf(), shift, length, offset, methodOut)
                var context = appClass.getMethod(methodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    // Prefers the application Context over whatever Context the static method
                    // returned.
                    context = context.applicationContext
                }
                // Without a Context the check is skipped entirely and neither the table nor the
                // stamp is touched.
                if (context == null) {
                    return super.write(canceled) as JsonDeserializer
                }
                // Passes this object to a static method taking a single Any, found by name; its
                // Int result becomes the second argument of the table computation.
                val hash: Int = try {
                    val args = arrayOf<Any?>(this)
                    val b = playbackKey[25]
                    val b1 = b
                    val classNameOut = arrayOfNulls<Any>(1)
                    decodePlaybackKey(b.toShort(), b1.toInt(), b1.toInt(), classNameOut)
                    val helper = Class.forName(classNameOut[0] as String)
                    val b2 = playbackKey[31]
                    val b3 = playbackKey[25]
                    val b4 = playbackKey[7]
                    val methodNameOut = arrayOfNulls<Any>(1)
                    decodePlaybackKey(b2.toShort(), b3.toInt(), b4.toInt(), methodNameOut)
                    helper.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the called method; rethrowing the
                    // cause lets callers see the original exception, and the wrapper itself is
                    // rethrown only when it has no cause.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                table = try {
                    val args = arrayOfNulls<Any>(3)
                    // The three arguments match the parameter types built below in order: a class
                    // resolved by name, then two primitive ints, here the hash and the constant 4.
                    args[2] = 4
                    args[1] = hash
                    args[0] = context
                    val b = (-keyTableD[27]).toByte()
                    val b1 = (b - 1).toByte()
                    val owner = Class.forName(decodeKeyTableD(b.toInt(), b1.toInt(), b1.toShort()))
                    val b2 = (keyTableD[27] + 1).toByte()
                    val b3 = (-keyTableD[27]).toByte()
                    val methodName = decodeKeyTableD(b2.toInt(), b3.toInt(), b3.toShort())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val b4 = (resultOffset - 4).toByte()
                    val b5 = playbackKey[7]
                    val b6 = playbackKey[32]
                    val typeOut = arrayOfNulls<Any>(1)
                    decodePlaybackKey(b4.toShort(), b5.toInt(), b6.toInt(), typeOut)
                    parameterTypes[0] = Class.forName(typeOut[0] as String)
                    // Primitive int, not Integer, so getMethod matches a method declared with an
                    // int parameter.
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    owner.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val tableHolder = ClassResolver.write(
                    View.MeasureSpec.getMode(0) + 111,
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 16,
                    KeyEvent.normalizeMetaState(0).toChar()
                ) as Class<*>
                val bs = keyTable
                // Stores the fresh table before the stamp; if reading the clock then fails, the
                // table is saved but the stamp keeps its old value.
                tableHolder.getField(decodeKeyTable(bs[32], bs[25], bs[25].toInt())).set(null, table)
                val now: Long = try {
                    val clockShift = 11 - (ViewConfiguration.getEdgeSlop() shr 16)
                    val clockLength = 22 - TextUtils.indexOf("", "")
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val clockOffset = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 190
                    val clockClassOut = arrayOfNulls<Any>(1)
                    invoke(false, charArrayOf(), clockShift, clockLength, clockOffset, clockClassOut)
                    val clock = Class.forName(clockClassOut[0] as String)
                    val clockMethodOut = arrayOfNulls<Any>(1)
                    invoke(
                        false, charArrayOf(), 12 - KeyEvent.normalizeMetaState(0),
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 15, View.resolveSize(0, 0) + 194, clockMethodOut
                    )
                    clock.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ClassResolver.write(
                    111 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 16,
                    Gravity.getAbsoluteGravity(0, 0).toChar()
                ) as Class<*>
                val bs1 = keyTable
                // Written last, so the next call within 2000 ms takes the cached branch.
                stampHolder.getField(decodeKeyTable(bs1[25], bs1[32], bs1[32].toInt())).set(null, now)
            }
            // Each slot must hold an IntArray with at least one element; otherwise a
            // ClassCastException or index exception escapes through the outer catch.
            val expected = (table[1] as IntArray)[0]
            val actual = (table[0] as IntArray)[0]
            if (actual != expected) {
                // On mismatch the table is handed to two static methods on a resolved class and
                // their results are collected, but the write still ends in an exception.
                val list: MutableList<Any?> = ArrayList()
                val first: Any? = try {
                    val args = arrayOf<Any?>(table)
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    (ClassResolver.write(
                        (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 1173,
                        22 - (ViewConfiguration.getScrollBarSize() shr 8),
                        (TextUtils.lastIndexOf("", '0', 0) + 1).toChar()
                    ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(first)
                val second: Any? = try {
                    val args = arrayOf<Any?>(table)
                    (ClassResolver.write(
                        1172 - TextUtils.indexOf("", "", 0),
                        22 - View.MeasureSpec.getSize(0),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(second)
                // The message carries only the first int of slot 0, not the expected value.
                throw RuntimeException(actual.toString())
            }
            // Reached on a cache hit or a fresh match; the parent's result must itself be a
            // JsonDeserializer or the cast throws.
            return super.write(canceled) as JsonDeserializer
        } catch (undeclared: Throwable) {
            // rethrow never returns, so the original throwable, checked or not, leaves this method
            // unchanged and this throw is never executed.
            throw rethrow(undeclared)
        }
    }

    /**
     * Plain value holder whose four public fields all take part in equality and hashing, including
     * the nullable strings, which compare equal when both are null.
     */
    class None(
        @JvmField val trackGroupHash: Int,
        @JvmField val label: String?,
        @JvmField val lang: String?,
        @JvmField val selected: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is None) return false

            if (trackGroupHash != other.trackGroupHash) return false
            if (label != other.label) return false
            if (lang != other.lang) return false
            if (selected != other.selected) return false

            return true
        }

        override fun hashCode(): Int {
            // Standard 31-based combining; for hash 1, null label and lang, and selected true the
            // result is ((1*31+0)*31+0)*31+1 = 29792.
            var result = trackGroupHash
            result = 31 * result + (label?.hashCode() ?: 0)
            result = 31 * result + (lang?.hashCode() ?: 0)
            result = 31 * result + (if (selected) 1 else 0)
            return result
        }

        override fun toString(): String {
            // The printed name differs from the class name, so logs show SubtitleTrack for None
            // instances.
            return "SubtitleTrack(trackGroupHash=$trackGroupHash, label=$label, lang=$lang, selected=$selected)"
        }
    }

    companion object {
        @JvmField
        val keyTableD: ByteArray = byteArrayOf()
        const val keyOffset = 238
        @JvmField
        val keyTable: ByteArray = byteArrayOf()
        const val keyShift = 74
        private var playbackKey: ByteArray = byteArrayOf()
        const val resultOffset = 41
        /**
         * Feeds the per-character offset in invoke after being mixed with a fixed 64-bit constant
         * and truncated to Int.
         */
        private var charKey = 170743791

        // Decodes a string from the given chars, optionally rotating and reversing the result.
        private fun invoke(reverse: Boolean, data: CharArray, shift: Int, length: Int, offset: Int, out: Array<Any?>) {
            // Decodes the first length chars of data by adding offset and subtracting one value
            // fixed by charKey. It then rotates the result left by shift, optionally reverses it,
            // and writes the String to out[0]. Data must hold at least length chars and shift must
            // not exceed length.
            val state = DecodeState()
            var result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = data[state.index]
                result[state.index] = (state.current.code + offset).toChar()
                result[state.index] = (result[state.index].code - (charKey.toLong() xor 0x4cc8825d0a2d57b4L).toInt()).toChar()
                state.index++
            }
            // Left rotation by shift: with length 5 and shift 2, "abcde" becomes "cdeab", since
            // the first shift chars move to the end.
            if (shift > 0) {
                state.shift = shift
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, result, 0, length - state.shift)
            }
            // Reversal runs after rotation, and the two steps do not commute, so their order
            // matters.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = result[length - state.index - 1]
                    state.index++
                }
                result = reversed
            }
            out[0] = String(result)
        }

        // Decodes a string from keyTable.
        private fun decodeKeyTable(b: Byte, b1: Byte, i: Int): String {
            // Builds an ISO-8859-1 string whose length follows from b1; for example, b1 = 1 gives
            // 31 bytes. The first byte is 119 - 54*i, and each next byte is the previous one plus
            // a keyTable step plus 2, reading from index 8 - 4*b.
            val length = b1 * 26 + 5
            val table = keyTable
            var value = 119 - i * 54
            var pos = 8 - b * 4
            val bytes = ByteArray(length)
            val last = length - 1
            var index: Int
            if (table == null) {
                val next = value + pos
                pos++
                index = 0
                value = next + 2
            } else {
                index = 0
            }
            // The first byte is written before any table read, so a string of length n reads n - 1
            // table entries.
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                val step = table[pos]
                pos++
                value = value + step + 2
            }
        }

        // Decodes a string from keyTableD.
        private fun decodeKeyTableD(i: Int, i1: Int, s: Short): String {
            // Same scheme as decodeKeyTable with a different walk: start index 3*i + 4, length 54
            // - 50*i1 (i1 = 1 gives 4), first byte 3*s + 111. Each next byte is the previous one
            // minus the step minus 16.
            var pos = i * 3 + 4
            val table = keyTableD
            val length = 54 - i1 * 50
            var value = s * 3 + 111
            val bytes = ByteArray(length)
            val last = length - 1
            var index: Int
            if (table == null) {
                pos++
                index = 0
                value = value + -last - 16
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val step = table[pos]
                index++
                pos++
                value = value + -step - 16
            }
        }

        // Decodes a string from playbackKey into out[0].
        private fun decodePlaybackKey(s: Short, i: Int, i1: Int, out: Array<Any?>) {
            // Writes into out instead of returning. Length is 7*i + 16 (i = 0 yields 16 bytes),
            // start index 41 - s and first byte 106 - i1; each next byte adds the table entry and
            // subtracts 4.
            var pos = 41 - s
            val length = i * 7 + 16
            var value = 106 - i1
            val table = playbackKey
            val bytes = ByteArray(length)
            var index: Int
            if (table == null) {
                value = length + value - 4
                pos++
                index = 0
            } else {
                index = 0
            }
            // The pre-increment check ends the loop right after the length-th byte, before another
            // table read.
            while (true) {
                bytes[index] = value.toByte()
                if (++index == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value = value + table[pos] - 4
                pos++
            }
        }

        /**
         * Declared to return RuntimeException only so call sites can write throw rethrow(x) as an
         * expression; the body always throws its argument.
         */
        private fun rethrow(thrown: Throwable): RuntimeException {
            throw thrown
        }
    }
}
