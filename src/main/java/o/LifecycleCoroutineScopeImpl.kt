/*
 * Holds a boolean state that starts at false, plus BasicCollector, which bundles a container
 * supplier, an element accumulator and an optional finisher. Asking BasicCollector for its
 * accumulator first runs a reflective check. It reads a cached pair of int tables and a stored
 * long stamp from static fields. When the stamp is -1 or too old, it rebuilds the tables through
 * an application Context and writes the tables and the stamp back. It then compares the first
 * entries of the two tables. The companion's three decoders turn stored byte and char data into
 * the class, method and field names that those reflective calls use.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

class LifecycleCoroutineScopeImpl : StateContracts.Owner {

    /**
     * Created by ValueHolders.create with false as its first argument and null as its second.
     */
    val state: ValueHolder<Boolean> = ValueHolders.create(false, null)

    /**
     * supplier and finisher hand back the constructor values unchanged, while accumulator runs the
     * table check before returning its accumulator.
     */
    class BasicCollector<T, A, R> private constructor(
        private val containerSupplier: ValueSupplier<A>,
        private val elementAccumulator: Accumulator<A, T>,
        private val resultFinisher: LifecycleDestroyedException<A, R>?
    ) : FullLifecycleObserverAdapter<T, A, R> {

        // Builds a collector with no finisher, so finisher() returns null.
        constructor(
            containerSupplier: ValueSupplier<A>,
            elementAccumulator: Accumulator<A, T>
        ) : this(containerSupplier, elementAccumulator, null)

        override fun supplier() = containerSupplier

        /**
         * Loads a pair of int tables through reflection (refreshing them when the stored
         * stamp is missing or stale) and fails when the two tables disagree.
         */
        override fun accumulator(): Accumulator<A, T> {
            // Assigned by exactly one of the two branches below before the final comparison,
            // except when the refresh path returns early for lack of a Context.
            val table: Array<Any?>
            // Becomes true when the stamp is -1 or when the source value has moved more than 1863
            // past it; true makes the method rebuild and store the tables instead of reading the
            // cached ones.
            var refresh = false
            // Any exception while reading the stamp is replaced by a RuntimeException with no
            // message and no cause, so callers cannot see which reflective step failed.
            try {
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                // The arguments to ClassResolver.resolve come from platform static calls plus
                // fixed offsets. The result is cast to Class and must declare a public static long
                // field under the name decodeName produces.
                val stampHolder = ClassResolver.resolve(
                    (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 95,
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 17,
                    (KeyEvent.getMaxKeyCode() shr 16).toChar()
                ) as Class<*>
                // Both seeds derive from encodedBytes[27], and the write near the end repeats the
                // same derivation, so reading and writing address the same field.
                val seed = (-encodedBytes[27]).toByte()
                val lengthSeed = (seed - 3).toByte()
                val storedValue = stampHolder.getField(
                    decodeName(seed.toInt(), lengthSeed.toShort(), (lengthSeed.toInt() ushr 1).toByte().toShort())
                ).getLong(null)
                // -1 means no stamp has been stored yet, which forces a refresh.
                if (storedValue == -1L) {
                    refresh = true
                } else {
                    val encodedClassName = charArrayOf()
                    val classNameOffset = ViewConfiguration.getLongPressTimeout() shr 16
                    val classNameOut = arrayOfNulls<Any>(1)
                    decodeChars(encodedClassName, classNameOffset, classNameOut)
                    val sourceClass = Class.forName(classNameOut[0] as String)
                    val encodedMethodName = charArrayOf()
                    val methodNameOffset = MotionEvent.axisFromString("") + 1
                    val methodNameOut = arrayOfNulls<Any>(1)
                    decodeChars(encodedMethodName, methodNameOffset, methodNameOut)
                    // Example: a stored 10000 and a current 11864 give 11863 < 11864, so the
                    // tables are rebuilt; a current of 11863 keeps the cached tables.
                    if (storedValue + 1863L < (sourceClass.getDeclaredMethod(methodNameOut[0] as String)
                            .invoke(null) as Long)
                    ) {
                        refresh = true
                    }
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // On the cached path, the table array is read from a static field whose name uses the
            // same decodeName arguments as the write in the refresh branch.
            if (!refresh) {
                val resolveIndex = 94 - TextUtils.getOffsetAfter("", 0)
                val resolveLength = AndroidCharacter.getMirror('0').code - 31
                val maxVolume = AudioTrack.getMaxVolume()
                val tableHolder = ClassResolver.resolve(
                    resolveIndex, resolveLength,
                    (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()
                ) as Class<*>
                val bytes = encodedBytes
                val seed = bytes[20]
                table = tableHolder.getField(
                    decodeName(seed.toInt(), (seed.toInt() or 0x1b).toByte().toShort(), bytes[20].toShort())
                ).get(null) as Array<Any?>
            } else {
                val encodedClassName = charArrayOf()
                val classNameOffset = ViewConfiguration.getMaximumDrawingCacheSize() shr 24
                val classNameOut = arrayOfNulls<Any>(1)
                decodeChars(encodedClassName, classNameOffset, classNameOut)
                val contextProvider = Class.forName(classNameOut[0] as String)
                val encodedMethodName = charArrayOf()
                val minVolume = AudioTrack.getMinVolume()
                val methodNameOffset = if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeChars(encodedMethodName, methodNameOffset, methodNameOut)
                // The Context comes from a no-argument static method looked up by name; its
                // applicationContext replaces it when present.
                var context = contextProvider.getMethod(methodNameOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // With no Context, the method returns the accumulator without building or checking
                // tables and without updating the stamp.
                if (context == null) {
                    return elementAccumulator
                }
                // The token comes from a static helper that takes one Object parameter and is
                // called with this collector.
                val token: Int = try {
                    val args = arrayOf<Any?>(this)
                    // The helper's class name and method name are both decoded from
                    // methodNameBytes[5]; they share the length seed, and the method name's index
                    // seed is one higher.
                    val helperLengthSeed = (methodNameBytes[5] - 1).toByte()
                    val helperIndexSeed = helperLengthSeed
                    val helperClassOut = arrayOfNulls<Any>(1)
                    decodeMethodName(helperLengthSeed, helperIndexSeed, helperIndexSeed.toShort(), helperClassOut)
                    val helperClass = Class.forName(helperClassOut[0] as String)
                    val nameLengthSeed = (methodNameBytes[5] - 1).toByte()
                    val nameIndexSeed = methodNameBytes[5]
                    val helperMethodOut = arrayOfNulls<Any>(1)
                    decodeMethodName(nameLengthSeed, nameIndexSeed, nameIndexSeed.toShort(), helperMethodOut)
                    helperClass.getMethod(helperMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps a thrown error in InvocationTargetException, so
                    // rethrowing the cause surfaces the callee's own exception, falling back to
                    // the wrapper when there is no cause.
                    throw e.cause ?: e
                }
                // The table builder is a static method taking a Context and an int, called with
                // the application context and the token. Its result must be an array whose first
                // two elements are IntArray.
                table = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = token
                    args[0] = context
                    (ClassResolver.resolve(
                        TextUtils.getTrimmedLength("") + 94,
                        ExpandableListView.getPackedPositionType(0L) + 17,
                        (48 - AndroidCharacter.getMirror('0').code).toChar()
                    ) as Class<*>)
                        .getMethod(
                            decodeName(encodedBytes[0].toInt(), encodedBytes[20].toShort(), encodedBytes[31].toShort()),
                            Context::class.java, Int::class.java
                        )
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The fresh table is written back to the same static field the cached path reads,
                // so later calls can skip rebuilding while the stamp stays current.
                val tableIndex = 94 - ExpandableListView.getPackedPositionGroup(0L)
                val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val actionKeyTimeout2 = ViewConfiguration.getGlobalActionKeyTimeout()
                val tableHolder = ClassResolver.resolve(
                    tableIndex,
                    18 - (if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1),
                    ((if (actionKeyTimeout2 < 0L) -1 else if (actionKeyTimeout2 == 0L) 0 else 1) - 1).toChar()
                ) as Class<*>
                val bytes = encodedBytes
                val seed = bytes[20]
                tableHolder.getField(
                    decodeName(seed.toInt(), (seed.toInt() or 0x1b).toByte().toShort(), bytes[20].toShort())
                ).set(null, table)
                // The current value comes from a no-argument static method returning Long and
                // becomes the new stamp.
                val currentValue: Long = try {
                    val encodedSourceClass = charArrayOf()
                    val sourceClassOffset = ViewConfiguration.getMaximumFlingVelocity() shr 16
                    val sourceClassOut = arrayOfNulls<Any>(1)
                    decodeChars(encodedSourceClass, sourceClassOffset, sourceClassOut)
                    val sourceClass = Class.forName(sourceClassOut[0] as String)
                    val encodedSourceMethod = charArrayOf()
                    val sourceMethodOffset = ViewConfiguration.getScrollDefaultDelay() shr 16
                    val sourceMethodOut = arrayOfNulls<Any>(1)
                    decodeChars(encodedSourceMethod, sourceMethodOffset, sourceMethodOut)
                    sourceClass.getDeclaredMethod(sourceMethodOut[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                // The stamp is written only after the table has been stored, using the same field
                // name derivation as the read at the start.
                val stampHolder = ClassResolver.resolve(
                    94 - (KeyEvent.getMaxKeyCode() shr 16),
                    16 - ImageFormat.getBitsPerPixel(0), Color.alpha(0).toChar()
                ) as Class<*>
                val stampSeed = (-encodedBytes[27]).toByte()
                val stampLengthSeed = (stampSeed - 3).toByte()
                stampHolder.getField(
                    decodeName(
                        stampSeed.toInt(), stampLengthSeed.toShort(),
                        (stampLengthSeed.toInt() ushr 1).toByte().toShort()
                    )
                ).set(null, currentValue)
            }
            // Both elements must be IntArray with at least one entry. Example: table[0] = [7] with
            // table[1] = [7] returns the accumulator, while table[0] = [7] with table[1] = [9]
            // constructs DatadogGlideModule(7, 9, 4) and throws RuntimeException("7").
            val expected = (table[1] as IntArray)[0]
            val actual = (table[0] as IntArray)[0]
            if (actual != expected) {
                DatadogGlideModule(actual, expected, 4)
                throw RuntimeException(actual.toString())
            }
            return elementAccumulator
        }

        override fun finisher(): LifecycleDestroyedException<A, R>? {
            return resultFinisher
        }

        companion object {
            @JvmField
            val encodedBytes = byteArrayOf()
            const val BYTE_SEED = 121
            /**
             * Source for decodeMethodName, which reads it from index 19 - indexSeed * 15 onward.
             */
            private var methodNameBytes = byteArrayOf()
            const val INT_SEED = 158
            /**
             * charKey xor a fixed constant is both the key passed to CharDecoder.decode and the
             * multiplier applied per position in decodeChars.
             */
            private var charKey = 5962577260347077318L

            // Decodes an encoded name into out[0].
            private fun decodeChars(encoded: CharArray, offset: Int, out: Array<Any?>) {
                val decoder = CharDecoder()
                val chars = CharDecoder.decode(charKey xor 0x539bfe8e48a80448L, encoded, offset)
                // The first four decoded chars act as a repeating mask. Each later char is xored
                // with chars[index % 4] and with (index - 4) times the key, and only chars from
                // index 4 on form the output; for example, index 5 uses chars[1] and offset 1.
                decoder.index = 4
                while (decoder.index < chars.size) {
                    decoder.offset = decoder.index - 4
                    chars[decoder.index] = ((chars[decoder.index].code xor chars[decoder.index % 4].code).toLong()
                            xor decoder.offset * (charKey xor 0x539bfe8e48a80448L)).toInt().toChar()
                    decoder.index++
                }
                out[0] = String(chars, 4, chars.size - 4)
            }

            // Rebuilds a name from the running sum over encodedBytes.
            private fun decodeName(indexSeed: Int, lengthSeed: Short, valueSeed: Short): String {
                // Example: valueSeed 0 and lengthSeed 0 give four bytes. The first byte is 65, and
                // each next byte is the previous one plus source[sourceIndex] plus 2, so deltas 1,
                // 3 and 0 give 65, 68, 73 and 75.
                var value = valueSeed + 65
                val length = lengthSeed + 4
                val source = encodedBytes
                var sourceIndex = 26 - indexSeed
                val result = ByteArray(length)
                val last = length - 1
                var pos: Int
                if (source == null) {
                    sourceIndex++
                    pos = 0
                    value = value + last + 2
                } else {
                    pos = 0
                }
                while (true) {
                    result[pos] = value.toByte()
                    val next = pos + 1
                    // The loop stops right after writing position last, so exactly length bytes
                    // are produced, length - 1 source bytes are consumed, and each byte maps to
                    // one char under ISO_8859_1.
                    if (pos == last) {
                        return String(result, Charsets.ISO_8859_1)
                    }
                    val delta = source[sourceIndex]
                    sourceIndex++
                    pos = next
                    value = value + delta + 2
                }
            }

            // Rebuilds a name from the running difference over methodNameBytes into out[0].
            private fun decodeMethodName(lengthSeed: Byte, indexSeed: Byte, valueSeed: Short, out: Array<Any?>) {
                // Example: valueSeed 100 and lengthSeed 4 give start 6 and length 4. Each later
                // byte is the previous minus delta plus 2, so deltas 1, 2 and 3 give bytes 6, 7, 7
                // and 6.
                val start = 106 - valueSeed
                var sourceIndex = 19 - indexSeed * 15
                val length = 16 - lengthSeed * 3
                val source = methodNameBytes
                val result = ByteArray(length)
                var acc = length - 1
                run decode@{
                    var delta: Int
                    var pos: Int
                    val end: Int
                    if (source == null) {
                        delta = sourceIndex
                        pos = 0
                        end = acc
                    } else {
                        val first = 0
                        result[first] = start.toByte()
                        pos = first + 1
                        // A length of one writes only the start byte and skips the loop.
                        if (first == acc) {
                            return@decode
                        }
                        delta = source[sourceIndex].toInt()
                        end = acc
                        // acc held length - 1 only long enough to fix end; from here on it is the
                        // running byte value, starting at start.
                        acc = start
                    }
                    while (true) {
                        sourceIndex++
                        val current = pos
                        acc = acc - delta + 2
                        result[current] = acc.toByte()
                        pos = current + 1
                        if (current == end) {
                            break
                        }
                        delta = source[sourceIndex].toInt()
                    }
                }
                out[0] = String(result, Charsets.ISO_8859_1)
            }
        }
    }
}
