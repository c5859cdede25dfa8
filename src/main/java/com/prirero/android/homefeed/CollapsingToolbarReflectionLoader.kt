/*
 * Runs a cached check before it stores a new search query. It reuses a static result array while
 * its stored timestamp is fresh. Otherwise it rebuilds the array from the application context and
 * stamps it again. It then throws if the two checked ints differ. Every class, field and method it
 * touches is looked up by reflection, mostly with names built at run time by the companion's
 * private decoders from the companion byte arrays and integer arguments. Failures surface either
 * as a bare RuntimeException or as the cause of the invoked method's exception. The id reaches
 * holder.searchQuery only when nothing is thrown.
 */
package com.prirero.android.homefeed

import android.content.Context
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.homefeed.HomeFeedComposeFragment.BlocksListStateHolder
import o.ClassResolver
import o.DecodeState

/**
 * Used as a (String) -> Unit callback; holder is touched only at the very end, to publish the id
 * once the check has passed.
 */
internal class CollapsingToolbarReflectionLoader(private val holder: BlocksListStateHolder) : (String) -> Unit {
    override operator fun invoke(currentInstanceId: String) {
        // Decides whether the cached check values are missing or expired.
        var refresh: Boolean
        try {
            val cacheClass = ClassResolver.resolve(
                (ViewConfiguration.getPressedStateDuration() shr 16) + 111,
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 16,
                (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
            ) as Class<*>
            val b = encodedBytesA[25]
            val b1 = encodedBytesA[32]
            // The timestamp field name comes from encodedBytesA entries 25 and 32, passed in the
            // opposite order from the lookup of the array field below; getLong(null) reads a
            // static field, and a value of -1 forces a refresh.
            val timestamp = cacheClass.getField(decodeNameA(b.toInt(), b1.toShort(), b1.toInt())).getLong(null)
            if (timestamp == -1L) {
                refresh = true
            } else {
                // The cache stays valid for 1991 units of whatever the resolved method returns:
                // with a stored 1000 the expiry is 2991, and a later reading of 2992 or more
                // triggers a refresh while 2991 does not.
                val expiry = timestamp + 1991L
                val clockClassName = arrayOfNulls<Any>(1)
                // decodeChars writes its String into the one-element array it is given, and the
                // caller reads it back from index 0.
                decodeChars(
                    true, charArrayOf(),
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 2,
                    22 - TextUtils.indexOf("", "", 0),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 216,
                    clockClassName
                )
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(
                    true, charArrayOf(),
                    3 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    15 - TextUtils.getTrimmedLength(""),
                    TextUtils.lastIndexOf("", '0', 0, 0) + 221,
                    clockMethodName
                )
                // The method is fetched with getDeclaredMethod and invoked with a null receiver,
                // so it must be a no-argument static method returning a Long.
                refresh = expiry < (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any failure while reading the timestamp, such as a missing class or field, is
            // replaced by a RuntimeException with no message or cause.
            throw RuntimeException()
        }
        // results is null only when refreshing finds no Context; then the comparison below is
        // skipped and the query is still set.
        val results: Array<Any?>? = if (!refresh) {
            val cacheClass = ClassResolver.resolve(
                111 - View.resolveSizeAndState(0, 0, 0),
                16 - View.MeasureSpec.makeMeasureSpec(0, 0),
                (ExpandableListView.getPackedPositionChild(0L) + 1).toChar()
            ) as Class<*>
            val bytes = encodedBytesA
            val b = bytes[32]
            val b1 = bytes[25]
            // The cached value is cast to a non-null Array<Any?>, so a null or non-array field
            // throws here instead of forcing a refresh.
            cacheClass.getField(decodeNameA(b.toInt(), b1.toShort(), b1.toInt())).get(null) as Array<Any?>
        } else run refresh@{
            // Recomputes the check values from the application context and caches them.
            val contextClassName = arrayOfNulls<Any>(1)
            decodeChars(
                false, charArrayOf(),
                (ViewConfiguration.getPressedStateDuration() shr 16) + 14,
                26 - TextUtils.getCapsMode("", 0, 0),
                Color.blue(0) + 216,
                contextClassName
            )
            val contextClass = Class.forName(contextClassName[0] as String)
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeChars(
                true, charArrayOf(),
                (Process.myPid() shr 22) + 15,
                18 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                View.resolveSizeAndState(0, 0, 0) + 223,
                contextMethodName
            )
            // The Context comes from a public static no-argument method named by decodeChars and
            // is narrowed to its application context.
            var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a Context nothing is computed, cached or stamped, so the stored array and
            // timestamp stay as they were.
            if (context == null) {
                return@refresh null
            }
            // The helper is a public static method taking one Object, and it receives this loader
            // instance; its Int result becomes the provider's second argument.
            val checkValue: Int = try {
                val args = arrayOf<Any?>(this)
                val b = keyedBytes[32]
                val b1 = keyedBytes[25]
                val helperClassName = arrayOfNulls<Any>(1)
                // The third argument ORs 0x25 into the byte, which moves the index in keyedBytes
                // where decoding starts.
                decodeNameFromKeyed(b, b1.toShort(), (b1.toInt() or 0x25).toByte(), helperClassName)
                val helperClass = Class.forName(helperClassName[0] as String)
                val b2 = (baseSeed and 0xa).toByte()
                val b3 = keyedBytes[25]
                val b4 = keyedBytes[35]
                val helperMethodName = arrayOfNulls<Any>(1)
                decodeNameFromKeyed(b2, b3.toShort(), b4, helperMethodName)
                helperClass.getMethod(helperMethodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Reflective invoke wraps the target's exception, so rethrowing the cause surfaces
                // the helper's own exception; a throwable without a cause is rethrown as is.
                throw e.cause ?: e
            }
            val computed: Array<Any?> = try {
                // The arguments follow the parameter order built below: the Context, the helper's
                // check value, then the constant 4.
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = checkValue
                args[0] = context
                val b: Byte = 0
                val b1 = b
                val providerClass = Class.forName(decodeNameB(b, b1, b1.toShort()))
                val b2 = (encodedLengthB and 5).toByte()
                val b3 = b2
                val methodName = decodeNameB(b2, b3, b3.toShort())
                // The provider's signature is (type named by decodeNameFromKeyed, int, int); that
                // first type must accept the application Context in args[0].
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val b4 = keyedBytes[25]
                val b5 = keyedBytes[7]
                val b6 = keyedBytes[25]
                val typeName = arrayOfNulls<Any>(1)
                decodeNameFromKeyed(b4, b5.toShort(), b6, typeName)
                parameterTypes[0] = Class.forName(typeName[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                // The returned array is the one compared later, so its elements 0 and 1 must both
                // be IntArray.
                providerClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val first = 111 - View.resolveSizeAndState(0, 0, 0)
            val second = 16 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
            val uptimeMillis = SystemClock.uptimeMillis()
            val storeClass = ClassResolver.resolve(first, second, (java.lang.Long.signum(uptimeMillis) - 1).toChar()) as Class<*>
            val bytes = encodedBytesA
            val b = bytes[32]
            val b1 = bytes[25]
            // The fresh array is stored before the timestamp; if reading the time below fails, the
            // array is already replaced while the old timestamp, which was -1 or already judged
            // expired, stays.
            storeClass.getField(decodeNameA(b.toInt(), b1.toShort(), b1.toInt())).set(null, computed)
            // The time is read again here because no reading happened earlier when the stored
            // timestamp was -1.
            val now: Long = try {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(
                    true, charArrayOf(),
                    2 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 22,
                    216 - View.MeasureSpec.getSize(0),
                    clockClassName
                )
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(
                    true, charArrayOf(),
                    TextUtils.indexOf("", "", 0) + 3,
                    15 - KeyEvent.normalizeMetaState(0),
                    (Process.myPid() shr 22) + 220,
                    clockMethodName
                )
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timestampClass = ClassResolver.resolve(
                111 - (ViewConfiguration.getTouchSlop() shr 8),
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 16,
                Gravity.getAbsoluteGravity(0, 0).toChar()
            ) as Class<*>
            val bytes1 = encodedBytesA
            val b2 = bytes1[25]
            val b3 = bytes1[32]
            // Storing the new reading lets calls within the next 1991 units reuse the array
            // without recomputing.
            timestampClass.getField(decodeNameA(b2.toInt(), b3.toShort(), b3.toInt())).set(null, now)
            computed
        }
        // Only the first int of each IntArray is compared; when results[0] and results[1] start
        // with the same value the call goes on to set the query.
        if (results != null) {
            val expected = (results[1] as IntArray)[0]
            val actual = (results[0] as IntArray)[0]
            if (actual != expected) {
                val list = ArrayList<Any?>()
                // Both report methods are public static methods taking one Object[] and receive
                // the whole results array; they run in this order, each before the throw.
                val firstReport = try {
                    val args = arrayOf<Any?>(results)
                    (ClassResolver.resolve(
                        ((Process.getThreadPriority(0) + 20) shr 6) + 1172,
                        Process.getGidForName("") + 23,
                        (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()
                    ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(firstReport)
                val secondReport = try {
                    val args = arrayOf<Any?>(results)
                    (ClassResolver.resolve(
                        1172 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                        22 - KeyEvent.normalizeMetaState(0),
                        (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(secondReport)
                // The message is the value from results[0]; for example, "7" when results[0]
                // starts with 7 and results[1] with 9.
                throw RuntimeException(actual.toString())
            }
        }
        // Reached only when nothing was thrown: after a matching check, or when no Context was
        // available for refreshing.
        holder.searchQuery.value = currentInstanceId
    }

    companion object {
        @JvmField
        val encodedBytesB = byteArrayOf()
        @JvmField
        val encodedLengthB = 59
        @JvmField
        val encodedBytesA = byteArrayOf()
        @JvmField
        val encodedLengthA = 96
        /**
         * keyedBytes is the source that decodeNameFromKeyed reads, and its entries 7, 25, 32 and
         * 35 also serve directly as that decoder's arguments.
         */
        private var keyedBytes = byteArrayOf()
        @JvmField
        val baseSeed = 188
        /**
         * xorKey is combined with a fixed 64-bit constant to give the amount decodeChars subtracts
         * from every char.
         */
        private var xorKey = 170743745

        // Shifts each char, rotates the result by [shift] and optionally reverses it.
        private fun decodeChars(reverse: Boolean, input: CharArray, shift: Int, length: Int, offset: Int, output: Array<Any?>) {
            // state holds the loop index, the current char and the rotation amount, and a new one
            // is made for each call.
            val state = DecodeState()
            var decoded = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = input[state.index]
                // Each char becomes input[i] + offset minus the key-derived amount; Char
                // arithmetic keeps only 16 bits, so sums wrap.
                decoded[state.index] = state.current + offset
                decoded[state.index] = decoded[state.index] - (xorKey.toLong() xor 0x4cc8825d0a2d57b4L).toInt()
                state.index++
            }
            // A positive shift rotates left, moving the first shift chars to the end: length 5
            // with shift 2 turns "abcde" into "cdeab". Zero or a negative shift leaves the order
            // unchanged, and a shift above length makes arraycopy fail.
            if (shift > 0) {
                state.shift = shift
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                System.arraycopy(copy, 0, decoded, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, decoded, 0, length - state.shift)
            }
            // Reversal comes after rotation, so "cdeab" becomes "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = decoded[length - state.index - 1]
                    state.index++
                }
                decoded = reversed
            }
            output[0] = String(decoded)
        }

        /**
         * Builds length bytes as a running sum: the first byte is the start value, and each later
         * one adds the next encodedBytesA byte plus 2. For example, offset 1 gives length 5, seed
         * 1 gives a start of 65, and start 1 begins reading at index 8.
         */
        private fun decodeNameA(offset: Int, start: Short, seed: Int): String {
            var index = start * 4 + 4
            var value = 119 - seed * 54
            val length = 31 - offset * 26
            val source = encodedBytesA
            val result = ByteArray(length)
            val last = length - 1
            var position: Int
            if (source == null) {
                index++
                position = 0
                value = value + last + 2
            } else {
                position = 0
            }
            while (true) {
                // toByte keeps the low 8 bits, so the running sum may overflow and only its low
                // byte counts; ISO_8859_1 then maps each byte to one char.
                result[position] = value.toByte()
                // The check comes before the read, so length - 1 source bytes are read in all; a
                // length of 0 or below fails on allocation or on the first write.
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                val next = source[index]
                index++
                value = value + next + 2
            }
        }

        /**
         * Same running-sum scheme as decodeNameA, but each step subtracts the source byte and 18,
         * and the start is third * 12 + 107; first 1 gives length 5, and second 1 starts reading
         * at index 24.
         */
        private fun decodeNameB(first: Byte, second: Byte, third: Short): String {
            val length = 21 - first * 16
            var value = third * 12 + 107
            val source = encodedBytesB
            var index = second * 20 + 4
            val result = ByteArray(length)
            var position: Int
            if (source == null) {
                var next = index
                next++
                position = 0
                value = value + -index - 18
                index = next
            } else {
                position = 0
            }
            while (true) {
                result[position] = value.toByte()
                // The position is incremented before the comparison, so exactly length bytes are
                // written and length - 1 are read.
                if (++position == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val next = source[index]
                index++
                value = value + -next - 18
            }
        }

        /**
         * Running sum again: the first byte is start + 97, then each step adds a keyedBytes byte
         * minus 4; length 1 gives 23 bytes, offset 0 starts at index 4, and the String goes into
         * output[0].
         */
        private fun decodeNameFromKeyed(start: Byte, length: Short, offset: Byte, output: Array<Any?>) {
            var value = start + 97
            val source = keyedBytes
            var index = offset + 4
            val size = length * 7 + 16
            val result = ByteArray(size)
            val last = size - 1
            var position: Int
            if (source == null) {
                value = value + last - 4
                position = 0
                index++
            } else {
                position = 0
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    output[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                position++
                value = value + source[index] - 4
                index++
            }
        }
    }
}
