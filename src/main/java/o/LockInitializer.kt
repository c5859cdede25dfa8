/*
 * Answers whether the current event has stored lock data, but first runs verifyIntegrity. That
 * method either reuses a cached state array held in a static field of a class found through
 * ClassResolver, or builds a new one through reflective calls and caches it together with a clock
 * value. The first int of state element 0 is then compared with the first int of element 1. A
 * mismatch calls two reflective methods on the state and throws. Class and member names are
 * rebuilt at runtime by the private decode helpers from the byte and char tables. Both check and
 * init run verifyIntegrity, so its exceptions reach their callers.
 */
package o

import android.content.Context
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import o.AppServices as AppState
import java.util.ArrayList

internal object LockInitializer {

    /**
     * Source table for decodeStringB; some entries also serve as arguments for that decoder.
     */
    @JvmField
    val dataBytesPrimary = ByteArray(0)

    @JvmField
    val dataLengthPrimary = 55

    /**
     * Source table for decodeStringA; entries 19, 25 and 32 are also used as its arguments.
     */
    @JvmField
    val dataBytesSecondary = ByteArray(0)

    @JvmField
    val dataLengthSecondary = 114

    /**
     * Source table for decodeBytes; entries 9, 25, 31 and 32 are also used as its arguments.
     */
    private var classNameBytes: ByteArray = ByteArray(0)

    @JvmField
    val dataLengthExtra = 62

    /**
     * Masked source chars that decodeChars unmasks before slicing.
     */
    private var charData: CharArray = CharArray(0)

    /** The app's one instance (EventLockPresenter: LockInitializer.instance.init()). */
    val instance get() = this

    /** Runs the integrity check (it fails here: its tables are empty). */
    fun init() = verifyIntegrity()

    /**
     * verifyIntegrity runs before anything else, so a failed check throws before the preferences
     * are read. A null loaded event gives false. The key is built from eventHolder().event, not
     * from the local that was loaded.
     */
    suspend fun check(): Boolean {
        verifyIntegrity()
        val event: PrireRoEvent? = AppState.eventHolder().loadEvent()
        return if (event == null) {
            false
        } else {
            val preferences = AppState.getPreferences(EventLockManager.SECURE_PREFERENCES_EVENT_LOCK_USER_DATA_NAME)
            preferences.contains(EventLockManager.eventKey(AppState.eventHolder().event))
        }
    }

