/*
 * Accepts every Fragment as a tracked component, and when asked for a view name runs a check that
 * either returns null or throws. The check reads a stored timestamp through reflection and
 * compares it with a clock reading. If the timestamp is unset or too old, it rebuilds a two-entry
 * array from the application Context and a hash of this object, then stores the array and a new
 * timestamp in static fields. Otherwise it reuses the stored array. Either way it compares one int
 * from each entry and throws when they differ, with the class and member names built at runtime by
 * the companion's decoders.
 */
package app


import o.ClassResolver as ClassLookup
import android.content.Context
import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import com.datadog.android.rum.tracking.ComponentPredicate as ComponentMatcher
import o.DatadogGlideModule as IntegrityMismatch

/**
 * Holds no state of its own, so its behaviour and equality depend only on its runtime class.
 */
class AcceptAllFragmentsMatcher : ComponentMatcher<Fragment> {

    /**
     * No fragment is ever filtered out; every component passes.
     */
    override fun accept(component: Fragment): Boolean {
        return true
    }

    /**
     * The name is exactly what lookup produces: null when its check passes, otherwise lookup's
     * exception propagates to the caller.
     */
    override fun getViewName(component: Fragment): String? {
        return lookup(component)
    }

    /**
     * With no fields to compare, any two instances of this exact class are equal, matching
     * hashCode, which also uses only the class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other == null) {
            return false
        } else if (this.javaClass != other.javaClass) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return this.javaClass.hashCode()
    }

    private fun lookup(fragment: Fragment): String? {
        // Cached values are reused unless the stored timestamp is unset or expired.
        val stale: Boolean = try {
            val timestampClass = ClassLookup.write(
                KeyEvent.getDeadChar(0, 0) + 94,
                View.resolveSize(0, 0) + 17,
                (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()
            ) as Class<*>
            val sizeKey = cipherBytes[25]
            val offsetKey = (-cipherBytes[32]).toByte()
            val timestamp = timestampClass.getField(
                decodeText(
                    sizeKey.toInt(),
                    offsetKey.toShort(),
                    (offsetKey.toInt() shl 2).toByte()
                )
            ).getLong(null)
            // A stored value of -1 means no timestamp has been recorded, which forces the
            // recompute branch.
            if (timestamp == -1L) {
                true
            } else {
                // decodeChars returns its text through out[0], hence the one-slot array. The entry
                // counts as stale when timestamp + 1903 is below the Long from the reflected
                // zero-argument method; e.g. a timestamp of 1000 against a reading of 3000 gives
                // 2903 < 3000, so it is stale.
                val decoded: Array<Any?> = arrayOfNulls(1)
                decodeChars(
                    null, null, byteArrayOf(),
                    ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 127, decoded
                )
                val clockClass = Class.forName(decoded[0] as String)
                val decoded2: Array<Any?> = arrayOfNulls(1)
                decodeChars(
                    null, null, byteArrayOf(),
                    Process.getGidForName("") + 128,
                    decoded2
                )
                (timestamp + 1903L) < (clockClass.getDeclaredMethod(decoded2[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Every reflection failure here is replaced by a RuntimeException with no message or
            // cause.
            throw RuntimeException()
        }
        val checksums: Array<Any?>
        // Fresh path: reuse the array held in the static field that the stale path writes below,
        // decoded with the same arguments.
        if (!stale) {
            val cacheClass = ClassLookup.write(
                93 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                17 - TextUtils.indexOf("", "", 0, 0),
                (TextUtils.lastIndexOf("", '0') + 1).toChar()
            ) as Class<*>
            val keys = cipherBytes
            val sizeKey = keys[20]
            checksums = cacheClass.getField(
                decodeText(sizeKey.toInt(), (sizeKey.toInt() or 0x15).toByte().toShort(), keys[20])
            ).get(null) as Array<Any?>
        } else {
            val decoded: Array<Any?> = arrayOfNulls(1)
            decodeChars(
                null, null, byteArrayOf(),
                127 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                decoded
            )
            val contextClass = Class.forName(decoded[0] as String)
            val decoded2: Array<Any?> = arrayOfNulls(1)
            decodeChars(
                null, null, byteArrayOf(),
                (Process.myTid() shr 22) + 127,
                decoded2
            )
            // The Context comes from a reflected zero-argument static method and is narrowed to
            // its application context; if either step yields null, lookup returns null without
            // recomputing or storing anything.
            var context = contextClass.getMethod(decoded2[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                return null
            }
            val hash: Int = try {
                val args: Array<Any> = arrayOf<Any>(this)
                val seed = (-altBytes[5]).toByte()
                val decoded3: Array<Any?> = arrayOfNulls(1)
                decodeAltText(seed, seed, (seed - 1).toByte(), decoded3)
                val hashClass = Class.forName(decoded3[0] as String)
                val seed2 = (altBytes[5] + 1).toByte()
                val decoded4: Array<Any?> = arrayOfNulls(1)
                decodeAltText(seed2, seed2, seed2, decoded4)
                hashClass.getMethod(decoded4[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (th: Throwable) {
                // Reflective invoke wraps failures of the called method, so the wrapped cause is
                // rethrown to surface the original error.
                val cause = th.cause
                if (cause != null) {
                    throw cause
                }
                throw th
            }
            // The new array comes from a reflected static method taking the Context and the hash
            // as an int.
            val computed: Array<Any?> = try {
                val args: Array<Any?> = arrayOf<Any?>(context, hash)
                (ClassLookup.write(
                    (Process.myTid() shr 22) + 94,
                    17 - Color.blue(0),
                    TextUtils.getTrimmedLength("").toChar()
                ) as Class<*>).getMethod(
                    decodeText(
                        (-cipherBytes[3]).toByte().toInt(),
                        (-cipherBytes[6]).toByte().toShort(),
                        cipherBytes[31]
                    ), Context::class.java, Int::class.javaPrimitiveType
                ).invoke(null, *args) as Array<Any?>
            } catch (th2: Throwable) {
                val cause = th2.cause
                if (cause != null) {
                    throw cause
                }
                throw th2
            }
            // Stores the new array in the same field the fresh path reads, so later calls within
            // the time window reuse it.
            val cacheClass = ClassLookup.write(
                94 - TextUtils.indexOf("", ""),
                View.MeasureSpec.getMode(0) + 17,
                (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
            ) as Class<*>
            val keys = cipherBytes
            val sizeKey = keys[20]
            cacheClass.getField(
                decodeText(sizeKey.toInt(), (sizeKey.toInt() or 0x15).toByte().toShort(), keys[20])
            ).set(null, computed)
            val now: Long = try {
                val decoded3: Array<Any?> = arrayOfNulls(1)
                decodeChars(
                    null, null, byteArrayOf(),
                    ExpandableListView.getPackedPositionGroup(0L) + 127,
                    decoded3
                )
                val clockClass = Class.forName(decoded3[0] as String)
                val decoded4: Array<Any?> = arrayOfNulls(1)
                decodeChars(
                    null, null, byteArrayOf(),
                    126 - Process.getGidForName(""),
                    decoded4
                )
                clockClass.getDeclaredMethod(decoded4[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // The timestamp is written only after the array is stored; if anything earlier fails,
            // the old timestamp stays and the next call recomputes again.
            val timestampClass = ClassLookup.write(
                93 - TextUtils.lastIndexOf("", '0', 0),
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 17,
                (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
            ) as Class<*>
            val timeSizeKey = cipherBytes[25]
            val timeOffsetKey = (-cipherBytes[32]).toByte()
            timestampClass.getField(
                decodeText(
                    timeSizeKey.toInt(),
                    timeOffsetKey.toShort(),
                    (timeOffsetKey.toInt() shl 2).toByte()
                )
            ).set(null, now)
            checksums = computed
        }
        // Both entries must hold the same value.
        val expected = (checksums[1] as IntArray)[0]
        val actual = (checksums[0] as IntArray)[0]
        if (actual != expected) {
            // Built from actual, expected and 4 just before the throw; the exception message
            // carries only the actual value.
            IntegrityMismatch(actual, expected, 4)
            throw RuntimeException(actual.toString())
        }
        // Reached only when both values match.
        return null
    }

    companion object {
        private var altBytes = byteArrayOf()
        val altOffset = 0x8f
        val cipherBytes = byteArrayOf()
        private var charTable: CharArray? = charArrayOf()
        val keyMask = 0xf4
        private var tableKey = 697404965
        private var useFirst = true
        private var useSecond = true

        /**
         * Output length is sizeKey * 3 + 16 and reading starts at offsetKey * 15 + 4; the first
         * byte is seed + 105, and each later byte adds the next source byte plus 2 to the previous
         * value. For example, sizeKey 2 gives 22 bytes.
         */
        private fun decodeAltText(seed: Byte, offsetKey: Byte, sizeKey: Byte, out: Array<Any?>) {
            val start = offsetKey * 15 + 4
            val length = sizeKey * 3 + 16
            var value = seed + 105
            val source = altBytes
            val result = ByteArray(length)
            val last = length - 1
            var position: Int
            var index: Int
            if (source == null) {
                index = start + 1
                value = start + value + 2
                position = 0
            } else {
                position = 0
                index = start
            }
            while (true) {
                // The last byte is written before the check, so the loop reads only length - 1
                // source bytes.
                result[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                val step = source[index]
                index++
                value = value + step + 2
                position = next
            }
        }

        /**
         * Produces 31 - sizeKey bytes starting from seed + 65; for example, sizeKey 20 gives 11
         * bytes. Because index is incremented before each read, the first source byte consumed is
         * at offsetKey + 5.
         */
        private fun decodeText(sizeKey: Int, offsetKey: Short, seed: Byte): String {
            var value = seed + 65
            val length = 31 - sizeKey
            var index = offsetKey + 4
            val source = cipherBytes
            val result = ByteArray(length)
            var position: Int
            if (source == null) {
                value = index + length + 2
                position = 0
            } else {
                position = 0
            }
            while (true) {
                result[position] = value.toByte()
                index++
                if (++position == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                // Each byte is the previous one plus the current source byte plus 2, truncated to
                // 8 bits when stored.
                value = value + source[index] + 2
            }
        }

        /**
         * The input array is read in reverse. Each element, shifted by offset, indexes the
         * unmasked table, and key is subtracted from the char found. useFirst selects the bytes
         * input and useSecond the chars input; otherwise ints is used.
         */
        private fun decodeChars(ints: IntArray?, chars: CharArray?, bytes: ByteArray?, offset: Int, out: Array<Any?>) {
            var table = charTable
            if (table != null) {
                val length = table.size
                val tempArr = CharArray(length)
                for (elem in 0 until length) {
                    // Each table char is XORed with the long constant and then truncated to a
                    // Char, so only the constant's low 16 bits affect the result.
                    tempArr[elem] = (table[elem].code.toLong() xor 0x7ddc058a29918e50L).toInt().toChar()
                }
                table = tempArr
            }
            // Only the low 32 bits of the constant XORed with tableKey survive the toInt
            // conversion.
            val key = (0x7ddc058a29918e50L xor tableKey.toLong()).toInt()
            if (useFirst) {
                val length = bytes!!.size
                val deobChars = CharArray(length)
                var idx2 = 0
                while (idx2 < length) {
                    deobChars[idx2] = (table!![bytes[length - 1 - idx2] + offset].code - key).toChar()
                    idx2++
                }
                out[0] = String(deobChars)
            } else if (useSecond) {
                val length = chars!!.size
                val deobChars = CharArray(length)
                for (idx2 in 0 until length) {
                    deobChars[idx2] = (table!![chars[length - 1 - idx2].code - offset].code - key).toChar()
                }
                out[0] = String(deobChars)
            } else {
                val length = ints!!.size
                val deobChars = CharArray(length)
                for (idx2 in 0 until length) {
                    deobChars[idx2] = (table!![ints[length - 1 - idx2] - offset].code - key).toChar()
                }
                out[0] = String(deobChars)
            }
        }
    }
}
