/*
 * Reads the node held by a SourceLoader's data source, converts it with a shared Jackson
 * ObjectMapper to the type captured by a TypeReference, and emits the result to a flow collector,
 * but only after a reflective check passes. The check either reuses an array held in a static
 * field of a resolved class or rebuilds it: it obtains a Context, computes an int code, produces a
 * fresh array, and writes both that array and a current long value back into static fields. It
 * then compares the first int of two IntArray entries of the array and throws when they differ.
 * The companion object holds the tables and helpers that build the class, field and method names
 * used by reflection.
 */
package com.prirero.android.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

import kotlin.math.sign

import kotlinx.coroutines.flow.FlowCollector

import o.ClassResolver
import o.DatadogGlideModule as IntegrityReport
import o.DecodeState as LoopCounter

class ListNavFragmentLoadDefault2(
    private val loader: SourceLoader,
    private val reference: TypeReference<*>
) {

    /**
     * verifyIntegrity runs first, so a failed check throws before the source is read and nothing
     * is emitted; emit suspends until the collector accepts the converted value.
     */
    suspend fun collectInto(collector: FlowCollector<Any?>) {
        verifyIntegrity()
        val node = loader.dataSource.source
        val convert = ObjectMapperFactory.getObjectMapper().convertValue(node, reference)
        collector.emit(convert)
    }

    // Compares two values obtained through reflection and stops when they differ.
    private fun verifyIntegrity() {
        // Assigned in exactly one of the two branches below; entries 0 and 1 must be IntArray with
        // at least one element, or the casts and indexing at the end throw.
        val table: Array<*>
        // A stored result is reused unless none exists or it is older than the current value allows.
        val useStored = try {
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // Reads a static long field by name; a stored -1 makes the check skip reuse and
            // rebuild everything.
            val storedValue = (ClassResolver.resolve(
                globalActionKeyTimeout.sign + 93,
                TextUtils.indexOf("", '0', 0) + 18,
                View.MeasureSpec.getSize(0).toChar()
            ) as Class<*>)
                .getField(decodeName((DECODE_SEED and 0x69).toByte(), decodeTable[32].toShort(), (DECODE_SEED and 0x50).toByte().toInt()))
                .getLong(null)
            if (storedValue == -1L) {
                false
            } else {
                val sourceLength = TextUtils.getOffsetBefore("", 0) + 22
                val sourceOffset = Color.red(0)
                val sourceKey = (16811 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()
                // Resolves a class by a built name and later calls a no-argument static method on
                // it that returns a Long.
                val valueSource = Class.forName(decodeChars(sourceLength, sourceOffset, sourceKey))
                val uptime = SystemClock.uptimeMillis()
                val readLength = 16 - uptime.sign
                val complex = TypedValue.complexToFloat(0)
                val readOffset = 22 - (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1)
                val realtime = SystemClock.elapsedRealtime()
                val readKey = (realtime.sign - 1).toChar()
                val currentValue = valueSource.getDeclaredMethod(decodeChars(readLength, readOffset, readKey)).invoke(null) as Long
                // Reuse holds while the stored value is at most 2012 below the current one: stored
                // 1000 with current 3012 reuses, current 3013 rebuilds.
                storedValue + 2012L >= currentValue
            }
        } catch (e: Exception) {
            // Any reflection failure in this phase becomes a bare RuntimeException, losing the
            // original cause and message.
            throw RuntimeException()
        }
        if (useStored) {
            val maxVolume = AudioTrack.getMaxVolume()
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val holder = ClassResolver.resolve(
                (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 93,
                globalActionKeyTimeout.sign + 16,
                (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
            ) as Class<*>
            // Reuse path: reads the cached array from the same static field the rebuild path
            // writes further down.
            table = holder.getField(
                decodeName((-decodeTable[31]).toByte(), (DECODE_SEED and 0x55).toByte().toShort(), (DECODE_SEED and 0x5b).toByte().toInt())
            ).get(null) as Array<*>
        } else {
            val maxVolume = AudioTrack.getMaxVolume()
            val holderLength = 27 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
            val holderOffset = (ViewConfiguration.getScrollBarSize() shr 8) + 37
            val threadTime = SystemClock.currentThreadTimeMillis()
            val holderKey = (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar()
            val contextHolder = Class.forName(decodeChars(holderLength, holderOffset, holderKey))
            val methodLength = 18 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
            val methodOffset = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 63
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val methodKey = ((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 40405).toChar()
            // Obtains a Context from a static no-argument method and, if present, switches to its
            // application context; when none is found the check returns early, so collectInto
            // continues without any comparison.
            var context = contextHolder.getMethod(decodeChars(methodLength, methodOffset, methodKey)).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                return
            }
            // A helper's static method receives this instance as Any and returns the int code that
            // is later passed along with the Context.
            val code = try {
                val first = byteTable[5]
                val second = (first - 1).toByte()
                val helper = Class.forName(decodeBytes(first, second.toShort(), second))
                val methodStart = (byteTable[5] - 1).toByte()
                val methodSeed = byteTable[5]
                helper.getMethod(decodeBytes(methodStart, methodSeed.toShort(), (methodSeed - 1).toByte()), Any::class.java)
                    .invoke(null, this) as Int
            } catch (e: Throwable) {
                // Reflection wraps exceptions from the invoked method in
                // InvocationTargetException, so rethrowing the cause surfaces the original
                // exception.
                throw e.cause ?: e
            }
            // Produces the fresh array from the Context and the code through a static method
            // taking (Context, int).
            table = try {
                val resolverStart = TextUtils.getOffsetBefore("", 0) + 94
                val resolverLength = 17 - (Process.myPid() shr 22)
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ClassResolver.resolve(
                    resolverStart,
                    resolverLength,
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()
                ) as Class<*>)
                    .getMethod(decodeName(decodeTable[20], decodeTable[6].toShort(), decodeTable[20].toInt()), Context::class.java, Int::class.java)
                    .invoke(null, context, code) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val storeStart = 94 - TextUtils.indexOf("", "", 0, 0)
            val storeLength = 17 - TextUtils.getOffsetAfter("", 0)
            val uptime = SystemClock.uptimeMillis()
            val store = ClassResolver.resolve(storeStart, storeLength, (1 - uptime.sign).toChar()) as Class<*>
            // Stores the new array under the same field name the reuse path reads, so a later call
            // within the age limit can skip the rebuild.
            store.getField(
                decodeName((-decodeTable[31]).toByte(), (DECODE_SEED and 0x55).toByte().toShort(), (DECODE_SEED and 0x5b).toByte().toInt())
            ).set(null, table)
            // Reads a current long value through another reflectively resolved no-argument method,
            // with failures again replaced by a bare RuntimeException.
            val currentValue = try {
                val sourceLength = 21 - MotionEvent.axisFromString("")
                val sourceOffset = Color.green(0)
                val sourceKey = (TextUtils.lastIndexOf("", '0') + 16812).toChar()
                val valueSource = Class.forName(decodeChars(sourceLength, sourceOffset, sourceKey))
                val readLength = 15 - (Process.myTid() shr 22)
                val readOffset = AndroidCharacter.getMirror('0').code - 26
                val readKey = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                valueSource.getDeclaredMethod(decodeChars(readLength, readOffset, readKey)).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val valueHolder = ClassResolver.resolve(
                93 - ImageFormat.getBitsPerPixel(0),
                17 - KeyEvent.keyCodeFromString(""),
                ((Process.getThreadPriority(0) + 20) shr 6).toChar()
            ) as Class<*>
            // Writes that value into the long field read at the start, built from the same
            // decodeName arguments, so the next call measures its age limit from this point.
            valueHolder.getField(
                decodeName((DECODE_SEED and 0x69).toByte(), decodeTable[32].toShort(), (DECODE_SEED and 0x50).toByte().toInt())
            ).set(null, currentValue)
        }
        // Index 1 holds the expected value and index 0 the actual one; only the first int of each
        // array is compared.
        val expected = (table[1] as IntArray)[0]
        val actual = (table[0] as IntArray)[0]
        if (actual != expected) {
            // An IntegrityReport is constructed with both values before the exception, whose
            // message is the actual value.
            IntegrityReport(actual, expected, 4)
            throw RuntimeException(actual.toString())
        }
    }

    companion object {
        val decodeTable = byteArrayOf()
        const val DECODE_SEED = 191
        private val byteTable = byteArrayOf()
        const val BYTE_LIMIT = 255
        private const val CHAR_KEY = 5275747239197697909L
        private val charTable = charArrayOf()

        // 0x84b038c87a09c330 as a signed long
        private const val CHAR_MASK = -0x7b4fc73785f63cd0L

        /**
         * Each output char is charTable[offset + i] xored with the low 16 bits of CHAR_MASK, then
         * with i times (CHAR_MASK xor CHAR_KEY), then with key, and the last toChar keeps only the
         * low 16 bits; offset + length must not exceed charTable's size. Both loops reuse the
         * counter's index field, which is reset to 0 before each.
         */
        private fun decodeChars(length: Int, offset: Int, key: Char): String {
            val counter = LoopCounter()
            val mixed = LongArray(length)
            counter.index = 0
            while (counter.index < length) {
                mixed[counter.index] = ((charTable[counter.index + offset].code.toLong() xor CHAR_MASK).toInt().toChar().code.toLong()
                        xor (counter.index * (CHAR_MASK xor CHAR_KEY))
                        xor key.code.toLong())
                counter.index++
            }
            val chars = CharArray(length)
            counter.index = 0
            while (counter.index < length) {
                chars[counter.index] = mixed[counter.index].toInt().toChar()
                counter.index++
            }
            return String(chars)
        }

        /**
         * Builds size + 4 bytes: the first is 114 - seed, and each later one is the previous value
         * minus decodeTable[index] plus 2, where index starts at start + 5 and rises by one per
         * byte. For seed 10 the first byte is 104, and a table entry of 3 makes the next 103.
         * Values are truncated to bytes.
         */
        private fun decodeName(seed: Byte, start: Short, size: Int): String {
            var index = start + 4
            var value = 114 - seed
            val table: ByteArray? = decodeTable
            val length = size + 4
            val bytes = ByteArray(length)
            var position = 0
            if (table == null) {
                value = index + -length + 2
            }
            while (true) {
                index++
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    // each byte becomes one char
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val step = table!![index]
                position = next
                value = value + -step + 2
            }
        }

        /**
         * Builds size * 3 + 16 bytes, so size 2 gives 22 chars. The first byte is 106 - seed, and
         * each later one is the previous value minus byteTable[index] plus 2, with index starting
         * at start * 15 + 4.
         */
        private fun decodeBytes(start: Byte, seed: Short, size: Byte): String {
            var index = start * 15 + 4
            val table: ByteArray? = byteTable
            val length = size * 3 + 16
            var value = 106 - seed
            val bytes = ByteArray(length)
            val last = length - 1
            var position = 0
            if (table == null) {
                index++
                value = last - value + 2
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // each byte becomes one char
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val step = table!![index]
                position++
                index++
                value = value - step + 2
            }
        }
    }
}