    // Loads a cached integrity state (or computes and caches a new one) and fails when its two values differ.
    private fun verifyIntegrity() {
        val state: Array<*>
        // Any exception while reading or comparing the cached timestamp becomes a RuntimeException
        // with no message or cause.
        val cacheValid = try {
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            // Reads a static long field from the resolved class. The field name comes from
            // decodeStringA, with the same arguments used when the timestamp is stored at the end
            // of the rebuild path.
            val timestamp = (ClassResolver.resolve(
                112 - currentThreadTimeMillis.compareTo(-1L),
                15 - Process.getGidForName(""),
                (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
            ) as Class<*>)
                .getField(
                    decodeStringA(
                        (-dataBytesSecondary[25]).toByte().toInt(),
                        dataBytesSecondary[32].toShort(),
                        dataBytesSecondary[25]
                    )
                )
                .getLong(null)
            // A stored value of -1 counts as no cache, which forces the rebuild path.
            if (timestamp == -1L) {
                false
            } else {
                val clockClassOut = arrayOfNulls<Any>(1)
                decodeChars(false, IntArray(0), ByteArray(0), clockClassOut)
                val clockClass = Class.forName(clockClassOut[0] as String)
                val clockMethodOut = arrayOfNulls<Any>(1)
                decodeChars(true, IntArray(0), ByteArray(0), clockMethodOut)
                // The cache holds while the stored value plus 1994 is at least the current clock
                // value. For example, stored 10000 and current 11500 gives 11994 >= 11500, so it
                // is valid; a current value of 12500 is not.
                timestamp + 1994L >= clockClass.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        // Cache hit: the state array is read back from the static field that the rebuild path
        // fills.
        if (cacheValid) {
            val offset = TextUtils.getOffsetAfter("", 0) + 111
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val stateClass = ClassResolver.resolve(
                offset,
                17 - globalActionKeyTimeout.compareTo(0L),
                (TextUtils.lastIndexOf("", '0') + 1).toChar()
            ) as Class<*>
            val bytes = dataBytesSecondary
            // Uses the same decodeStringA arguments as the write on the rebuild path, so both
            // sides name the same field.
            state = stateClass.getField(
                decodeStringA(bytes[32].toInt(), (-bytes[25]).toByte().toShort(), bytes[19])
            ).get(null) as Array<*>
        } else {
            // Rebuild path. A Context comes from a reflective static no-arg call and is narrowed
            // to its application context.
            val contextClassOut = arrayOfNulls<Any>(1)
            decodeChars(true, IntArray(0), null, contextClassOut)
            val contextClass = Class.forName(contextClassOut[0] as String)
            val contextMethodOut = arrayOfNulls<Any>(1)
            decodeChars(true, IntArray(0), ByteArray(0), contextMethodOut)
            var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a context the method returns quietly, which skips the comparison at its end.
            if (context == null) {
                return
            }

            // An int is taken from a reflective static method that is given this object.
            val hashValue: Int = try {
                val args = arrayOf<Any?>(this)
                val b = classNameBytes[9]
                val b1 = classNameBytes[25]
                val classOut = arrayOfNulls<Any>(1)
                decodeBytes(b, b1.toShort(), b1, classOut)
                val hashClass = Class.forName(classOut[0] as String)
                val b2 = classNameBytes[9]
                val b3 = (-classNameBytes[31]).toByte()
                val methodOut = arrayOfNulls<Any>(1)
                decodeBytes(b2, b2.toShort(), b3, methodOut)
                hashClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Rethrowing the cause unwraps reflection's wrapper, so the invoked method's own
                // exception escapes.
                throw e.cause ?: e
            }

            // The state array comes from a static factory found by decodeStringB. It takes a type
            // resolved by decodeBytes plus two ints, and is called with the context, hashValue and
            // 4.
            state = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = hashValue
                args[0] = context
                val b = (dataBytesPrimary[27] + 1).toByte()
                val b1 = (-dataBytesPrimary[27]).toByte()
                val stateFactory = Class.forName(decodeStringB(b.toInt(), b1.toShort(), b1.toInt()))
                val b2 = (-dataBytesPrimary[27]).toByte()
                val b3 = (b2 - 1).toByte()
                val methodName = decodeStringB(b2.toInt(), b3.toShort(), b3.toInt())
                val types = arrayOfNulls<Class<*>>(3)
                val b4 = classNameBytes[25]
                val b5 = (-classNameBytes[32]).toByte()
                val typeOut = arrayOfNulls<Any>(1)
                decodeBytes(b4, b5.toShort(), 37.toByte(), typeOut)
                types[0] = Class.forName(typeOut[0] as String)
                types[1] = Int::class.javaPrimitiveType
                types[2] = Int::class.javaPrimitiveType
                stateFactory.getMethod(methodName, *types).invoke(null, *args) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // The new state is stored in the field that the cache-hit branch reads, so later calls
            // can reuse it.
            val stateHolder = ClassResolver.resolve(
                111 - TextUtils.indexOf("", "", 0, 0),
                TextUtils.getCapsMode("", 0, 0) + 16,
                View.MeasureSpec.getMode(0).toChar()
            ) as Class<*>
            val stateBytes = dataBytesSecondary
            stateHolder.getField(
                decodeStringA(stateBytes[32].toInt(), (-stateBytes[25]).toByte().toShort(), stateBytes[19])
            ).set(null, state)

            // Records the current clock value, which starts the reuse window checked at the cache
            // test. A failure becomes a bare RuntimeException.
            val timestamp: Long = try {
                val clockClassOut = arrayOfNulls<Any>(1)
                decodeChars(false, IntArray(0), ByteArray(0), clockClassOut)
                val clockClass = Class.forName(clockClassOut[0] as String)
                val clockMethodOut = arrayOfNulls<Any>(1)
                decodeChars(true, IntArray(0), ByteArray(0), clockMethodOut)
                clockClass.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val timeHolder = ClassResolver.resolve(
                elapsedCpuTime.compareTo(0L) + 110,
                17 - elapsedRealtime.compareTo(0L),
                (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
            ) as Class<*>
            val timeBytes = dataBytesSecondary
            timeHolder.getField(
                decodeStringA((-timeBytes[25]).toByte().toInt(), timeBytes[32].toShort(), timeBytes[25])
            ).set(null, timestamp)
        }

        // state[0] and state[1] must both be IntArrays, and only their first elements are
        // compared.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            // On a mismatch both reflective methods are called with the whole state, and their
            // exceptions are unwrapped. Afterwards a RuntimeException is thrown whose message is
            // the decimal text of actual.
            val list = ArrayList<Any?>()
            val first = try {
                val args = arrayOf<Any?>(state)
                (ClassResolver.resolve(
                    1172 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    TextUtils.getTrimmedLength("") + 22,
                    (48 - AndroidCharacter.getMirror('0').code).toChar()
                ) as Class<*>)
                    .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            list.add(first)
            val second = try {
                val args = arrayOf<Any?>(state)
                (ClassResolver.resolve(
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 1172,
                    TextUtils.lastIndexOf("", '0', 0, 0) + 23,
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                ) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            list.add(second)
            throw RuntimeException(actual.toString())
        }
    }

    /**
     * params supplies start, length, shift and rotation, in that order. The steps run in a fixed
     * order: unmask charData, copy length chars from start, undo the flag step, rotate, reverse,
     * subtract shift. The result is written to out[0].
     */
    private fun decodeChars(reverse: Boolean, params: IntArray, flags: ByteArray?, out: Array<Any?>) {
        val counter = IndexHolder()
        val start = params[0]
        val length = params[1]
        val shift = params[2]
        val rotation = params[3]
        var chars = charData
        if (chars != null) {
            val size = chars.size
            val unmasked = CharArray(size)
            for (i in 0 until size) {
                // Only the low 16 bits of the XOR survive the conversion to Char, so only the
                // mask's low 16 bits take effect.
                unmasked[i] = (chars[i].code.toLong() xor 0x99efad42c5ac6d0duL.toLong()).toInt().toChar()
            }
            chars = unmasked
        }
        var result = CharArray(length)
        System.arraycopy(chars, start, result, 0, length)
        if (flags != null) {
            val decoded = CharArray(length)
            counter.index = 0
            var previous = '\u0000'
            while (counter.index < length) {
                // Each char becomes twice the input code, plus 1 when its flag is 1, minus the
                // previous output char. For example, input 50 with flag 1 after 0 gives 101; then
                // input 60 with flag 0 gives 120 - 101 = 19.
                if (flags[counter.index] == 1.toByte()) {
                    decoded[counter.index] = ((result[counter.index].code shl 1) + 1 - previous.code).toChar()
                } else {
                    decoded[counter.index] = ((result[counter.index].code shl 1) - previous.code).toChar()
                }
                previous = decoded[counter.index]
                counter.index++
            }
            result = decoded
        }
        // Rotates left by rotation. For example, "abcde" with rotation 2 becomes "cdeab": "ab"
        // moves to the tail and "cde" to the front.
        if (rotation > 0) {
            val copy = CharArray(length)
            System.arraycopy(result, 0, copy, 0, length)
            val offset = length - rotation
            System.arraycopy(copy, 0, result, offset, rotation)
            System.arraycopy(copy, rotation, result, 0, offset)
        }
        if (reverse) {
            val reversed = CharArray(length)
            counter.index = 0
            while (counter.index < length) {
                reversed[counter.index] = result[length - counter.index - 1]
                counter.index++
            }
            result = reversed
        }
        if (shift > 0) {
            counter.index = 0
            while (counter.index < length) {
                // Subtracts params[2], which is the same value as shift.
                result[counter.index] = (result[counter.index].code - params[2]).toChar()
                counter.index++
            }
        }
        out[0] = String(result)
    }

    /**
     * Builds key*26+5 bytes. The first is length*54+65, truncated to a byte. Each following byte
     * adds 2 minus the next table entry, and reading starts at index count+5. For example, key 0
     * gives 5 bytes. Each byte maps to one char through ISO-8859-1. The size must be at least 1,
     * or the array allocation or the first write fails.
     */
    private fun decodeStringA(length: Int, key: Short, count: Byte): String {
        var index = count + 4
        var value = length * 54 + 65
        val bytes = dataBytesSecondary
        val size = key * 26 + 5
        val decodedText = ByteArray(size)
        val last = size - 1
        var i = 0
        if (bytes == null) {
            value = index + -value + 2
        }
        while (true) {
            decodedText[i] = value.toByte()
            index++
            val next = i + 1
            if (i == last) {
                return String(decodedText, Charsets.ISO_8859_1)
            }
            value = value + -bytes[index] + 2
            i = next
        }
    }

    /**
     * Builds 54 - length*50 bytes. The first is 114 - key*3. Each next byte subtracts the table
     * entry plus 16, and reading starts at index count*3+4. For example, length 1 gives 4 bytes.
     */
    private fun decodeStringB(length: Int, key: Short, count: Int): String {
        val bytes = dataBytesPrimary
        var index = count * 3 + 4
        var value = 114 - key * 3
        val size = 54 - length * 50
        val decodedText = ByteArray(size)
        var i = 0
        if (bytes == null) {
            value = index++ + -size - 16
        }
        while (true) {
            val next = i + 1
            decodedText[i] = value.toByte()
            if (next == size) {
                return String(decodedText, Charsets.ISO_8859_1)
            }
            val b = bytes[index]
            index++
            i = next
            value = value + -b - 16
        }
    }

    /**
     * Builds 23 - offset*7 bytes. The first is 106 - key. Each next byte subtracts the table entry
     * plus 4, and the first read is at index 41 - start because index is incremented before each
     * read. For example, offset 2 gives 9 bytes. The string goes to out[0].
     */
    private fun decodeBytes(offset: Byte, key: Short, start: Byte, out: Array<Any?>) {
        var index = 40 - start
        val bytes = classNameBytes
        var value = 106 - key
        val size = 23 - offset * 7
        val decoded = ByteArray(size)
        var i = 0
        if (bytes == null) {
            value = size - value - 4
        }
        while (true) {
            index++
            val next = i + 1
            decoded[i] = value.toByte()
            if (next == size) {
                out[0] = String(decoded, Charsets.ISO_8859_1)
                return
            }
            val b = bytes[index]
            i = next
            value = value - b - 4
        }
    }
}
