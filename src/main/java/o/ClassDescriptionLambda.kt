/*
 * Supplies a composable three-argument function that runs a reflective check before drawing a list
 * of strings, and caches the check's result in static fields of classes resolved through
 * ClassResolver.write, together with a Long taken from a reflectively called no-argument method.
 * invoke first decides whether the cache is stale. If it is, invoke refreshes it by calling two
 * resolved static methods with the application Context. It then compares the first ints of two
 * arrays in the result: a mismatch throws, and a match hands control to renderItems. renderItems
 * walks the source strings and, per item, reuses or recreates a ClassDescriptionCallback held in
 * the Composer before passing it to description. Most class, field and method names used
 * reflectively are rebuilt at run time by the companion's decode helpers.
 */
package o

import androidx.compose.runtime.Composer
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

/**
 * Arity 3 matches Function3, so the composition runtime can call this object directly with a
 * holder, a Composer and an int mode; the constructor values are only read, never reassigned.
 */
internal class ClassDescriptionLambda(
    private val source: findContentSerializer.read,
    private val description: findClassDescription,
    private val state: BooleanSource<Boolean>,
    private val onResult: (String) -> Unit,
    private val flags: Int
) : Lambda<Unit>(3), Function3<DpToVectorHolder, Composer, Int, Unit> {

    /**
     * The order is fixed: decide staleness, load or rebuild the cached array, compare, and only
     * then render. renderItems is reached without a check only when no Context can be obtained.
     */
    override fun invoke(holder: DpToVectorHolder, scope: Composer, mode: Int) {
        // The check result is cached in a static field together with the time it was taken;
        // it is taken again when no time is stored or the stored one is too old.
        val stale = try {
            // Each argument to ClassResolver.write is a platform call on zero or empty input that
            // yields a fixed value; for example, Color.blue(0) + 111 is 111, and -16777200 minus
            // Color.rgb(0, 0, 0), which is -16777216, is 16.
            val complexToFloat = TypedValue.complexToFloat(0)
            val stateClass = ClassResolver.write(
                Color.blue(0) + 111,
                -16777200 - Color.rgb(0, 0, 0),
                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
            ) as Class<*>
            val timeKey = encodedStringsB[25]
            val checkedAt = stateClass
                .getField(decodeSeriesA(timeKey, timeKey.toShort(), encodedStringsB[32].toShort()))
                .getLong(null)
            // -1 marks "never stored", which forces a refresh without consulting the clock method.
            if (checkedAt == -1L) {
                true
            } else {
                val clockName = arrayOfNulls<Any>(1)
                decodeChars(
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 22,
                    Drawable.resolveOpacity(0, 0),
                    (MotionEvent.axisFromString("") + 41070).toChar(),
                    clockName
                )
                val clockClass = Class.forName(clockName[0] as String)
                val clockMethod = arrayOfNulls<Any>(1)
                decodeChars(
                    View.resolveSizeAndState(0, 0, 0) + 15,
                    23 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                    (android.os.Process.myTid() shr 22).toChar(),
                    clockMethod
                )
                // The cache counts as stale only when the stored Long plus 1957 is below the value
                // the resolved method returns now; for example, with 1000 stored, a current value
                // of 3000 is stale and 2900 is not.
                checkedAt + 1957L < clockClass.getDeclaredMethod(clockMethod[0] as String).invoke(null) as Long
            }
        } catch (e: Exception) {
            // Any reflective failure in the staleness test is replaced by a bare RuntimeException,
            // so the original exception and its message are not propagated.
            throw RuntimeException()
        }

        val results: Array<Any?>
        if (!stale) {
            val stateClass = ClassResolver.write(
                112 - SystemClock.uptimeMillis().compareTo(0L),
                15 - TextUtils.lastIndexOf("", '0', 0, 0),
                (ViewConfiguration.getEdgeSlop() shr 16).toChar()
            ) as Class<*>
            val resultKey = encodedStringsB[32]
            @Suppress("UNCHECKED_CAST")
            results = stateClass
                .getField(decodeSeriesA(resultKey, resultKey.toShort(), encodedStringsB[25].toShort()))
                .get(null) as Array<Any?>
        } else {
            val appName = arrayOfNulls<Any>(1)
            decodeChars(
                SystemClock.uptimeMillis().compareTo(0L) + 25,
                37 - TextUtils.getOffsetAfter("", 0),
                KeyEvent.keyCodeFromString("").toChar(),
                appName
            )
            val appClass = Class.forName(appName[0] as String)
            val getterName = arrayOfNulls<Any>(1)
            decodeChars(
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 18,
                TextUtils.lastIndexOf("", '0', 0) + 64,
                TextUtils.getOffsetBefore("", 0).toChar(),
                getterName
            )
            // The getter is static and takes no arguments; its Context is narrowed to the
            // application context so that the cached check does not hold a shorter-lived one.
            var context = appClass.getMethod(getterName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                // With no Context, the check cannot run, so the list is drawn and nothing is
                // cached.
                renderItems(holder, scope, mode)
                return
            }

            val checkId = try {
                // This lambda object itself is the single Object argument of the resolved method,
                // which returns the Int that is later passed as the second argument of the
                // checker.
                val args = arrayOf<Any?>(this)
                val className = arrayOfNulls<Any>(1)
                decodeBytes(encodedBytes[25], encodedBytes[9].toShort(), encodedBytes[25], className)
                val checkClass = Class.forName(className[0] as String)
                val methodKey = encodedBytes[9]
                val methodName = arrayOfNulls<Any>(1)
                decodeBytes(methodKey, methodKey.toShort(), (-encodedBytes[31]).toByte(), methodName)
                checkClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps the target's exception in an InvocationTargetException, so
                // the cause is rethrown when present; otherwise the reflective error itself is.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            results = try {
                val args = arrayOfNulls<Any>(3)
                // Arguments must line up with parameterTypes: the Context against the resolved
                // class, then the checkId int, then the constant 4 as an int.
                args[2] = 4
                args[1] = checkId
                args[0] = context
                val checkerClass = Class.forName(
                    decodeSeriesB(encodedStringsA[12].toInt(), encodedStringsA[13].toInt(), encodedStringsA[5].toShort())
                )
                val checkerMethod =
                    decodeSeriesB(encodedStringsA[33].toInt(), encodedStringsA[5].toInt(), encodedStringsA[13].toShort())
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val typeKey = encodedBytes[25]
                val typeName = arrayOfNulls<Any>(1)
                decodeBytes((-encodedBytes[32]).toByte(), typeKey.toShort(), (typeKey.toInt() or 0x25).toByte(), typeName)
                parameterTypes[0] = Class.forName(typeName[0] as String)
                parameterTypes[1] = Int::class.java
                parameterTypes[2] = Int::class.java
                @Suppress("UNCHECKED_CAST")
                checkerClass.getMethod(checkerMethod, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            val resultClass = ClassResolver.write(
                TextUtils.indexOf("", '0', 0, 0) + 112,
                15 - TextUtils.lastIndexOf("", '0'),
                View.MeasureSpec.getSize(0).toChar()
            ) as Class<*>
            val resultKey = encodedStringsB[32]
            // The new result replaces the static cache before the time is recorded, so a failure
            // while reading the time leaves a fresh result paired with the old time.
            resultClass
                .getField(decodeSeriesA(resultKey, resultKey.toShort(), encodedStringsB[25].toShort()))
                .set(null, results)

            val checkedAt = try {
                val clockName = arrayOfNulls<Any>(1)
                decodeChars(
                    Drawable.resolveOpacity(0, 0) + 22,
                    AndroidCharacter.getMirror('0').code - 48,
                    ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 41069).toChar(),
                    clockName
                )
                val clockClass = Class.forName(clockName[0] as String)
                val clockMethod = arrayOfNulls<Any>(1)
                decodeChars(
                    ExpandableListView.getPackedPositionChild(0L) + 16,
                    22 - KeyEvent.getDeadChar(0, 0),
                    TextUtils.getCapsMode("", 0, 0).toChar(),
                    clockMethod
                )
                // Same class and method lookup as in the staleness test; its return value becomes
                // the new stored time.
                clockClass.getDeclaredMethod(clockMethod[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val timeClass = ClassResolver.write(
                112 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                TextUtils.indexOf("", "", 0) + 16,
                (1 - SystemClock.uptimeMillis().compareTo(0L)).toChar()
            ) as Class<*>
            val timeKey = encodedStringsB[25]
            // Writing this field ends the refresh; the next invoke reads it in the staleness test.
            timeClass
                .getField(decodeSeriesA(timeKey, timeKey.toShort(), encodedStringsB[32].toShort()))
                .set(null, checkedAt)
        }

        // Only the first element of each array is compared; elements past index 0 do not affect
        // the outcome.
        val expected = (results[1] as IntArray)[0]
        val actual = (results[0] as IntArray)[0]
        if (actual != expected) {
            val list = ArrayList<Any?>()
            val first = try {
                // The two resolved methods receive the whole results array before the exception,
                // so any side effects they have happen on every mismatch.
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ClassResolver.write(
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 1172,
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 22,
                    (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                ) as Class<*>)
                    .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, results)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            list.add(first)
            val second = try {
                (ClassResolver.write(
                    1172 - Color.red(0),
                    23 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                    (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                ) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, results)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            list.add(second)
            // The message carries the actual value, and this exception is not caught inside
            // invoke.
            throw RuntimeException(actual.toString())
        }
        renderItems(holder, scope, mode)
    }

    private fun renderItems(holder: DpToVectorHolder, scope: Composer, mode: Int) {
        // Skip when the scope reports that nothing has to be redrawn
        if ((mode and 0x51) xor 0x10 != 0 || !scope.ParcelableVolumeInfo()) {
            @Suppress("UNCHECKED_CAST")
            val i = source.IconCompatParcelizer as Iterable<String>
            i.map { item ->
                scope.IconCompatParcelizer(511388516)

                // Non-short-circuit or keeps both RemoteActionCompatParcelizer calls running for
                // every item, so neither is skipped when the first already returns true.
                val flag1 = scope.RemoteActionCompatParcelizer(state)
                val flag2 = scope.RemoteActionCompatParcelizer(onResult)
                var element = scope.`MediaSessionCompat$QueueItem`()
                // A new ClassDescriptionCallback is built and stored only when state or onResult
                // was flagged or nothing is stored yet; otherwise the stored instance is reused.
                if (flag1 or flag2 || element === Composer.Empty) {
                    element = ClassDescriptionCallback(onResult, state)
                    scope.write(element)
                }

                scope.AudioAttributesImplApi26Parcelizer()
                @Suppress("UNCHECKED_CAST")
                description.AudioAttributesCompatParcelizer(
                    item,
                    element as Function1<String, Unit>,
                    scope,
                    (flags and 0x380)
                )
            }
        } else {
            scope.PlaybackStateCompat()
        }
    }

    companion object {
        /**
         * Combined with a fixed constant in decodeChars to form the per-position multiplier.
         */
        private var mask = -2344134942720359368L
        private var charKeys = charArrayOf()
        private var encodedBytes = byteArrayOf()

        @JvmField
        val encodedStringsA = byteArrayOf()
        @JvmField
        val seedA = 169

        @JvmField
        val encodedStringsB = byteArrayOf()
        @JvmField
        val seedB = 186

        @JvmField
        val constantA = 42

        // Builds a string from the running sum of encodedBytes, one byte per character.
        @JvmStatic
        private fun decodeBytes(valueKey: Byte, lengthKey: Short, indexKey: Byte, out: Array<Any?>) {
            // The first character is valueKey's complement to 106; each later one is the previous
            // value minus the next table byte minus 4, truncated to a byte.
            var value = 106 - valueKey
            // The length shrinks by 7 per unit of lengthKey; lengthKey 2 gives 9 characters, which
            // read 8 table bytes.
            val length = 23 - lengthKey * 7
            var index = 41 - indexKey
            val bytes = encodedBytes
            val result = ByteArray(length)
            val last = length - 1
            var position: Int
            if (bytes == null) {
                value = index - last - 4
                index++
                position = 0
            } else {
                position = 0
            }

            while (true) {
                result[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    // ISO_8859_1 maps each byte to exactly one char, so the string length equals
                    // length.
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                val step = bytes[index]
                index++
                position = next
                value = value - step - 4
            }
        }

        // Builds a string from the running sum of encodedStringsB, one byte per character.
        @JvmStatic
        private fun decodeSeriesA(indexKey: Byte, valueKey: Short, lengthKey: Short): String {
            // The table start moves back by 4 per unit of indexKey; indexKey 1 starts reading at
            // index 4.
            var index = 8 - indexKey * 4
            // lengthKey 1 gives 31 characters, and only the first 30 table bytes from the start
            // index are consumed, because the first character comes from valueKey alone.
            val length = lengthKey * 26 + 5
            val bytes = encodedStringsB
            // valueKey 1 starts at 119; each next character adds the table byte plus 2.
            var value = valueKey * 54 + 65
            val result = ByteArray(length)
            val last = length - 1
            var position: Int
            if (bytes == null) {
                position = 0
                value = index + value + 2
                index++
            } else {
                position = 0
            }

            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val step = bytes[index]
                position++
                value = value + step + 2
                index++
            }
        }

        // Builds a string from the running difference of encodedStringsA, one byte per character.
        @JvmStatic
        private fun decodeSeriesB(indexKey: Int, lengthKey: Int, valueKey: Short): String {
            // lengthKey 1 gives 4 characters; lengthKey 0 gives 53.
            val length = 53 - lengthKey * 49
            var value = 114 - valueKey * 3
            val bytes = encodedStringsA
            // index advances before each read, so the first byte consumed is at indexKey + 5.
            var index = indexKey + 4
            val result = ByteArray(length)
            var position: Int
            if (bytes == null) {
                position = 0
                value = value + -index - 3
            } else {
                position = 0
            }

            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                if (next == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                val step = bytes[index]
                position = next
                // Running difference: each next value is the previous one minus the table byte
                // minus 3, truncated to a byte when stored.
                value = value + -step - 3
            }
        }

        // XOR-decodes a slice of charKeys with a per-position key.
        @JvmStatic
        private fun decodeChars(length: Int, offset: Int, key: Char, out: Array<Any?>) {
            // The counter object's write field serves as the loop index for both passes and is
            // reset to 0 between them.
            val counter = `DataOkHttpUploaderV2$userAgent$2`()
            val values = LongArray(length)
            counter.write = 0
            while (counter.write < length) {
                values[counter.write] =
                    (charKeys[counter.write + offset].code.toLong() xor 0x84b038c87a09c330uL.toLong())
                        .toInt().toChar().code.toLong() xor
                            counter.write * (0x84b038c87a09c330uL.toLong() xor mask) xor
                            key.code.toLong()
                counter.write++
            }

            val chars = CharArray(length)
            counter.write = 0
            while (counter.write < length) {
                // Only the low 16 bits of each Long survive the conversion to Char.
                chars[counter.write] = values[counter.write].toInt().toChar()
                counter.write++
            }

            out[0] = String(chars)
        }
    }
}
