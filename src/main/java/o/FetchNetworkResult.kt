/*
 * Wraps one remote POST call in a NetworkResult and runs a reflective consistency check before
 * every call. invoke calls verifyIntegrity first, then maps a successful response, an HTTP error
 * or a thrown exception to a NetworkResult, rethrowing cancellation. verifyIntegrity reads a
 * static long timestamp and a static array from classes found through ClassResolver. When the
 * timestamp is -1 or too old, it rebuilds the array through a reflective call that needs an
 * application Context, then writes both fields back. It then throws when the first ints of the
 * array's two IntArray slots differ. The companion's byte and int tables and its four decoders
 * supply the class, method and field names used by these reflective lookups.
 */
package o

import app.EventRepository

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds one request: the repository that owns the API, the action path and two parameter maps,
 * which are passed unchanged on every invoke.
 */
class FetchNetworkResult(
    private val client: EventRepository,
    private val path: String,
    private val params: Map<String, Any?>?,
    private val extraParams: Map<String, Any>,
) {
    /**
     * verifyIntegrity runs outside the try, so any exception it throws reaches the caller directly
     * instead of becoming NetworkResult.Error.
     */
    suspend operator fun invoke(scope: CoroutineScope): NetworkResult<Any> {
        verifyIntegrity()
        return try {
            // A null params map is sent as an empty map, so the API call always gets a non-null
            // map.
            val response = client.api.postRemoteAction(path, params ?: emptyMap(), extraParams)
            if (response.isSuccessful) {
                // A successful response with a null body makes the !! throw a
                // NullPointerException, which the generic catch below turns into an Error.
                NetworkResult.Success(response.body()!!)
            } else {
                // The error body text becomes the IOException message and the raw HTTP status goes
                // alongside it, so a 404 yields Error(IOException(body), 404).
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so this clause must stay above the
            // generic one or coroutine cancellation would be swallowed into an Error result.
            throw e
        } catch (e: Exception) {
            // Any other failure, such as a network IOException or a parsing error, becomes an
            // Error with no status code.
            NetworkResult.Error(e)
        }
    }

    // Reads a cached pair of values through reflection, recomputes it when the stored
    // timestamp is unset or stale, and fails when the two values differ.
    private fun verifyIntegrity() {
        // Any failure while reading the timestamp or the current time is replaced by a bare
        // RuntimeException, so the original cause is lost.
        val stale = try {
            val timestampHolder = ClassResolver.resolve(
                110 - TextUtils.indexOf("", '0'),
                TextUtils.indexOf("", "", 0) + 16,
                ExpandableListView.getPackedPositionGroup(0L).toChar()
            ) as Class<*>
            val offsetSeed = stringTableA[32]
            val lengthSeed = (-stringTableA[25]).toByte()
            // getLong(null) reads a static field, so the resolved class must declare the decoded
            // name as a public static long.
            val timestamp = timestampHolder
                .getField(decodeStringA(offsetSeed, lengthSeed.toInt(), lengthSeed.toShort()))
                .getLong(null)
            // -1 marks a timestamp that has never been stored, which always forces the rebuild
            // path.
            if (timestamp == -1L) {
                true
            } else {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeIntsToString(intArrayOf(), 70 - AndroidCharacter.getMirror('0').code, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeIntsToString(intArrayOf(), TextUtils.getCapsMode("", 0, 0) + 15, clockMethodName)
                // The value counts as stale only when it is more than 1900 below the current
                // reading: stored 10000 with a reading of 11901 gives 11900 < 11901, so it is
                // stale; a reading of 11900 is not.
                timestamp + 1900L < (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        val values: Array<*>
        // On the fresh path, the cached array is read from the same static field that the rebuild
        // path writes at the end.
        if (!stale) {
            val uptimeMillis = SystemClock.uptimeMillis()
            val valuesHolder = ClassResolver.resolve(
                (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 110,
                Color.red(0) + 16,
                (-1 - ImageFormat.getBitsPerPixel(0)).toChar()
            ) as Class<*>
            val table = stringTableA
            val offsetSeed = (-table[25]).toByte()
            val lengthSeed = table[32]
            // The two seeds from stringTableA swap roles compared with the timestamp lookup; they
            // match the pairing used when writing the array back, so both calls address the same
            // field.
            values = valuesHolder
                .getField(decodeStringA(offsetSeed, lengthSeed.toInt(), lengthSeed.toShort()))
                .get(null) as Array<*>
        } else {
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val contextHolderName = arrayOfNulls<Any>(1)
            decodeIntsToString(
                intArrayOf(),
                27 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                contextHolderName
            )
            val contextHolder = Class.forName(contextHolderName[0] as String)
            val contextGetterName = arrayOfNulls<Any>(1)
            decodeIntsToString(intArrayOf(), 17 - KeyEvent.getModifierMetaStateMask().toByte(), contextGetterName)
            // The Context comes from a static no-argument getter on a reflectively loaded class,
            // and its application context is used when one is available.
            var context = contextHolder.getMethod(contextGetterName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a Context, the method returns here, so no values are compared and the
            // timestamp stays unchanged.
            if (context == null) {
                return
            }

            // A static method that takes one Object is called with this FetchNetworkResult, and
            // its Int result becomes the second argument of the rebuild call.
            val hash = try {
                val args = arrayOf<Any?>(this)
                val classFirst = keyTable[7]
                val classSecond = keyTable[25]
                val hashClassName = arrayOfNulls<Any>(1)
                decodeStringB(classFirst.toShort(), classSecond.toShort(), classSecond, hashClassName)
                val hashClass = Class.forName(hashClassName[0] as String)
                val methodFirst = keyTable[7]
                val methodSecond = keyTable[31]
                val methodThird = keyTable[7]
                val hashMethodName = arrayOfNulls<Any>(1)
                decodeStringB(methodFirst.toShort(), methodSecond.toShort(), methodThird, hashMethodName)
                hashClass.getMethod(hashMethodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Reflection wraps failures in InvocationTargetException, so the cause is rethrown
                // to surface the real exception.
                throw e.cause ?: e
            }

            // The rebuild method is looked up with parameter types (decoded class, int, int) and
            // invoked with (context, hash, 4); it must return an array.
            val computed = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = hash
                args[0] = context
                val classSeed = stringTableD[13]
                val computeClass = Class.forName(decodeStringD(classSeed.toShort(), classSeed, stringTableD[5].toShort()))
                val methodSeed = stringTableD[5]
                val computeMethodName = decodeStringD(methodSeed.toShort(), methodSeed, stringTableD[13].toShort())
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val typeFirst = keyTable[25]
                val typeThird = keyTable[32]
                val firstTypeName = arrayOfNulls<Any>(1)
                // The second seed is the first one with bits 0x25 ORed in, which selects a
                // different offset in keyTable for this name.
                decodeStringB(typeFirst.toShort(), (typeFirst.toInt() or 0x25).toByte().toShort(), typeThird, firstTypeName)
                parameterTypes[0] = Class.forName(firstTypeName[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                computeClass.getMethod(computeMethodName, *parameterTypes).invoke(null, *args) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // values is assigned before the field write, so the comparison below uses the freshly
            // computed array even if later steps fail.
            values = computed

            val holderGroup = -16777105 - Color.rgb(0, 0, 0)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val complexToFloat = TypedValue.complexToFloat(0)
            val valuesHolder = ClassResolver.resolve(
                holderGroup,
                (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 15,
                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
            ) as Class<*>
            val table = stringTableA
            val valuesOffsetSeed = (-table[25]).toByte()
            val valuesLengthSeed = table[32]
            // The new array is stored in the static field, so calls within the freshness window
            // reuse it without rebuilding.
            valuesHolder
                .getField(decodeStringA(valuesOffsetSeed, valuesLengthSeed.toInt(), valuesLengthSeed.toShort()))
                .set(null, computed)

            // The current time is read again here, after the rebuild, so the stored timestamp
            // reflects when the array was written.
            val now = try {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeIntsToString(intArrayOf(), KeyEvent.getDeadChar(0, 0) + 22, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeIntsToString(intArrayOf(), TextUtils.indexOf("", '0', 0) + 16, clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timestampHolder = ClassResolver.resolve(
                Drawable.resolveOpacity(0, 0) + 111,
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 16,
                Color.alpha(0).toChar()
            ) as Class<*>
            val timestampTable = stringTableA
            val timestampOffsetSeed = timestampTable[32]
            val timestampLengthSeed = (-timestampTable[25]).toByte()
            // The timestamp field uses the same seed pairing as the read at the start, so the next
            // staleness check compares against this value.
            timestampHolder
                .getField(decodeStringA(timestampOffsetSeed, timestampLengthSeed.toInt(), timestampLengthSeed.toShort()))
                .set(null, now)
        }

        // values must hold IntArrays at indexes 0 and 1, each with at least one element; otherwise
        // the cast or index error escapes to the caller of invoke.
        val expected = (values[1] as IntArray)[0]
        val actual = (values[0] as IntArray)[0]
        // On a mismatch, two static methods are called reflectively with the whole array and their
        // results are collected before the throw.
        if (actual != expected) {
            val details = ArrayList<Any?>()
            val first = try {
                val args = arrayOf<Any?>(values)
                val group = 1171 - TextUtils.lastIndexOf("", '0', 0)
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassResolver.resolve(
                    group,
                    (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 22,
                    View.MeasureSpec.getSize(0).toChar()
                ) as Class<*>)
                    .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            details.add(first)
            val second = try {
                val args = arrayOf<Any?>(values)
                (ClassResolver.resolve(
                    View.MeasureSpec.getMode(0) + 1172,
                    (KeyEvent.getMaxKeyCode() shr 16) + 22,
                    View.getDefaultSize(0, 0).toChar()
                ) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            details.add(second)
            // The message is the decimal form of the first int in slot 0, so a value of 42
            // produces "42".
            throw RuntimeException(actual.toString())
        }
    }

    companion object {
        @JvmField
        val stringTableD: ByteArray
        @JvmField
        val keyLengthE = 35

        /**
         * Builds a string of 53 - 49 * lengthSeed bytes. The first byte is 114 - 3 * startSeed,
         * and each following byte is the previous one minus stringTableD[index] minus 3, with the
         * walk starting at index 7 - 3 * offsetSeed. With lengthSeed 1, startSeed 10 and a first
         * delta of 5, this gives 4 bytes starting 84, 76.
         */
        private fun decodeStringD(offsetSeed: Short, lengthSeed: Byte, startSeed: Short): String {
            val table: ByteArray? = stringTableD
            var index = 7 - offsetSeed * 3
            val size = 53 - lengthSeed * 49
            val start = 114 - startSeed * 3
            val result = ByteArray(size)
            var value = size - 1
            var delta: Int
            var count: Int
            val last: Int
            if (table == null) {
                delta = start
                count = 0
                last = value
            } else {
                result[0] = start.toByte()
                count = 1
                // A one-byte result returns right after its first byte is written.
                if (0 == value) {
                    return String(result, Charsets.ISO_8859_1)
                }
                delta = table[index].toInt()
                last = value
                value = start
            }
            while (true) {
                index++
                val position = count
                value = value - delta - 3
                // toByte keeps only the low 8 bits, so values outside the byte range wrap;
                // ISO_8859_1 then maps each byte to one char.
                result[position] = value.toByte()
                count = position + 1
                if (position == last) {
                    break
                }
                delta = table!![index].toInt()
            }
            return String(result, Charsets.ISO_8859_1)
        }

        @JvmField
        val stringTableA: ByteArray
        @JvmField
        val keyLengthB = 198

        /**
         * Builds a string of 31 - 26 * lengthSeed bytes. The first byte is 54 * startSeed + 65;
         * each next byte subtracts stringTableA[index] and adds 2, starting at index 4 *
         * offsetSeed + 4. lengthSeed 1 gives 5 bytes, and startSeed 0 gives a first byte of 65.
         */
        private fun decodeStringA(offsetSeed: Byte, lengthSeed: Int, startSeed: Short): String {
            var delta = offsetSeed * 4 + 4
            val table: ByteArray? = stringTableA
            var value = 31 - lengthSeed * 26
            val start = startSeed * 54 + 65
            val result = ByteArray(value)
            var count: Int
            var index: Int
            val length: Int
            if (table == null) {
                count = 0
                index = delta
                length = value
            } else {
                result[0] = start.toByte()
                count = 1
                if (count == value) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index = delta
                // The first delta is read at the starting index; index is then advanced before
                // each later read, so consecutive table entries feed consecutive bytes.
                delta = table[delta].toInt()
                length = value
                value = start
            }
            while (true) {
                index++
                value = value - delta + 2
                result[count] = value.toByte()
                count++
                if (count == length) {
                    break
                }
                delta = table!![index].toInt()
            }
            return String(result, Charsets.ISO_8859_1)
        }

        private var xorKey: IntArray
        private var keyTable: ByteArray
        const val keyLengthC = 36

        /**
         * Writes a string of 23 - 7 * lengthSeed bytes into out[0] instead of returning it. Bytes
         * start at 106 - startSeed and each next one adds keyTable[index] minus 4, from index 41 -
         * indexSeed. lengthSeed 2 gives 9 bytes.
         */
        private fun decodeStringB(lengthSeed: Short, indexSeed: Short, startSeed: Byte, out: Array<Any?>) {
            val length = 23 - lengthSeed * 7
            var value = 106 - startSeed
            val table: ByteArray? = keyTable
            var index = 41 - indexSeed
            val result = ByteArray(length)
            val last = length - 1
            var position = 0
            if (table == null) {
                value = index++ + value - 4
            }
            while (true) {
                result[position] = value.toByte()
                // The string is stored only after the byte at length - 1 is written, so out[0]
                // stays untouched if a table read fails earlier.
                if (position == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                position++
                val delta = table!![index]
                index++
                value = value + delta - 4
            }
        }

        // Decrypts pairs of packed words with a 16-round Feistel cipher keyed by xorKey.
        private fun decodeIntsToString(data: IntArray, length: Int, out: Array<Any?>) {
            // Treats each pair of ints as one 64-bit block, split into four 16-bit chars, and
            // writes the first length chars of the result into out[0]. data must have an even
            // size: 4 ints give 8 chars, and a length of 6 keeps the first 6.
            val state = CipherState()
            val block = CharArray(4)
            val chars = CharArray(data.size shl 1)
            var keys: IntArray? = xorKey
            if (keys != null) {
                val size = keys.size
                val unmasked = IntArray(size)
                for (i in 0 until size) {
                    // -0x72eb0465ca0f9823L carries the bits of 0x8d14fb9a35f067dd
                    unmasked[i] = (keys[i].toLong() xor -0x72eb0465ca0f9823L).toInt()
                }
                keys = unmasked
            }
            // The unmasked keys are cloned so that CipherState.updateKeys, which runs before and
            // after every block, changes only this working copy.
            val subkeys = keys!!.clone()
            state.index = 0
            while (state.index < data.size) {
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.updateKeys(subkeys)
                for (round in 0 until 16) {
                    state.left = state.left xor subkeys[round]
                    state.right = CipherState.roundFunction(state.left) xor state.right
                    val swap = state.left
                    state.left = state.right
                    state.right = swap
                }
                // Undoes the swap made in the last round, then XORs subkeys 16 and 17 into the
                // halves.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor subkeys[16]
                state.left = state.left xor subkeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.updateKeys(subkeys)
                // Each block fills four chars, so block k lands at chars[4k] through chars[4k +
                // 3], since state.index advances by 2 per block.
                chars[state.index shl 1] = block[0]
                chars[(state.index shl 1) + 1] = block[1]
                chars[(state.index shl 1) + 2] = block[2]
                chars[(state.index shl 1) + 3] = block[3]
                state.index += 2
            }
            out[0] = String(chars, 0, length)
        }

        /**
         * All four tables are assigned once here when the companion is initialised; xorKey and
         * keyTable are vars, so later code could replace them.
         */
        init {
            stringTableD = byteArrayOf()
            stringTableA = byteArrayOf()
            xorKey = intArrayOf()
            keyTable = byteArrayOf()
        }
    }
}
