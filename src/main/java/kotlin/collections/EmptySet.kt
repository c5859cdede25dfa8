/*
 * EmptySet is the element-free, read-only Set: membership is always false, size is 0, it equals
 * any empty Set and prints as "[]". isEmpty also runs a reflective check. It either reuses a state
 * array held in a static field of a resolved class, or builds a new one from the application
 * Context and a seed and stores it with a time stamp. It then compares two ints in that state and
 * throws when they differ. Reflection names come from private decoders over the tables at the
 * bottom, whose char keys are set in init before any decode runs.
 */
package kotlin.collections

import android.content.Context
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import o.ClassResolver
import o.DecodeState
import java.io.Serializable

public object EmptySet : Set<Nothing>, Serializable {
    /**
     * A fixed UID keeps serialized instances readable across builds of this class.
     */
    private const val serialVersionUID: Long = 3406603774387020532

    override fun contains(element: Nothing): Boolean = false

    /**
     * Returns true on every path that returns; it returns early with true when no Context is
     * available, and throws RuntimeException carrying the compared value when the state's two ints
     * differ.
     */
    override fun isEmpty(): Boolean {
        val state: Array<Any?>
        // The stored state is reused unless its stored stamp is -1 or lags the current one by more than 1861.
        val cached = try {
            val holder = ClassResolver.resolve(
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 111,
                ExpandableListView.getPackedPositionType(0L) + 16,
                (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
            ) as Class<*>
            val key = encodedDataA[32]
            // The stamp is a static long read from the resolved holder class, with the field name
            // decoded from encodedDataA using entries 32 and 25 as keys.
            val stamp = holder.getField(decodeFromEncodedA(key.toInt(), key.toInt(), encodedDataA[25].toInt())).getLong(null)
            if (stamp == -1L) {
                false
            } else {
                val complexValue = TypedValue.complexToFloat(0)
                // complexToFloat(0) is 0f, so the sign term is 0 and the decoded name length is
                // 22.
                val classNameLength = 22 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1)
                val className = arrayOfNulls<Any>(1)
                decodeString(charArrayOf(), classNameLength, className)
                val sourceClass = Class.forName(className[0] as String)
                val methodNameLength = 15 - (ViewConfiguration.getPressedStateDuration() shr 16)
                val methodName = arrayOfNulls<Any>(1)
                decodeString(charArrayOf(), methodNameLength, methodName)
                // For example, a stamp of 1000 is still accepted while the invoked method returns
                // up to 2861; from 2862 on, the state is rebuilt.
                stamp + 1861L >= (sourceClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any reflection failure here turns into a bare RuntimeException, and the original
            // cause is dropped.
            throw RuntimeException()
        }
        if (cached) {
            val holder = ClassResolver.resolve(
                111 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 16,
                TextUtils.indexOf("", "", 0, 0).toChar()
            ) as Class<*>
            val data = encodedDataA
            val key = data[25]
            // Reads the state array from the same holder resolution that the rebuild path writes
            // to, so a stored state is reused.
            state = holder.getField(decodeFromEncodedA(key.toInt(), key.toInt(), data[32].toInt())).get(null) as Array<Any?>
        } else {
            val providerNameLength = ExpandableListView.getPackedPositionType(0L) + 26
            val providerName = arrayOfNulls<Any>(1)
            decodeString(charArrayOf(), providerNameLength, providerName)
            val providerClass = Class.forName(providerName[0] as String)
            val getterNameLength = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 18
            val getterName = arrayOfNulls<Any>(1)
            decodeString(charArrayOf(), getterNameLength, getterName)
            // The Context comes from a static no-argument method found by name and is then
            // replaced by its application context.
            var context = providerClass.getMethod(getterName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                return true
            }
            // The seed is an Int returned by a static method that takes this object as its only
            // argument.
            val seed = try {
                val args = arrayOf<Any?>(this)
                val key = encodedDataB[25]
                val className = arrayOfNulls<Any>(1)
                decodeBytes(key.toInt(), key.toInt(), key.toInt(), className)
                val targetClass = Class.forName(className[0] as String)
                val lengthKey = encodedDataB[25]
                val valueKey = encodedDataB[7]
                val indexKey = encodedDataB[31]
                val methodName = arrayOfNulls<Any>(1)
                decodeBytes(lengthKey.toInt(), valueKey.toInt(), indexKey.toInt(), methodName)
                targetClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The factory is called as (context, seed, 4); its parameter types are the decoded
            // first type, then int and int, so argument order must match.
            state = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = seed
                args[0] = context
                val classKey = encodedDataD[61]
                val builderClass = Class.forName(decodeFromEncodedD(classKey.toInt(), classKey.toInt(), classKey.toInt()))
                val methodKey = encodedDataD[14]
                val methodName = decodeFromEncodedD(methodKey.toInt(), methodKey.toInt(), methodKey.toInt())
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val lengthKey = encodedDataB[7]
                val valueKey = encodedDataB[32]
                val firstTypeName = arrayOfNulls<Any>(1)
                decodeBytes(lengthKey.toInt(), valueKey.toInt(), 37, firstTypeName)
                parameterTypes[0] = Class.forName(firstTypeName[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                builderClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val maxVolume = AudioTrack.getMaxVolume()
            // AudioTrack.getMaxVolume() is 1.0f, so the length is 111. With
            // resolveSizeAndState(0,0,0) returning 0 and a positive elapsed time giving char 0,
            // this resolves the same holder as the read path.
            val stateHolderLength = 112 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
            val stateHolderOffset = 16 - View.resolveSizeAndState(0, 0, 0)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val stateHolder = ClassResolver.resolve(
                stateHolderLength,
                stateHolderOffset,
                (1 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar()
            ) as Class<*>
            val data = encodedDataA
            val stateKey = data[25]
            // Storing the new state lets later calls take the reuse branch while the stamp stays
            // fresh.
            stateHolder.getField(decodeFromEncodedA(stateKey.toInt(), stateKey.toInt(), data[32].toInt())).set(null, state)
            // The current stamp is taken after the state is built, so the age window starts from
            // the moment the state is stored.
            val currentStamp = try {
                val classNameLength = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 22
                val className = arrayOfNulls<Any>(1)
                decodeString(charArrayOf(), classNameLength, className)
                val sourceClass = Class.forName(className[0] as String)
                val methodNameLength = 15 - TextUtils.getOffsetAfter("", 0)
                val methodName = arrayOfNulls<Any>(1)
                decodeString(charArrayOf(), methodNameLength, methodName)
                sourceClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassResolver.resolve(
                111 - (android.os.Process.myTid() shr 22),
                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 16,
                (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
            ) as Class<*>
            val stampData = encodedDataA
            val stampKey = stampData[32]
            // The stamp is written after the state, so a fresh stamp is only ever paired with a
            // state that has already been stored.
            stampHolder.getField(decodeFromEncodedA(stampKey.toInt(), stampKey.toInt(), stampData[25].toInt())).set(null, currentStamp)
        }
        // Only element 0 of each IntArray is compared; index 1 holds the expected value and index
        // 0 the actual one.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            val list: MutableList<Any?> = ArrayList()
            val first = try {
                val args = arrayOf<Any?>(state)
                // keyCodeFromString("") yields 0 and getMinVolume() is 0f, so this resolves with
                // (1172, 22, char 0); the second call below does the same.
                val resolverLength = 1172 - KeyEvent.keyCodeFromString("")
                val resolverOffset = 22 - TextUtils.indexOf("", "", 0, 0)
                val minVolume = AudioTrack.getMinVolume()
                (ClassResolver.resolve(
                    resolverLength,
                    resolverOffset,
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
                ) as Class<*>)
                    .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The results of both static calls, each given the state array, are kept in the list
            // before the throw.
            list.add(first)
            val second = try {
                val args = arrayOf<Any?>(state)
                val resolverLength = KeyEvent.getDeadChar(0, 0) + 1172
                val resolverOffset = 22 - KeyEvent.keyCodeFromString("")
                val complexValue = TypedValue.complexToFloat(0)
                (ClassResolver.resolve(
                    resolverLength,
                    resolverOffset,
                    (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1).toChar()
                ) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            list.add(second)
            // The exception message is the actual value from state[0].
            throw RuntimeException(actual.toString())
        }
        return true
    }

    override val size: Int get() = 0

    /**
     * No element can be contained, so this holds only when the given collection is itself empty.
     */
    override fun containsAll(elements: Collection<Nothing>): Boolean = elements.isEmpty()

    override fun iterator(): Iterator<Nothing> = EmptyIterator

	// TEA-style decryption of two chars per block.
	private fun decodeString(encoded: CharArray, length: Int, out: Array<Any?>) {
        val state = DecodeState()
        val decoded = CharArray(encoded.size)
        state.index = 0
        val block = CharArray(2)
        while (state.index < encoded.size) {
            block[0] = encoded[state.index]
            block[1] = encoded[state.index + 1]
            var sum = 58224
            for (round in 0 until 16) {
                block[1] = (block[1].code - (block[0].code + sum xor (block[0].code shl 4) + ((charKeyA.code.toLong() xor 0xe87e6bc91f5fa255uL.toLong()).toInt()).toChar().code xor (block[0].code ushr 5) + ((charKeyB.code.toLong() xor 0xe87e6bc91f5fa255uL.toLong()).toInt()).toChar().code)).toChar()
                block[0] = (block[0].code - (block[1].code + sum xor (block[1].code shl 4) + ((charKeyC.code.toLong() xor 0xe87e6bc91f5fa255uL.toLong()).toInt()).toChar().code xor (block[1].code ushr 5) + ((charKeyD.code.toLong() xor 0xe87e6bc91f5fa255uL.toLong()).toInt()).toChar().code)).toChar()
                sum -= 40503
            }
            decoded[state.index] = block[0]
            decoded[state.index + 1] = block[1]
            state.index += 2
        }
        // Only the first length chars are kept, so any trailing padding in the last block is
        // dropped.
        out[0] = String(decoded, 0, length)
    }
	/**
	 * Output length is lengthKey*26+5, the first byte is 119-valueKey*54 and reading starts at
	 * index 8-indexKey*4; each further byte is the previous one plus data[index]+2. For example,
	 * lengthKey 1 gives 31 bytes.
	 */
	private fun decodeFromEncodedA(lengthKey: Int, valueKey: Int, indexKey: Int): String {
        val length = lengthKey * 26 + 5
        var value = 119 - valueKey * 54
        val data = encodedDataA
        var index = 8 - indexKey * 4
        val result = ByteArray(length)
        var position = -1
        val last = length - 1
        if (data == null) {
            position = -1
            value = index + last + 2
            index++
        }
        while (true) {
            position++
            result[position] = value.toByte()
            if (position == last) {
                // ISO-8859-1 maps each byte to exactly one char, so the string length equals the
                // byte count.
                return String(result, Charsets.ISO_8859_1)
            }
            val delta = data[index]
            index++
            value = value + delta + 2
        }
	}
	/**
	 * Length is 81-lengthKey*53, the first byte is 107-valueKey*25 and reading starts at
	 * 31-indexKey*27; each further byte subtracts the next data entry. For example, lengthKey 1
	 * gives 28 bytes.
	 */
	private fun decodeFromEncodedD(indexKey: Int, valueKey: Int, lengthKey: Int): String {
        var index = 31 - indexKey * 27
        val data = encodedDataD
        var value = 107 - valueKey * 25
        val length = 81 - lengthKey * 53
        val result = ByteArray(length)
        var position: Int
        if (data == null) {
            val start = index
            index++
            value = start + -length
            position = 0
        } else {
            position = 0
        }
        while (true) {
            val next = position + 1
            result[position] = value.toByte()
            if (next == length) {
                return String(result, Charsets.ISO_8859_1)
            }
            val delta = data[index]
            index++
            value += -delta
            position = next
        }
	}
	/**
	 * Sets the four key chars used by decodeString; it must run before any string is decoded.
	 */
	private fun initCharKeys() {
		charKeyD = '\u2039'
		charKeyB = '\ua2df'
		charKeyC = '\ub4cb'
		charKeyA = '\u3c2f'
	}
	/**
	 * Builds lengthKey*7+16 bytes starting from 106-valueKey, adding data[index]-4 for each
	 * further byte, with reading starting at 41-indexKey.
	 */
	private fun decodeBytes(lengthKey: Int, valueKey: Int, indexKey: Int, out: Array<Any?>) {
		var value = 106 - valueKey
		var index = 41 - indexKey
		val data = encodedDataB
		val result = ByteArray(lengthKey * 7 + 16)
		val last = result.size - 1
		var position = 0
		if (data == null) {
			value += index - 4
			index++
		}
		while (true) {
			result[position] = value.toByte()
			if (position == last) {
				break
			}
			position++
			value += data[index] - 4
			index++
		}
		out[0] = String(result, Charsets.ISO_8859_1)
	}
    /**
     * Equality with any empty Set follows the Set contract, and hashCode 0 matches the sum of
     * hashes over no elements.
     */
    override fun equals(other: Any?): Boolean = other is Set<*> && other.isEmpty()

    override fun hashCode(): Int = 0

    override fun toString(): String = "[]"

    // Keeps the singleton on deserialization.
	private fun readResolve(): Any = EmptySet
	/**
	 * encodedDataA and encodedDataD are public JVM fields, so they are reachable directly from
	 * other classes.
	 */
	@JvmField
	val encodedDataD = byteArrayOf()
	const val seedD = 29
	@JvmField
	val encodedDataA = byteArrayOf()
	const val seedA = 62
	/**
	 * The char keys start at zero and are overwritten by initCharKeys in init.
	 */
	private var charKeyC = '\u0000'
	private var charKeyB = '\u0000'
	private var charKeyD = '\u0000'
	private var encodedDataB = byteArrayOf()
	const val seedB = 71
	private var charKeyA = '\u0000'
	/**
	 * Initializers run in text order, so this block must stay after the key fields; placed above
	 * them, their zero initializers would overwrite the keys.
	 */
	init {
		initCharKeys()
	}
}
