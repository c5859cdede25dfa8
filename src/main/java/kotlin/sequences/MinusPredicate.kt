/*
 * Reports whether an element is in the captured collection, but only after checking static state
 * reached through reflection. invoke reuses a state array held in a static field of a class
 * returned by ClassResolver when a stored timestamp in another static field is recent enough.
 * Otherwise it rebuilds the array by calling a reflected method with the application context, a
 * checksum of this instance and 4, then writes the array and the current time back to those
 * fields. The first ints of slots 0 and 1 of the array are then compared. A mismatch ends in a
 * RuntimeException, and a match returns the membership answer. The companion's decode helpers turn
 * byte and int tables into the names used by these reflective calls.
 */
package kotlin.sequences

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import kotlin.jvm.internal.Lambda
import o.CipherState
import o.ClassResolver

/**
 * Membership predicate for `minus`. Before answering it runs a cached integrity check
 * and throws when the two recorded values in the check state differ.
 */
internal class MinusPredicate internal constructor(private val other: Collection<*>) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * This is the plain membership test behind every normal return, and it relies only on contains
     * of the collection given at construction.
     */
    fun isInOther(element: Any?): Boolean {
        return other.contains(element)
    }

    /**
     * Returns a Boolean boxed as Any?. Reflective failures while probing the cache or reading the
     * clock become a bare RuntimeException, while failures in the checksum and state-building
     * calls rethrow their cause.
     */
    override fun invoke(element: Any?): Any? {
        val decoded: Array<Any?>
        // The cached state is reused while its stored timestamp is set and not older than 1920 time units.
        val cacheValid: Boolean = try {
            // The packed position is used only by its sign, so the first resolve argument is 110,
            // 111 or 112. For thread priorities from -20 to 19, (priority + 20) shr 6 is 0, which
            // keeps the second argument at 16.
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val holderClass = ClassResolver.resolve(
                111 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                16 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                Drawable.resolveOpacity(0, 0).toChar()
            ) as Class<*>
            // One fieldNameData entry serves as length code, offset and seed for decodeFieldName,
            // so a single byte selects the field name. Index 32 names the timestamp field and
            // index 25 the state field.
            val timestampKey = fieldNameData[32]
            val timestamp = holderClass.getField(decodeFieldName(timestampKey.toShort(), timestampKey, timestampKey)).getLong(null)
            // A stored -1 is treated as unset and sends the call to the rebuild branch.
            if (timestamp == -1L) {
                false
            } else {
                val clockClassName = arrayOfNulls<Any>(1)
                // lastIndexOf on an empty string returns -1, so 22 decrypted characters are kept.
                decryptString(intArrayOf(), TextUtils.lastIndexOf("", '0') + 23, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decryptString(intArrayOf(), 14 - TextUtils.indexOf("", '0', 0, 0), clockMethodName)
                // With a stored timestamp of 10000, the cache stays valid while the reflected
                // clock returns at most 11920.
                timestamp + 1920L >= (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any failure here, such as a missing field or clock method, is replaced by a
            // RuntimeException with no message or cause.
            throw RuntimeException()
        }

        if (cacheValid) {
            // Shifting the scroll bar size right by 8 adds 0 for any size below 256, which gives
            // 111.
            val scrollIndex = (ViewConfiguration.getScrollBarSize() shr 8) + 111
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val holderClass = ClassResolver.resolve(
                scrollIndex,
                17 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                View.resolveSizeAndState(0, 0, 0).toChar()
            ) as Class<*>
            val stateKey = fieldNameData[25]
            // The cached array is taken from the static field as it is, with no check on its
            // length or element types before slots 0 and 1 are read below.
            decoded = holderClass.getField(decodeFieldName(stateKey.toShort(), stateKey, stateKey)).get(null) as Array<Any?>
        } else {
            val contextClassName = arrayOfNulls<Any>(1)
            decryptString(intArrayOf(), 26 - ExpandableListView.getPackedPositionGroup(0L), contextClassName)
            val contextClass = Class.forName(contextClassName[0] as String)
            val contextMethodName = arrayOfNulls<Any>(1)
            decryptString(intArrayOf(), -16777198 - Color.rgb(0, 0, 0), contextMethodName)
            // The context comes from a reflected static no-argument method, and its application
            // context is preferred. When neither is available, the check is skipped and the plain
            // membership answer is returned.
            var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                return isInOther(element)
            }

            // The checksum comes from a reflected static method that takes this predicate as its
            // single Object argument and returns an Int.
            val checksum: Int = try {
                val args = arrayOf<Any?>(this)
                val offset = classNameData[25]
                val lengthCode = classNameData[9]
                val checksumClassName = arrayOfNulls<Any>(1)
                decodeClassName(offset.toInt(), lengthCode.toInt(), (lengthCode.toInt() or 0x24).toByte(), checksumClassName)
                val checksumClass = Class.forName(checksumClassName[0] as String)
                val methodSeed = classNameData[9]
                val methodOffset = (-classNameData[35]).toByte()
                val checksumMethodName = arrayOfNulls<Any>(1)
                decodeClassName(methodSeed.toInt(), methodSeed.toInt(), methodOffset, checksumMethodName)
                checksumClass.getMethod(checksumMethodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            // The reflected method is looked up with parameter types (decoded class, int, int),
            // matching the argument order context, checksum, 4.
            decoded = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = checksum
                args[0] = context
                val classOffset: Byte = -1
                // With classOffset -1 the seed is 0, so decodeMemberName reads from position 3 and
                // builds a 21-byte class name.
                val classSeed = (classOffset + 1).toByte()
                val checkClass = Class.forName(decodeMemberName(classOffset.toShort(), classSeed, classSeed.toInt()))
                // reflectionNameSeed 76 shifted right by 2 gives an offset of 19, and 19 and 5
                // gives a seed of 1. The method name is therefore 21 - 16 = 5 bytes long.
                val methodOffset = (reflectionNameSeed ushr 2).toByte()
                val methodSeed = (methodOffset.toInt() and 5).toByte()
                val methodName = decodeMemberName(methodOffset.toShort(), methodSeed, methodSeed.toInt())
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val typeSeed = (-classNameData[32]).toByte()
                val typeOffset = classNameData[25]
                val typeName = arrayOfNulls<Any>(1)
                decodeClassName(typeSeed.toInt(), typeOffset.toInt(), typeOffset, typeName)
                parameterTypes[0] = Class.forName(typeName[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                checkClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            val stateHolder = ClassResolver.resolve(
                111 - TextUtils.getOffsetBefore("", 0),
                Drawable.resolveOpacity(0, 0) + 16,
                (MotionEvent.axisFromString("") + 1).toChar()
            ) as Class<*>
            val stateKey = fieldNameData[25]
            // The rebuilt array goes into the same static field the cached branch reads, and it is
            // written before the timestamp.
            stateHolder.getField(decodeFieldName(stateKey.toShort(), stateKey, stateKey)).set(null, decoded)

            val now: Long = try {
                val length = PointF.length(0.0f, 0.0f)
                val clockClassName = arrayOfNulls<Any>(1)
                // PointF.length(0, 0) is 0, so the sign term is 0 and 22 characters are kept,
                // matching the clock class name decrypted for the cache check.
                decryptString(intArrayOf(), 22 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                // getMirror returns '0' itself (48) because digits have no mirror, so 15
                // characters are kept, the same as 14 - (-1) in the cache check.
                decryptString(intArrayOf(), AndroidCharacter.getMirror('0').code - 33, clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val timestampHolder = ClassResolver.resolve(
                112 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                16 - (android.os.Process.myTid() shr 22),
                KeyEvent.getDeadChar(0, 0).toChar()
            ) as Class<*>
            val timestampKey = fieldNameData[32]
            // Storing now completes the refresh, so a later call within 1920 units takes the
            // cached branch.
            timestampHolder.getField(decodeFieldName(timestampKey.toShort(), timestampKey, timestampKey)).set(null, now)
        }

        // Slot 1 holds the expected value and slot 0 the actual one, each as the first element of
        // an IntArray. A wrong type or an empty array throws here, before the comparison.
        val expected = (decoded[1] as IntArray)[0]
        val actual = (decoded[0] as IntArray)[0]
        if (actual != expected) {
            // On a mismatch, two reflected static methods each receive the whole state array.
            // Their results are collected in a local list before a RuntimeException carrying the
            // actual value is thrown.
            val encodedList = ArrayList<Any?>()
            val first = try {
                val args = arrayOf<Any?>(decoded)
                (ClassResolver.resolve(
                    1171 - ImageFormat.getBitsPerPixel(0),
                    (ViewConfiguration.getEdgeSlop() shr 16) + 22,
                    TextUtils.getOffsetAfter("", 0).toChar()
                ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            encodedList.add(first)
            val second = try {
                val args = arrayOf<Any?>(decoded)
                (ClassResolver.resolve(
                    1172 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                    22 - (ViewConfiguration.getTouchSlop() shr 8),
                    TextUtils.indexOf("", "", 0, 0).toChar()
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            encodedList.add(second)
            throw RuntimeException(actual.toString())
        }
        // This line is reached only when both values match, whether they came from the cache or
        // from a rebuild.
        return isInOther(element)
    }

    companion object {
        /**
         * decodeMemberName reads this table, adding each byte minus 18 to its running value.
         */
        @JvmField
        val reflectionNameData = byteArrayOf()

        /**
         * invoke only uses this value shifted right by 2, to derive the member name's offset and
         * seed.
         */
        @JvmField
        val reflectionNameSeed = 76

        /**
         * Supplies the per-byte deltas for decodeFieldName, and its entries 25 and 32 are also
         * used as decoding keys in invoke.
         */
        @JvmField
        val fieldNameData = byteArrayOf()

        @JvmField
        val fieldNameSeed = 95

        /**
         * decodeClassName reads its deltas from this table. invoke also reads entries 9, 25, 32
         * and 35 as seeds and offsets.
         */
        private var classNameData = byteArrayOf()

        @JvmField
        val classNameSeed = 68

        /**
         * The key table is stored XOR-masked. decryptString unmasks a copy with 0x35f067dd and
         * leaves this array unchanged.
         */
        private var cipherKey: IntArray? = intArrayOf()

        // Feistel decryption of packed 32-bit blocks into characters, using the unmasked key table.
        private fun decryptString(encrypted: IntArray, length: Int, out: Array<Any?>) {
            // The shared CipherState holds the block index and the two 32-bit halves being
            // processed.
            val state = CipherState()
            val block = CharArray(4)
            // Each input int carries two 16-bit characters, so the output holds twice as many
            // chars as there are ints. Ints are consumed in pairs as one 64-bit block.
            val result = CharArray(encrypted.size shl 1)
            var key = cipherKey
            if (key != null) {
                val size = key.size
                val unmasked = IntArray(size)
                for (index in 0 until size) {
                    unmasked[index] = key[index] xor 0x35f067dd
                }
                key = unmasked
            }
            // Cloning lets permuteKeys reorder the subkeys in place without touching cipherKey.
            // Subkeys 16 and 17 require at least 18 entries.
            val subkeys = key!!.clone()
            state.index = 0
            while (state.index < encrypted.size) {
                block[0] = (encrypted[state.index] shr 16).toChar()
                block[1] = encrypted[state.index].toChar()
                block[2] = (encrypted[state.index + 1] shr 16).toChar()
                block[3] = encrypted[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // permuteKeys runs once before and once after each block, so the subkey order for
                // a block depends on how many blocks preceded it.
                CipherState.permuteKeys(subkeys)
                // Each of the sixteen rounds XORs the left half with a subkey, mixes it through
                // roundFunction into the right half, then swaps. The swap after the loop undoes
                // the last one before subkeys 16 and 17 are applied.
                for (round in 0 until 16) {
                    state.left = state.left xor subkeys[round]
                    state.right = CipherState.roundFunction(state.left) xor state.right
                    val swap = state.left
                    state.left = state.right
                    state.right = swap
                }
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor subkeys[16]
                state.left = state.left xor subkeys[17]
                // ushr keeps the high halves unsigned when they are split back into characters.
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.permuteKeys(subkeys)
                result[state.index shl 1] = block[0]
                result[(state.index shl 1) + 1] = block[1]
                result[(state.index shl 1) + 2] = block[2]
                result[(state.index shl 1) + 3] = block[3]
                state.index += 2
            }
            // Only the first length characters are kept, which drops padding in the last block.
            // The result goes back through out[0].
            out[0] = String(result, 0, length)
        }

        /**
         * Builds an ISO-8859-1 string of lengthCode * 26 + 5 bytes, starting at 119 - seed * 54
         * and reading data from offset * 4 + 4. Each step adds the next byte plus 2, and each
         * stored value wraps to its low 8 bits. For example, a lengthCode of 0 gives a 5-byte
         * name.
         */
        private fun decodeFieldName(lengthCode: Short, offset: Byte, seed: Byte): String {
            var value = 119 - seed * 54
            val data = fieldNameData
            var position = offset * 4 + 4
            val size = lengthCode * 26 + 5
            val decoded = ByteArray(size)
            val last = size - 1
            var index: Int
            if (data == null) {
                val step = position
                index = 0
                position++
                value = value + step + 2
            } else {
                index = 0
            }
            while (true) {
                decoded[index] = value.toByte()
                if (index == last) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                index++
                val delta = data[position]
                position++
                value = value + delta + 2
            }
        }

        /**
         * Builds 21 - lengthCode * 16 bytes, starting from seed * 12 + 107. position is advanced
         * before each read, so the first delta comes from offset + 5, and each step adds that byte
         * minus 18.
         */
        private fun decodeMemberName(offset: Short, seed: Byte, lengthCode: Int): String {
            val size = 21 - lengthCode * 16
            val data = reflectionNameData
            var value = seed * 12 + 107
            var position = offset + 4
            val decoded = ByteArray(size)
            val last = size - 1
            var index: Int
            if (data == null) {
                value = value + last - 18
                index = 0
            } else {
                index = 0
            }
            while (true) {
                decoded[index] = value.toByte()
                if (index == last) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                position++
                index++
                value = value + data[position] - 18
            }
        }

        /**
         * Builds 23 - lengthCode * 7 bytes starting from 106 - seed, so a lengthCode of 1 gives 16
         * bytes. Each step subtracts the next byte, read from offset + 4 onward, and then 4 more.
         * The string is returned through out[0].
         */
        private fun decodeClassName(seed: Int, lengthCode: Int, offset: Byte, out: Array<Any?>) {
            var position = offset + 4
            val initial = 106 - seed
            val size = 23 - lengthCode * 7
            val data = classNameData
            val decoded = ByteArray(size)
            val last = size - 1
            var index: Int
            var value: Int
            if (data == null) {
                index = 0
                value = position++ - last - 4
            } else {
                index = 0
                value = initial
            }
            while (true) {
                decoded[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                val delta = data[position]
                position++
                index = next
                value = value - delta - 4
            }
        }
    }
}
