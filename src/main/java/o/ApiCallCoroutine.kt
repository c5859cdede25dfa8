/*
 * Wraps one remote POST call as a suspend function returning NetworkResult, but the invoke entry
 * point first runs a reflective check gated by a stored timestamp. verifyAndRun reads a static
 * long from a resolved class. If that long is -1 or too old, it rebuilds an array by calling a
 * reflectively found method with an application Context, a seed and 4, then writes the array and
 * the current clock value back to static fields. Either way it compares the first ints of elements
 * 0 and 1: a mismatch calls two report methods and throws, while a match sends the request through
 * a fresh instance. All class, method and field names come from ClassResolver and the companion's
 * decode helpers.
 */
package o

import app.EventRepository

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * Keeps the request inputs in read-only properties, so every instance made by create sends the
 * same tag, body map and headers.
 */
class ApiCallCoroutine(
    private val caller: EventRepository,
    private val tag: String,
    private val requestDataMap: Map<String, Any?>?,
    private val headers: Map<String, String>?
) {

    /**
     * Null maps are replaced by empty maps before the call. A 2xx response becomes Success with
     * its body; a null body makes the !! throw, and the generic catch turns that into Error. A
     * non-2xx response becomes Error wrapping the error body text and the HTTP code, for example
     * 404.
     */
    suspend fun invokeSuspend(): NetworkResult<*> {
        return try {
            val response: Response<*> =
                caller.api.postRemoteAction(tag, requestDataMap ?: emptyMap(), headers ?: emptyMap())
            if (response.isSuccessful) {
                val body = response.body()
                NetworkResult.Success(body!!)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure, such as an IOException from the transport, becomes an Error with
            // no status code.
            NetworkResult.Error(e)
        }
    }

    /**
     * Builds a new instance from the same four constructor values.
     */
    fun create(value: Any?): ApiCallCoroutine =
        ApiCallCoroutine(caller, tag, requestDataMap, headers)

    /**
     * Calling the object with a scope always runs the check first, and invokeSuspend is reached
     * only if the check passes without throwing.
     */
    suspend operator fun invoke(scope: CoroutineScope): NetworkResult<*> = verifyAndRun(scope)

    // Runs an integrity check (cached with a timestamp) before performing the request
    private suspend fun verifyAndRun(scope: CoroutineScope): NetworkResult<*> {
        val signatures: Array<Any?>
        // A stored value of -1 counts as expired without reading the clock. Any exception in this
        // block becomes a bare RuntimeException, so no request result is produced.
        val expired: Boolean = try {
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val timestampHolder = ClassResolver.resolve(
                112 - zoomControlsTimeout.compareTo(0L),
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 16,
                (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
            ) as Class<*>
            val b = (-encodedFieldNames[25]).toByte()
            val b1 = encodedFieldNames[32]
            // getLong(null) reads a static field, so the resolved class must declare it as a
            // static long.
            val lastCheck = timestampHolder.getField(decodeFieldName(b, b1.toInt(), b1.toInt())).getLong(null)
            if (lastCheck == -1L) {
                true
            } else {
                val maxVolume = AudioTrack.getMaxVolume()
                val clockOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1, clockOut)
                val clock = Class.forName(clockOut[0] as String)
                val methodOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), 1 - Color.red(0), methodOut)
                // The decoded clock method is called with no receiver and no arguments, so it must
                // be static and return a Long. Example: a stored value of 5000 and a clock of 7000
                // give 6978 < 7000, so the value is expired.
                lastCheck + 1978L < clock.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        // While the timestamp is fresh, the array cached in a static field is reused instead of
        // being recomputed.
        if (!expired) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val holder = ClassResolver.resolve(
                112 - elapsedRealtime.compareTo(0L),
                TextUtils.lastIndexOf("", '0', 0, 0) + 17,
                (-1 - MotionEvent.axisFromString("")).toChar()
            ) as Class<*>
            val b = encodedFieldNames[32]
            val b1 = (-encodedFieldNames[25]).toByte()
            @Suppress("UNCHECKED_CAST")
            signatures = holder.getField(decodeFieldName(b, b1.toInt(), b1.toInt())).get(null) as Array<Any?>
        } else {
            val classOut = arrayOfNulls<Any>(1)
            decodeChars(charArrayOf(), 1 - Gravity.getAbsoluteGravity(0, 0), classOut)
            val appHolder = Class.forName(classOut[0] as String)
            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val methodOut = arrayOfNulls<Any>(1)
            decodeChars(
                charArrayOf(),
                (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 1,
                methodOut
            )
            // The Context comes from a static no-argument method, and its applicationContext is
            // preferred. If no Context is available, the check is skipped and the request is sent
            // directly.
            var context = appHolder.getMethod(methodOut[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                return create(scope).invokeSuspend()
            }

            // The seed comes from a static helper called with this instance. Reflection wraps
            // errors in a cause, which is unwrapped so the original exception reaches the caller.
            val seed: Int = try {
                val b = (classNamesKey and 0xaf).toByte()
                val b1 = encodedClassNames[25]
                val b2 = (-encodedClassNames[32]).toByte()
                val helperOut = arrayOfNulls<Any>(1)
                decodeClassName(b.toShort(), b1.toShort(), b2.toShort(), helperOut)
                val helper = Class.forName(helperOut[0] as String)
                val b3 = encodedClassNames[25]
                val helperMethodOut = arrayOfNulls<Any>(1)
                decodeClassName(21, b3.toShort(), (b3.toInt() or 8).toByte().toShort(), helperMethodOut)
                helper.getMethod(helperMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            @Suppress("UNCHECKED_CAST")
            signatures = try {
                val b = (encodedReflectionNames[27] - 1).toByte()
                val b1 = b
                val target = Class.forName(decodeReflectionName(b, b1.toShort(), b1.toShort()))
                val b2 = encodedReflectionNames[27]
                val b3 = b2
                val name = decodeReflectionName(b2, b3.toShort(), b3.toShort())
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val b4 = encodedClassNames[7]
                val b5 = encodedClassNames[9]
                val b6 = encodedClassNames[25]
                val typeOut = arrayOfNulls<Any>(1)
                decodeClassName(b4.toShort(), b5.toShort(), b6.toShort(), typeOut)
                parameterTypes[0] = Class.forName(typeOut[0] as String)
                parameterTypes[1] = Int::class.java
                parameterTypes[2] = Int::class.java
                target.getMethod(name, *parameterTypes).invoke(null, context, seed, 4) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val store = ClassResolver.resolve(
                111 - (ViewConfiguration.getTouchSlop() shr 8),
                ExpandableListView.getPackedPositionGroup(0L) + 16,
                (ViewConfiguration.getTapTimeout() shr 16).toChar()
            ) as Class<*>
            val b = encodedFieldNames[32]
            val b1 = (-encodedFieldNames[25]).toByte()
            // The array is stored before the timestamp. If reading the clock then fails, the old
            // timestamp stays in place and the next call recomputes the array.
            store.getField(decodeFieldName(b, b1.toInt(), b1.toInt())).set(null, signatures)

            val now: Long = try {
                val clockOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), -MotionEvent.axisFromString(""), clockOut)
                val clock = Class.forName(clockOut[0] as String)
                val clockMethodOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), -Process.getGidForName(""), clockMethodOut)
                clock.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val first = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 111
            val maxVolume = AudioTrack.getMaxVolume()
            val timestampHolder = ClassResolver.resolve(
                first,
                (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) + 15,
                Color.red(0).toChar()
            ) as Class<*>
            val b2 = (-encodedFieldNames[25]).toByte()
            val b3 = encodedFieldNames[32]
            // Writing the new clock value lets later calls within the interval take the cached
            // branch.
            timestampHolder.getField(decodeFieldName(b2, b3.toInt(), b3.toInt())).set(null, now)
        }

        // Both elements must be IntArrays with at least one entry. Otherwise a ClassCastException
        // or an index exception propagates out of invoke.
        val expected = (signatures[1] as IntArray)[0]
        val actual = (signatures[0] as IntArray)[0]
        if (actual != expected) {
            // On a mismatch, two static methods each receive the whole array. A RuntimeException
            // whose message is the actual value is then thrown, so no request is sent; for
            // example, actual 7 against expected 9 gives the message "7".
            val list = ArrayList<Any?>()
            val firstReport = try {
                val maxVolume = AudioTrack.getMaxVolume()
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                (ClassResolver.resolve(
                    1173 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1),
                    23 - currentThreadTimeMillis.compareTo(-1L),
                    KeyEvent.getDeadChar(0, 0).toChar()
                ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, signatures)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            list.add(firstReport)
            val secondReport = try {
                (ClassResolver.resolve(
                    1172 - (ViewConfiguration.getTapTimeout() shr 16),
                    KeyEvent.keyCodeFromString("") + 22,
                    (48 - AndroidCharacter.getMirror('0').code).toChar()
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, signatures)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            list.add(secondReport)
            throw RuntimeException(actual.toString())
        }
        // On a match, a fresh copy performs the request.
        return create(scope).invokeSuspend()
    }

    /**
     * JvmField exposes these values as plain static fields, so they can be reached by reflection.
     */
    companion object {
        @JvmField
        val encodedReflectionNames = byteArrayOf()

        @JvmField
        val reflectionNamesKey = 78

        @JvmField
        val encodedFieldNames = byteArrayOf()

        @JvmField
        val fieldNamesKey = 202

        private var encodedClassNames = byteArrayOf()

        @JvmField
        val classNamesKey = 116

        private var charsKey = -4228843714314673649L

        // Decodes an obfuscated string; characters after the first four are xor-masked
        private fun decodeChars(encoded: CharArray, length: Int, out: Array<Any?>) {
            val state = DecodeState()
            val chars = StringDecoder.reorder(charsKey xor 0x539bfe8e48a80448L, encoded, length)
            state.index = 4
            while (state.index < chars.size) {
                state.offset = state.index - 4
                chars[state.index] = ((chars[state.index].code xor chars[state.index % 4].code).toLong() xor
                        (state.offset * (charsKey xor 0x539bfe8e48a80448L))).toInt().toChar()
                state.index++
            }
            out[0] = String(chars, 4, chars.size - 4)
        }

        // Decodes a field name from encodedFieldNames
        private fun decodeFieldName(b: Byte, i: Int, i1: Int): String {
            // The output length is i1*26+5, reading starts at source index i*4+4, and the first
            // byte is b*54+65. Each following byte is the previous byte minus the next source byte
            // plus 2. For example, i1=0 yields 5 bytes, read as ISO-8859-1.
            val length = i1 * 26 + 5
            var index = i * 4 + 4
            var value = b * 54 + 65
            val source = encodedFieldNames
            val result = ByteArray(length)
            var position = -1
            val last = length - 1
            if (source == null) {
                index++
                value = last - value + 2
                position = -1
            }
            while (true) {
                position++
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val b1 = source[index]
                index++
                value = value - b1 + 2
            }
        }

        // Decodes a class or method name from encodedReflectionNames
        private fun decodeReflectionName(b: Byte, s: Short, s1: Short): String {
            // The length is 54 - s1*50, so s1=1 gives 4 bytes. The index starts at 6 - s*3 and is
            // incremented before each read, so the first source byte read is at 7 - 3s. Each byte
            // adds the source byte minus 16 to the previous one, starting from b*3+111.
            val length = 54 - s1 * 50
            var value = b * 3 + 111
            val source = encodedReflectionNames
            var index = 6 - s * 3
            val result = ByteArray(length)
            val last = length - 1
            var position: Int
            if (source == null) {
                value = last + index - 16
                position = 0
            } else {
                position = 0
            }
            while (true) {
                index++
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                value = value + source[index] - 16
            }
        }

        // Decodes a class or method name from encodedClassNames
        private fun decodeClassName(s: Short, s1: Short, s2: Short, out: Array<Any?>) {
            // The length is s1*7+16, so s1=0 gives 16 bytes. The first byte is s2+97, and the
            // index is incremented before each read, so the first source byte read is at s+5. Each
            // following byte is the previous byte minus the source byte minus 4, read as
            // ISO-8859-1 into out[0].
            var value = s2 + 97
            var index = s + 4
            val length = s1 * 7 + 16
            val source = encodedClassNames
            val result = ByteArray(length)
            var position = -1
            val last = length - 1
            if (source == null) {
                position = -1
                value = value - last - 4
            }
            while (true) {
                position++
                result[position] = value.toByte()
                index++
                if (position == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                value = value - source[index] - 4
            }
        }
    }
}
