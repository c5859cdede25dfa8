/*
 * Wraps BroadcastReceiver registration with a flag so that Context.unregisterReceiver is only
 * called after a register, and puts a reflective check in front of unregistering. register sets
 * the flag once registerReceiver returns. unregister first runs the check: it reads a stored
 * timestamp and result array from static fields of classes returned by ClassResolver.write,
 * rebuilds and stores both when no timestamp exists or it is stale, and throws when two ints in
 * the result differ. Class, method and field names for these reflective calls are built at run
 * time by the companion's decode helpers from its tables and seeds.
 */
package app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import o.`FileExtKt$lengthSafe$1`
import o.ClassResolver

abstract class SafeBroadcastReceiver : BroadcastReceiver() {
    /**
     * An AtomicBoolean lets compareAndSet in unregister clear the flag exactly once, even when two
     * threads unregister together.
     */
    private val isRegistered = AtomicBoolean(false)

    /**
     * Returns what registerReceiver returns, a sticky Intent or null; the flag is only set after
     * that call returns, so if it throws the flag stays false.
     */
    fun register(
        context: Context,
        filter: IntentFilter,
    ): Intent? =
        context.registerReceiver(this, filter).also {
            isRegistered.set(true)
        }

    /**
     * A failing check throws before the flag test, leaving the receiver registered with its flag
     * still true. An early return@integrityCheck skips the rest of the check and still
     * unregisters.
     */
    fun unregister(context: Context) {
        // Reads a cached check result (or computes and caches a new one) and fails when its two values differ
        run integrityCheck@{
            // A stored timestamp of -1 means none exists; now stays 0 in that case because the
            // freshness test below never reads it.
            var cachedAt = 0L
            var now = 0L
            try {
                cachedAt =
                    (ClassResolver.write(
                        TextUtils.indexOf("", '0') + 112,
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 16,
                        (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                    ) as Class<*>)
                        .getField(
                            decodeFieldName(
                                fieldNameTable[32],
                                (-fieldNameTable[25]).toByte().toInt(),
                                fieldNameTable[32].toShort(),
                            ),
                        ).getLong(null)
                // Fetches the current time only when a timestamp exists; decodeChars writes the
                // clock class name and its no-argument static method name into the one-slot holder
                // arrays.
                if (cachedAt != -1L) {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val classHolder = arrayOfNulls<Any>(1)
                    decodeChars(
                        null,
                        null,
                        byteArrayOf(),
                        (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 127,
                        classHolder,
                    )
                    val clockClass = Class.forName(classHolder[0] as String)
                    val methodHolder = arrayOfNulls<Any>(1)
                    decodeChars(null, null, byteArrayOf(), 126 - ExpandableListView.getPackedPositionChild(0L), methodHolder)
                    now = clockClass.getDeclaredMethod(methodHolder[0] as String).invoke(null) as Long
                }
            } catch (e: Exception) {
                // Any reflection failure while reading the timestamp or the clock becomes a plain
                // RuntimeException that does not carry the original cause.
                throw RuntimeException()
            }

            val result: Array<Any?>
            // Reuses the stored result only when a timestamp exists and timestamp + 2047 >= now;
            // for example a timestamp of 10000 stays valid while now is 12047 or less, and from
            // 12048 the result is rebuilt.
            if (cachedAt != -1L && cachedAt + 2047L >= now) {
                val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                result =
                    (ClassResolver.write(
                        159 - AndroidCharacter.getMirror('0').code,
                        (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) + 15,
                        TextUtils.indexOf("", "", 0).toChar(),
                    ) as Class<*>)
                        .getField(
                            decodeFieldName(
                                (-fieldNameTable[25]).toByte(),
                                fieldNameTable[32].toInt(),
                                (-fieldNameTable[25]).toByte().toShort(),
                            ),
                        ).get(null) as Array<Any?>
            } else {
                // With no application context the rest of the check is skipped and unregister goes
                // on to the flag test.
                val appContext = context.applicationContext ?: return@integrityCheck
                // Gets an Int token by invoking a static method, looked up with a single Object
                // parameter, with this receiver as its argument; decodeTypeName supplies both the
                // class and the method name.
                val token =
                    try {
                        val classHolder = arrayOfNulls<Any>(1)
                        decodeTypeName(
                            (typeNameMask and 0x2e).toByte().toInt(),
                            typeNameTable[25].toInt(),
                            typeNameTable[25],
                            classHolder,
                        )
                        val tokenClass = Class.forName(classHolder[0] as String)
                        val methodHolder = arrayOfNulls<Any>(1)
                        decodeTypeName(
                            (typeNameMask and 0x1f).toByte().toInt(),
                            typeNameTable[25].toInt(),
                            typeNameTable[7],
                            methodHolder,
                        )
                        tokenClass.getMethod(methodHolder[0] as String, Any::class.java).invoke(null, this) as Int
                    } catch (e: Throwable) {
                        // Rethrows the cause when one exists, so an exception raised inside the
                        // invoked method surfaces instead of its reflective wrapper; a throwable
                        // without a cause is rethrown as is.
                        throw e.cause ?: e
                    }
                // The new result is written to the same field the reuse branch reads (its name is
                // decoded with identical arguments), and the timestamp is written after it, so
                // calls inside the window skip this recomputation.
                result =
                    try {
                        // The three arguments are the application context, the token and the
                        // constant 4. They line up with the parameter types built below: a class
                        // decoded by decodeTypeName, then two primitive ints.
                        val args = arrayOfNulls<Any>(3)
                        args[2] = 4
                        args[1] = token
                        args[0] = appContext
                        val checkClass =
                            Class.forName(
                                decodeLookupName(
                                    (-lookupNameTable[14]).toByte().toShort(),
                                    26,
                                    lookupNameTable[61],
                                ),
                            )
                        val first = lookupNameTable[61]
                        val second = lookupNameTable[14]
                        val methodName = decodeLookupName(first.toShort(), second.toInt(), (-second).toByte())
                        val parameterTypes = arrayOfNulls<Class<*>>(3)
                        val typeHolder = arrayOfNulls<Any>(1)
                        decodeTypeName(
                            typeNameTable[9].toInt(),
                            typeNameTable[7].toInt(),
                            typeNameTable[32],
                            typeHolder,
                        )
                        parameterTypes[0] = Class.forName(typeHolder[0] as String)
                        parameterTypes[1] = Int::class.javaPrimitiveType
                        parameterTypes[2] = Int::class.javaPrimitiveType
                        // The invoked method must return an Object array whose first two elements
                        // are IntArrays, because the comparison after this branch casts result[0]
                        // and result[1].
                        checkClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                (ClassResolver.write(
                    TextUtils.getCapsMode("", 0, 0) + 111,
                    16 - (ViewConfiguration.getEdgeSlop() shr 16),
                    View.MeasureSpec.getSize(0).toChar(),
                ) as Class<*>)
                    .getField(
                        decodeFieldName(
                            (-fieldNameTable[25]).toByte(),
                            fieldNameTable[32].toInt(),
                            (-fieldNameTable[25]).toByte().toShort(),
                        ),
                    ).set(null, result)
                // Reads the current time through the clock class and method that decodeChars
                // names, and stores it as the new timestamp, which starts a new reuse window.
                val storedAt =
                    try {
                        val classHolder = arrayOfNulls<Any>(1)
                        decodeChars(null, null, byteArrayOf(), TextUtils.getTrimmedLength("") + 127, classHolder)
                        val clockClass = Class.forName(classHolder[0] as String)
                        val methodHolder = arrayOfNulls<Any>(1)
                        decodeChars(
                            null,
                            null,
                            byteArrayOf(),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 127,
                            methodHolder,
                        )
                        clockClass.getDeclaredMethod(methodHolder[0] as String).invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                // The timestamp field's name is decoded with the same arguments as the read at the
                // start of the check.
                val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (ClassResolver.write(
                    112 - (if (keyTimeout < 0L) -1 else if (keyTimeout == 0L) 0 else 1),
                    16 - Color.blue(0),
                    (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                ) as Class<*>)
                    .getField(
                        decodeFieldName(
                            fieldNameTable[32],
                            (-fieldNameTable[25]).toByte().toInt(),
                            fieldNameTable[32].toShort(),
                        ),
                    ).set(null, storedAt)
            }

            // Passing needs the first int of result[0] to equal the first int of result[1]; when
            // they are equal the check ends with no side effects.
            val expected = (result[1] as IntArray)[0]
            val actual = (result[0] as IntArray)[0]
            // On a mismatch the whole result array goes to two reflectively found static methods
            // in turn, then a RuntimeException carrying the actual value is thrown, so
            // unregisterReceiver is never reached.
            if (actual != expected) {
                val reports = ArrayList<Any?>()
                val firstReport =
                    try {
                        val nanos = SystemClock.elapsedRealtimeNanos()
                        (ClassResolver.write(
                            ((Process.getThreadPriority(0) + 20) shr 6) + 1172,
                            22 - Color.argb(0, 0, 0, 0),
                            (1 - (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1)).toChar(),
                        ) as Class<*>)
                            .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
                            .invoke(null, *arrayOf<Any?>(result))
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                reports.add(firstReport)
                val secondReport =
                    try {
                        (ClassResolver.write(
                            1172 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                            22 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            TextUtils.getOffsetBefore("", 0).toChar(),
                        ) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                            .invoke(null, *arrayOf<Any?>(result))
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                reports.add(secondReport)
                throw RuntimeException(actual.toString())
            }
        }

        // Unregisters only when the flag flips from true to false, so a repeated call, or one with
        // no earlier register, never reaches unregisterReceiver.
        if (isRegistered.compareAndSet(true, false)) {
            context.unregisterReceiver(this)
        }
    }

    companion object {
        /**
         * Read by decodeLookupName, which adds each entry to a running value to produce the next
         * byte of a name.
         */
        @JvmField
        val lookupNameTable = byteArrayOf()

        @JvmField
        val lookupNameTableSeed = 55

        /**
         * Read by decodeFieldName, where each byte of a name is the previous one minus an entry
         * plus 2.
         */
        @JvmField
        val fieldNameTable = byteArrayOf()

        @JvmField
        val fieldNameTableSeed = 101

        /**
         * Read by decodeTypeName, where each byte of a name is the previous one plus an entry
         * minus 4.
         */
        private var typeNameTable = byteArrayOf()

        /**
         * ANDed with constants in unregister to form the start indices passed to decodeTypeName.
         */
        @JvmField
        val typeNameMask = 245

        /**
         * Selects decodeChars' input: bytes when decodeFromBytes is set, otherwise chars when
         * decodeFromChars is set, otherwise ints.
         */
        private var decodeFromBytes = true
        /**
         * Masked characters that decodeChars XORs with a long constant before use.
         */
        private var charTable = charArrayOf()
        private var decodeFromChars = true
        /**
         * XORed with the same constant as charTable to give the key that decodeChars subtracts
         * from every looked-up character.
         */
        private var charTableKey = 697405173

        // Decodes a string by indexing the unmasked char table with the reversed input indices
        private fun decodeChars(
            ints: IntArray?,
            chars: CharArray?,
            bytes: ByteArray?,
            offset: Int,
            out: Array<Any?>,
        ) {
            // The cursor's read field holds the input length and its write field is the output
            // index.
            val cursor = `FileExtKt$lengthSafe$1`()
            var table: CharArray? = charTable
            if (table != null) {
                val length = table.size
                val unmasked = CharArray(length)
                for (i in 0 until length) {
                    // Builds a new unmasked copy on every call by XORing each char with the
                    // constant and truncating to a char; the stored charTable is never changed.
                    unmasked[i] = (table[i].code.toLong() xor 0x7ddc058a29918e50L).toInt().toChar()
                }
                table = unmasked
            }
            // Only the low 32 bits of the XOR survive toInt, and that value is subtracted from
            // each table character.
            val key = (0x7ddc058a29918e50L xor charTableKey.toLong()).toInt()
            if (decodeFromBytes) {
                cursor.read = bytes!!.size
                val decoded = CharArray(cursor.read)
                cursor.write = 0
                while (cursor.write < cursor.read) {
                    // Reads the input from its last element backwards and adds offset to choose a
                    // table slot; for bytes [a, b] the output is table[b+offset]-key followed by
                    // table[a+offset]-key.
                    decoded[cursor.write] = (table!![bytes[cursor.read - 1 - cursor.write] + offset].code - key).toChar()
                    cursor.write++
                }
                out[0] = String(decoded)
                return
            }
            if (decodeFromChars) {
                cursor.read = chars!!.size
                val decoded = CharArray(cursor.read)
                cursor.write = 0
                while (cursor.write < cursor.read) {
                    // Same backward walk over a char array, except that offset is subtracted from
                    // each char code instead of added.
                    decoded[cursor.write] = (table!![chars[cursor.read - 1 - cursor.write].code - offset].code - key).toChar()
                    cursor.write++
                }
                out[0] = String(decoded)
                return
            }
            // Used only when both flags are false; offset is subtracted from each int.
            cursor.read = ints!!.size
            val decoded = CharArray(cursor.read)
            cursor.write = 0
            while (cursor.write < cursor.read) {
                decoded[cursor.write] = (table!![ints[cursor.read - 1 - cursor.write] - offset].code - key).toChar()
                cursor.write++
            }
            out[0] = String(decoded)
        }

        // Decodes a field name from the field name table
        private fun decodeFieldName(
            valueSeed: Byte,
            startIndex: Int,
            lengthSeed: Short,
        ): String {
            // Starts at index 8 - 4*startIndex, with length 26*lengthSeed + 5 and first byte 119 -
            // 54*valueSeed; for example startIndex 1, lengthSeed 0 and valueSeed 1 give index 4,
            // length 5 and a first byte of 65.
            val table: ByteArray? = fieldNameTable
            var index = 8 - startIndex * 4
            val length = lengthSeed * 26 + 5
            var value = 119 - valueSeed * 54
            val decoded = ByteArray(length)
            var pos = -1
            val last = length - 1
            var step: Int
            if (table == null) {
                step = index
            } else {
                pos++
                decoded[pos] = value.toByte()
                if (pos == last) {
                    // java.lang.String(bytes, 0) makes each byte a char whose high byte is 0, so
                    // the name comes out as single-byte characters.
                    return java.lang.String(decoded, 0).toString()
                }
                step = table[index].toInt()
            }
            // Each later byte is the previous value minus the entry read before the index moved,
            // plus 2; the loop stops once the final position is filled.
            while (true) {
                index++
                value = value + -step + 2
                pos++
                decoded[pos] = value.toByte()
                if (pos == last) {
                    break
                }
                step = table!![index].toInt()
            }
            return java.lang.String(decoded, 0).toString()
        }

        // Decodes a class or method name from the lookup name table
        private fun decodeLookupName(
            lengthSeed: Short,
            startIndex: Int,
            valueSeed: Byte,
        ): String {
            // Length is 53*lengthSeed + 28 and the first byte is 107 - 25*valueSeed. The index
            // starts at startIndex + 4 and moves before each addition, so the first entry added is
            // table[startIndex + 5]; lengthSeed 0 yields a 28-byte name.
            val table: ByteArray? = lookupNameTable
            var index = startIndex + 4
            val length = lengthSeed * 53 + 28
            var value = 107 - valueSeed * 25
            val decoded = ByteArray(length)
            var pos = 0
            if (table == null) {
                value = length + index
            }
            while (true) {
                index++
                decoded[pos] = value.toByte()
                if (++pos == length) {
                    return java.lang.String(decoded, 0).toString()
                }
                value += table!![index]
            }
        }

        // Decodes a type or method name from the type name table
        private fun decodeTypeName(
            startIndex: Int,
            lengthSeed: Int,
            valueSeed: Byte,
            out: Array<Any?>,
        ) {
            // Length is 7*lengthSeed + 16 and the first byte is 106 - valueSeed. Each later byte
            // adds table[index] - 4, and index moves before each read, so the first entry read is
            // table[startIndex + 5]; lengthSeed 0 yields 16 bytes.
            val length = lengthSeed * 7 + 16
            val table: ByteArray? = typeNameTable
            var value = 106 - valueSeed
            var index = startIndex + 4
            val decoded = ByteArray(length)
            var pos = 0
            if (table == null) {
                value = value + index - 4
            }
            while (true) {
                val next = pos + 1
                decoded[pos] = value.toByte()
                index++
                if (next == length) {
                    // The result goes into out[0], like decodeChars, so callers read it back from
                    // a one-slot holder.
                    out[0] = java.lang.String(decoded, 0).toString()
                    return
                }
                val step = table!![index]
                pos = next
                value = value + step - 4
            }
        }
    }
}
