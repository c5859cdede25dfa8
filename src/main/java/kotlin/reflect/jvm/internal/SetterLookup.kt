/*
 * Returns the setter for the owning property, but only after a reflective integrity check on an
 * integer pair passes. The pair comes from an array cached in a static field of a resolved holder
 * class, next to a static long timestamp; the cache is refreshed when the timestamp is -1 or has
 * run more than 1918 clock units past. A refresh gets a Context and a code from this instance
 * through reflection, passes both to a static method, then stores the returned array before the
 * new timestamp. The companion's three decoders build the class, method and field names these
 * reflective calls use.
 */
package kotlin.reflect.jvm.internal

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import o.ClassResolver
import o.DecodeState

/**
 * Zero-argument function producing a setter bound to owner; the 0 given to Lambda is its arity,
 * matching Function0.
 */
internal class SetterLookup<T, V>(private val owner : KMutableProperty1Impl<T, V>) :
    Lambda<KMutableProperty1Impl.Setter<T, V>>(0), Function0<KMutableProperty1Impl.Setter<T, V>> {

    /**
     * Reflective results are cast unchecked to Array<Any?>. Both branches below must assign values
     * before the comparison at the end, except for the early return when no Context is available.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KMutableProperty1Impl.Setter<T, V> {
        val values: Array<Any?>
        // The stored table is reused while its timestamp is set and not yet expired
        val cacheValid: Boolean = try {
            // getLong(null) reads a static field, so the stamp is shared by every instance. Its
            // name is built from nameKeys[25], the same derivation used when the stamp is written
            // below, so reader and writer address one field.
            val holder = ClassResolver.resolve(111 - TextUtils.indexOf("", "", 0),
                16 - (ViewConfiguration.getEdgeSlop() shr 16), Color.alpha(0).toChar()) as Class<*>
            val first = (-nameKeys[25]).toByte()
            val second = nameKeys[25]
            val stamp = holder.getField(decodeName(first.toInt(), second.toShort(), second.toShort())).getLong(null)
            // -1 marks a stamp that has never been written, so the cache is treated as empty.
            if (stamp == -1L) {
                false
            } else {
                // Example: a stamp of 5000 gives an expiry of 6918; a clock reading of 6918 still
                // counts as valid, while 6919 forces a refresh.
                val expiry = stamp + 1918L
                val clockShift = View.MeasureSpec.getMode(0) + 4
                val clockLength = 22 - TextUtils.getOffsetAfter("", 0)
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val clockBase = (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 204
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(true, charArrayOf(), clockShift, clockLength, clockBase, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val timeShift = ((Process.getThreadPriority(0) + 20) shr 6) + 11
                val timeLength = 15 - View.MeasureSpec.getSize(0)
                val timeBase = 208 - MotionEvent.axisFromString("")
                val timeMethodName = arrayOfNulls<Any>(1)
                decodeChars(false, charArrayOf(), timeShift, timeLength, timeBase, timeMethodName)
                // The clock method is looked up with no parameters and invoked on null, so it must
                // be static and return a boxed Long.
                expiry >= (clockClass.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any reflective failure, such as a missing class, field or method or a wrong cast,
            // becomes a RuntimeException with no message and no cause.
            throw RuntimeException()
        }

        if (cacheValid) {
            // The field name uses nameKeys[10] and nameKeys[32], the same pair as the write in the
            // refresh branch, so this reads the array stored there.
            val holder = ClassResolver.resolve(View.getDefaultSize(0, 0) + 111,
                16 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()) as Class<*>
            val keys = nameKeys
            val first = keys[10]
            val second = keys[32]
            values = holder.getField(decodeName(first.toInt(), second.toShort(), second.toShort())).get(null) as Array<Any?>
        } else {
            val providerShift = 18 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val providerLength = 26 - View.MeasureSpec.getSize(0)
            val providerBase = 205 - Color.green(0)
            val providerClassName = arrayOfNulls<Any>(1)
            decodeChars(false, charArrayOf(), providerShift, providerLength, providerBase, providerClassName)
            val providerClass = Class.forName(providerClassName[0] as String)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val contextShift = 19 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val contextLength = 17 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
            val contextBase = 260 - AndroidCharacter.getMirror('0').code
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeChars(false, charArrayOf(), contextShift, contextLength, contextBase, contextMethodName)
            // The context method is static and takes no arguments. Its result is narrowed to the
            // application context so the cached call is not tied to a shorter-lived context.
            var context = providerClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a Context the check is skipped entirely: the setter is returned at once and
            // neither the cache nor the stamp is touched.
            if (context == null) {
                return invoke2()
            }

            val code: Int = try {
                val args = arrayOf<Any?>(this)
                val first = otherKeys[25]
                val second = otherKeys[9]
                val className = arrayOfNulls<Any>(1)
                decodeOther(first, first.toShort(), second.toShort(), className)
                val target = Class.forName(className[0] as String)
                val third = otherKeys[9]
                val fourth = (-otherKeys[31]).toByte()
                val fifth = otherKeys[9]
                val methodName = arrayOfNulls<Any>(1)
                decodeOther(third, fourth.toShort(), fifth.toShort(), methodName)
                // The static method takes one Object parameter and receives this instance; its
                // boxed Int result becomes the code passed on below.
                target.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the target in an
                // InvocationTargetException; rethrowing the cause lets the callee's own exception
                // reach the caller.
                throw e.cause ?: e
            }

            values = try {
                val args = arrayOfNulls<Any>(3)
                // Argument order (context, code, 4) matches parameterTypes: the decoded first
                // type, then two primitive ints.
                args[2] = 4
                args[1] = code
                args[0] = context
                val first = (-textKeys[27]).toByte()
                val second = first
                val target = Class.forName(decodeText(first.toShort(), second.toInt(), second.toInt()))
                val third = (textKeys[27] + 1).toByte()
                val fourth = third
                val methodName = decodeText(third.toShort(), fourth.toInt(), fourth.toInt())
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val fifth = (-otherKeys[32]).toByte()
                val sixth = otherKeys[25]
                val typeName = arrayOfNulls<Any>(1)
                // The fixed 37 acts as the index key here, so this name is read from a different
                // run of otherKeys than the class and method names above.
                decodeOther(fifth, 37, sixth.toShort(), typeName)
                parameterTypes[0] = Class.forName(typeName[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                target.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val cacheHolder = ClassResolver.resolve((ViewConfiguration.getTapTimeout() shr 16) + 111,
                16 - Color.red(0), TextUtils.indexOf("", "", 0, 0).toChar()) as Class<*>
            val keys = nameKeys
            val first = keys[10]
            val second = keys[32]
            // The array is stored before the timestamp, so the stamp never marks the cache valid
            // while the array field lacks this result.
            cacheHolder.getField(decodeName(first.toInt(), second.toShort(), second.toShort())).set(null, values)

            val now: Long = try {
                val clockShift = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 4
                val clockLength = 22 - KeyEvent.getDeadChar(0, 0)
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val clockBase = (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 204
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(true, charArrayOf(), clockShift, clockLength, clockBase, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val timeShift = 11 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
                val timeLength = (ViewConfiguration.getWindowTouchSlop() shr 8) + 15
                val timeBase = 209 - KeyEvent.keyCodeFromString("")
                val timeMethodName = arrayOfNulls<Any>(1)
                decodeChars(false, charArrayOf(), timeShift, timeLength, timeBase, timeMethodName)
                // Failures while reading the clock are converted the same way as in the validity
                // check: a RuntimeException without message or cause.
                clockClass.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val stampHolder = ClassResolver.resolve((if (packedPositionForGroup < 0L) -1
                else if (packedPositionForGroup == 0L) 0 else 1) + 111, Color.blue(0) + 16,
                (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()) as Class<*>
            val stampKeys = nameKeys
            val third = (-stampKeys[25]).toByte()
            val fourth = stampKeys[25]
            // Writing the fresh stamp lets later calls reuse the stored array until the 1918-unit
            // window has passed.
            stampHolder.getField(decodeName(third.toInt(), fourth.toShort(), fourth.toShort())).set(null, now)
        }

        // values must hold at least two IntArrays, each non-empty; otherwise the cast or index
        // throws before any comparison is made.
        val expected = (values[1] as IntArray)[0]
        val actual = (values[0] as IntArray)[0]
        // A mismatch means the check failed: the two report calls run first, then the exception
        // ends the call, so no setter is returned.
        if (actual != expected) {
            val list: MutableList<Any?> = ArrayList()
            // Both report methods are looked up by literal name with a single Object[] parameter,
            // and each receives the whole values array.
            val firstReport: Any? = try {
                val args = arrayOf<Any?>(values)
                (ClassResolver.resolve(View.MeasureSpec.getMode(0) + 1172,
                    21 - KeyEvent.getModifierMetaStateMask().toByte(),
                    (ExpandableListView.getPackedPositionChild(0L) + 1).toChar()) as Class<*>)
                    .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                // As above, the report method's own exception is unwrapped and rethrown.
                throw e.cause ?: e
            }
            list.add(firstReport)
            val secondReport: Any? = try {
                val args = arrayOf<Any?>(values)
                val length = PointF.length(0.0f, 0.0f)
                (ClassResolver.resolve(1172 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                    22 - KeyEvent.keyCodeFromString(""), (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            list.add(secondReport)
            // The message is the decimal first element of values[0]; for example, 7 gives "7".
            throw RuntimeException(actual.toString())
        }
        // Reached only when both first elements are equal, whether they came from the cache or
        // from a fresh call.
        return invoke2()
    }

    /**
     * The decoders share the static key arrays and mask, so altering any of them changes every
     * reflected name at once.
     */
    companion object {
        const val offset = 8
        private var otherKeys = byteArrayOf()
        /**
         * Combined in decodeChars by XOR with a 64-bit constant and truncated to Int, giving the
         * amount subtracted from each character.
         */
        private var mask = 170743774
        @JvmField val textKeys = byteArrayOf()
        const val textLength = 223

        // Builds a string from shifted characters, optionally rotated and reversed
        private fun decodeChars(reverse: Boolean, chars: CharArray, shift: Int, length: Int, base: Int, out: Array<Any?>) {
            val state = DecodeState()
            var result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = chars[state.index].code
                result[state.index] = (state.current + base).toChar()
                // Each output char is input char plus base, minus the masked offset; the
                // arithmetic wraps within the 16-bit char range.
                result[state.index] = (result[state.index].code - (mask.toLong() xor 0x4cc8825d0a2d57b4L).toInt()).toChar()
                state.index++
            }
            // This is a left rotation by shift. Example: length 5, shift 2 turns "abcde" into
            // "cdeab". shift must not exceed length, or the copy bounds go negative.
            if (shift > 0) {
                state.shift = shift
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, result, 0, length - state.shift)
            }
            // Reversal happens after rotation, so "cdeab" becomes "baedc".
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

        @JvmField val nameKeys = byteArrayOf()
        const val nameLength = 183

        /**
         * length is 31 - 26*lengthKey, so a lengthKey of 1 gives 5 bytes. The first byte is 65 +
         * 54*valueKey, and each later byte adds keys[index] + 2, starting at keys[start + 5].
         * Bytes map one-to-one to chars through ISO-8859-1.
         */
        private fun decodeName(start: Int, lengthKey: Short, valueKey: Short): String {
            val length = 31 - lengthKey * 26
            var index = start + 4
            var value = valueKey * 54 + 65
            val keys = nameKeys
            val bytes = ByteArray(length)
            var written: Int
            if (keys == null) {
                value = length + value + 2
                written = 0
            } else {
                written = 0
            }
            while (true) {
                bytes[written] = value.toByte()
                index++
                if (++written == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = value + keys[index] + 2
            }
        }

        /**
         * length is 4 + 50*lengthKey, and the first byte is 114 - 3*valueKey. Each later byte is
         * the previous byte minus the current key minus 16; keys are read from index 3*indexKey +
         * 4 onward. Example: lengthKey 0 gives 4 bytes.
         */
        private fun decodeText(lengthKey: Short, indexKey: Int, valueKey: Int): String {
            val keys = textKeys
            val length = lengthKey * 50 + 4
            val start = 114 - valueKey * 3
            var current = indexKey * 3 + 4
            val bytes = ByteArray(length)
            var step: Int
            var written: Int
            var index: Int
            if (keys == null) {
                step = start
                written = 0
                index = current
            } else {
                written = 1
                bytes[0] = start.toByte()
                if (written == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                step = keys[current].toInt()
                index = current
                current = start
            }
            while (true) {
                index++
                current = current + -step - 16
                bytes[written++] = current.toByte()
                if (written == length) {
                    break
                }
                step = keys[index].toInt()
            }
            return String(bytes, Charsets.ISO_8859_1)
        }

        /**
         * length is 23 - 7*lengthKey, so lengthKey 1 gives 16 bytes. The first byte is 106 -
         * start, and each later byte subtracts keys[index] + 4, beginning at keys[41 - indexKey].
         * The result is written to out[0] instead of returned.
         */
        private fun decodeOther(start: Byte, indexKey: Short, lengthKey: Short, out: Array<Any?>) {
            val length = 23 - lengthKey * 7
            val keys = otherKeys
            var value = 106 - start
            var index = 40 - indexKey
            val bytes = ByteArray(length)
            var written: Int
            if (keys == null) {
                value = value - length - 4
                written = 0
            } else {
                written = 0
            }
            while (true) {
                bytes[written] = value.toByte()
                written++
                index++
                if (written == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value = value - keys[index] - 4
            }
        }
    }

    /**
     * Builds a new Setter on each call, bound to owner. Every successful path of invoke ends here,
     * so nothing is cached at this level.
     */
    fun invoke2(): KMutableProperty1Impl.Setter<T, V> {
        return KMutableProperty1Impl.Setter(owner)
    }
}
