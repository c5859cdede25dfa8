/*
 * Builds the email activation form screen, but first runs five integrity checks at the start of
 * onCreate. Each check compares a stored timestamp with a time value obtained by reflection.
 * Inside a fixed window it reuses a stored checksum pair; otherwise it recomputes the pair through
 * reflectively resolved classes and stores both the pair and a new timestamp. A pair whose two
 * values differ ends creation with an exception. Only then are super.onCreate and the presenter
 * run; onCreateView binds the views and asks the presenter to populate the form, and the View
 * contract's add overrides fill formContainer with fields whose edits and the button report back
 * to the presenter.
 */
package com.prirero.android.activation.emaillogin.form

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Toast
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.models.ActivationInfo
import com.prirero.givdemo15.R
import common.ActivationEditText
import o.ClassResolver
import o.EmailFormContract as EmailActivationFormContract
import o.EmailFormPresenter as EmailActivationFormPresenter
import o.DatadogGlideModule as IntegrityViolation
import o.DecodeState as UserAgentHolder

/**
 * Implements the email form View contract on top of ActivationPageFragment, which supplies button,
 * isButtonEnabled, the field factories, activationSpinnerDataAdapters and showFragment used below.
 */
class ActivationEmailFormFragment : ActivationPageFragment(), EmailActivationFormContract.View {

    /**
     * Assigned only on the last line of onCreate, after every integrity check has finished, so
     * onCreateView and the listeners depend on the fragment lifecycle calling onCreate first;
     * earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: EmailActivationFormContract.Callback

    /**
     * Holds every generated form field; it is assigned in onCreateView before
     * presenter.populateForm, because the add overrides and getValueFromViewWithTag all read it.
     */
    private lateinit var formContainer: LinearLayout

    companion object {
        const val EMAIL_ACTIVATION_RESPONSE_ARG = "email_activation_response_arg"
        const val EMAIL_USER_ARG = "email_user_arg"

        /**
         * Mixed into the per-index term of decodeString, so it must be set by initDecodeTables
         * before any string is decoded.
         */
        private var decodeKey = 0L
        /**
         * Source characters for decodeString, which reads length characters starting at offset; an
         * offset or length past its end throws ArrayIndexOutOfBoundsException.
         */
        private lateinit var encodedChars: CharArray

        /**
         * Source bytes for decodeReflectionName; the fifth check also picks that method's
         * arguments out of this same array (indexes 14 and 61).
         */
        @JvmField
        val reflectionNameData = byteArrayOf()
        const val REFLECTION_NAME_SEED = 113
        /**
         * Used twice over: decodeFieldName walks it to build names, and callers pick that method's
         * arguments from it, such as element 9 and element 9 ORed with 7.
         */
        @JvmField
        val fieldNameData = byteArrayOf()
        const val FIELD_NAME_SEED = 135
        /**
         * Source bytes for decodeClassName, and the place callers read that method's start and
         * length arguments from (elements 25, 30 and 32).
         */
        private var classNameData = byteArrayOf()
        const val CLASS_NAME_SEED = 114

        /**
         * Runs when the companion is first loaded, which is before onCreate can reach
         * decodeString, so the key and character table are always set by then.
         */
        init {
            initDecodeTables()
        }

        // Decodes a string from encodedChars, starting at offset, into out[0]
        private fun decodeString(length: Int, offset: Int, key: Char, out: Array<Any?>) {
            // The holder is only used for its index field, which serves as the loop counter of
            // both passes below and is reset to 0 between them.
            val holder = UserAgentHolder()
            val decoded = LongArray(length)
            holder.index = 0
            while (holder.index < length) {
                // Each output value is the source char XORed with the fixed 64-bit constant and
                // narrowed to a char, then XORed with index times (constant XOR decodeKey) and
                // with key; index 0 therefore gets no position term at all.
                decoded[holder.index] = (encodedChars[holder.index + offset].code.toLong() xor 0x84b038c87a09c330uL.toLong())
                    .toInt().toChar().code.toLong() xor
                    (holder.index * (0x84b038c87a09c330uL.toLong() xor decodeKey)) xor key.code.toLong()
                holder.index++
            }
            // The second pass narrows each Long to a Char, so only the low 16 bits of the mixed
            // value survive.
            val chars = CharArray(length)
            holder.index = 0
            while (holder.index < length) {
                chars[holder.index] = decoded[holder.index].toInt().toChar()
                holder.index++
            }
            // The result leaves through out[0] rather than a return value; every caller passes a
            // fresh one-element array and casts the slot back to String.
            out[0] = String(chars)
        }

        /**
         * Produces a name of length + 4 bytes: the first byte is 119 - start, and each further
         * byte is the previous one plus the next data byte minus 14, reading data from index 87 -
         * offset onward.
         */
        private fun decodeFieldName(length: Short, offset: Byte, start: Short): String {
            val data = fieldNameData
            var index = 86 - offset
            var value = 119 - start
            // The output is always four bytes longer than the length argument; for example length
            // 3 yields a 7-character name, reading data at 87 - offset through 92 - offset.
            val size = length + 4
            val result = ByteArray(size)
            var position: Int
            if (data == null) {
                position = 0
                value = value + index - 14
            } else {
                position = 0
            }
            // Each pass writes the current value first and only then checks the count, so exactly
            // size bytes are written and size - 1 data bytes are read.
            while (true) {
                result[position] = value.toByte()
                if (++position == size) {
                    // ISO-8859-1 maps every byte to exactly one character in 0..255, so the string
                    // length equals size and values above 127 stay distinct characters.
                    return String(result, Charsets.ISO_8859_1)
                }
                // The index is advanced before the read, so the first data byte consumed is the
                // one after the starting index.
                index++
                value = value + data[index] - 14
            }
        }

        /**
         * Builds a name of 81 - lengthKey * 53 bytes starting from 107 - startKey * 25,
         * subtracting one data byte per step beginning at offsetKey * 27 + 4.
         */
        private fun decodeReflectionName(startKey: Int, offsetKey: Short, lengthKey: Int): String {
            // For example lengthKey 1 gives 28 bytes and lengthKey 0 gives 81; a lengthKey of 2
            // gives -25, and ByteArray then throws NegativeArraySizeException.
            val size = 81 - lengthKey * 53
            val data = reflectionNameData
            var value = 107 - startKey * 25
            var index = offsetKey * 27 + 4
            val result = ByteArray(size)
            val last = size - 1
            var position: Int
            if (data == null) {
                value += -index
                index++
                position = 0
            } else {
                position = 0
            }
            // Unlike decodeFieldName, this loop reads data at the current index and increments
            // afterwards, so the first byte consumed is the one at the starting index itself.
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                value += -data[index]
                index++
            }
        }

        @JvmStatic
        internal fun initDecodeTables() {
            decodeKey = -3924523521460096588L
            encodedChars = charArrayOf()
        }

        /**
         * Builds a name of length * 7 + 16 bytes whose first byte is start + 97; each further byte
         * is the previous one minus the next data byte minus 4, with data read from offset + 5
         * onward, and the result is written to out[0].
         */
        private fun decodeClassName(start: Int, offset: Byte, length: Byte, out: Array<Any?>) {
            var index = offset + 4
            val data = classNameData
            // For example length 0 gives 16 bytes and length 2 gives 30.
            val size = length * 7 + 16
            var value = start + 97
            val result = ByteArray(size)
            var position: Int
            if (data == null) {
                value = size - value - 4
                position = 0
            } else {
                position = 0
            }
            while (true) {
                // The next position is computed before the write so the loop can stop right after
                // storing the last byte, without reading one data byte too many.
                val next = position + 1
                result[position] = value.toByte()
                if (next == size) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                index++
                value = value - data[index] - 4
                position = next
            }
        }
    }

    /**
     * The five checks run before super.onCreate, so any exception they throw stops creation before
     * the base fragment or the presenter is set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Integrity checks: each block loads or recomputes a checksum pair through reflection and crashes when the pair differs
        val timeClassLength = 22 - ExpandableListView.getPackedPositionType(0L)
        val timeClassOffset = ViewConfiguration.getScrollBarSize() shr 8
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        // compareTo returns -1, 0 or 1, so a positive timeout gives key char 0 and a zero timeout
        // gives -1, which becomes char 0xFFFF.
        val timeClassKey = (globalActionKeyTimeout.compareTo(0L) - 1).toChar()
        val timeClassOut = arrayOfNulls<Any>(1)
        decodeString(timeClassLength, timeClassOffset, timeClassKey, timeClassOut)
        val timeClassName = timeClassOut[0] as String
        val timeMethodLength = View.MeasureSpec.getSize(0) + 15
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val timeMethodOffset = 21 - packedPositionForChild.compareTo(0L)
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val timeMethodKey = packedPositionForGroup.compareTo(0L).toChar()
        val timeMethodOut = arrayOfNulls<Any>(1)
        decodeString(timeMethodLength, timeMethodOffset, timeMethodKey, timeMethodOut)
        val timeMethodName = timeMethodOut[0] as String

        val firstChecksums: Array<*>
        // The stored timestamp is fresh unless it is -1 or older than the window: with a stored
        // 10000 and a time of 11500, 10000 + 1996 = 11996 is at least 11500, so the stored pair is
        // reused.
        val firstCached = try {
            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            // The arguments are fixed offsets adjusted by platform calls with constant input;
            // TextUtils.lastIndexOf on an empty string returns -1, so the second argument is 3 and
            // the char is 49983.
            val resolved = ClassResolver.resolve(
                67 - (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1),
                TextUtils.lastIndexOf("", '0', 0) + 4, (TextUtils.lastIndexOf("", '0') + 49984).toChar()
            ) as Class<*>
            // The three field-name arguments all come from element 9: b, b ORed with 7, and that
            // value shifted left and cut to a byte; b = 9 would give 9, 15 and 30.
            val b = fieldNameData[9]
            val b1 = (b.toInt() or 7).toByte()
            val timestamp = resolved.getField(decodeFieldName(b.toShort(), b1, (b1.toInt() shl 1).toByte().toShort()))
                .getLong(null)
            timestamp != -1L &&
                timestamp + 1996L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // Within the window the pair stored by an earlier run is read back from a static field and
        // compared unchanged.
        if (firstCached) {
            val nameLength = (ViewConfiguration.getLongPressTimeout() shr 16) + 67
            val nameOffset = KeyEvent.getDeadChar(0, 0) + 3
            val maxVolume = AudioTrack.getMaxVolume()
            val resolved = ClassResolver.resolve(nameLength, nameOffset,
                (49984 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1)).toChar()) as Class<*>
            val bs = fieldNameData
            firstChecksums = resolved.getField(decodeFieldName(bs[43].toShort(), (-bs[2]).toByte(), bs[84].toShort()))
                .get(null) as Array<*>
        } else {
            // On a stale or missing timestamp a fresh instance is built through its no-argument
            // constructor, to be handed to the checksum method.
            val instance = try {
                val nameLength = 127 - View.MeasureSpec.getMode(0)
                val minVolume = AudioTrack.getMinVolume()
                (ClassResolver.resolve(nameLength, (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1) + 57,
                    (MotionEvent.axisFromString("") + 22830).toChar()) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflective calls wrap the callee's exception in InvocationTargetException;
                // rethrowing the cause surfaces the original exception instead of the wrapper.
                throw e.cause ?: e
            }
            // The checksum method is looked up with a parameter type resolved separately and is
            // invoked statically (null receiver) with the new instance as its only argument.
            val checksum = try {
                val args = arrayOf<Any?>(instance)
                val nameLength = 67 - View.resolveSizeAndState(0, 0, 0)
                val nameOffset = 2 - ExpandableListView.getPackedPositionChild(0L)
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val resolved = ClassResolver.resolve(nameLength, nameOffset,
                    (49984 - zoomControlsTimeout.compareTo(0L)).toChar()) as Class<*>
                val b = fieldNameData[9]
                val b1 = (b.toInt() or 7).toByte()
                resolved.getMethod(decodeFieldName(b.toShort(), b1, (b1.toInt() shl 1).toByte().toShort()),
                    ClassResolver.resolve(ExpandableListView.getPackedPositionType(0L) + 70,
                        TextUtils.lastIndexOf("", '0', 0) + 25, (23014 - TextUtils.indexOf("", '0')).toChar()) as Class<*>)
                    .invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The pair's first cell is fixed at 0 and the second holds the checksum, so on this
            // path the comparison below passes only when the checksum is 0; a checksum of 17 ends
            // creation.
            firstChecksums = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstChecksums[0] as IntArray)[0] = 0
            (firstChecksums[1] as IntArray)[0] = checksum
            val resolved = ClassResolver.resolve(TextUtils.getTrimmedLength("") + 67,
                TextUtils.getCapsMode("", 0, 0) + 3, (49983 - (Process.myTid() shr 22)).toChar()) as Class<*>
            val bs = fieldNameData
            // The pair is stored before the timestamp, so any run that later sees a fresh
            // timestamp also finds this array in place.
            resolved.getField(decodeFieldName(bs[43].toShort(), (-bs[2]).toByte(), bs[84].toShort())).set(null, firstChecksums)
            // The time is read only after the pair is stored, so the window starts from when the
            // new pair was in place.
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timestampClass = ClassResolver.resolve(67 - ExpandableListView.getPackedPositionType(0L),
                3 - (ViewConfiguration.getTouchSlop() shr 8), (49983 - KeyEvent.normalizeMetaState(0)).toChar()) as Class<*>
            val b = fieldNameData[9]
            val b1 = (b.toInt() or 7).toByte()
            // The timestamp is written last; if any earlier step throws, the old timestamp stays
            // and the next run recomputes instead of trusting a partial update.
            timestampClass.getField(decodeFieldName(b.toShort(), b1, (b1.toInt() shl 1).toByte().toShort())).set(null, now)
        }
        // Cell 1 is the expected value and cell 0 the actual one on both paths, cached or
        // recomputed.
        val firstExpected = (firstChecksums[1] as IntArray)[0]
        val firstActual = (firstChecksums[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            // An IntegrityViolation is built with the actual value, the expected value and flag
            // 4096, and the object is not kept.
            IntegrityViolation(firstActual, firstExpected, 4096)
            // The forced unwrap of a null Int throws NullPointerException before makeText runs, so
            // no toast appears and onCreate ends with that exception.
            Toast.makeText(null, firstActual + (null as Int?)!!, Toast.LENGTH_LONG).show()
        }

        // Wrapped in a labelled run so that a missing context can leave through
        // return@secondCheck, skipping only this check and letting the later ones run.
        run secondCheck@{
            val secondChecksums: Array<*>
            val secondCached = try {
                val minVolume = AudioTrack.getMinVolume()
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val resolved = ClassResolver.resolve((if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1) + 94,
                    18 - zoomControlsTimeout.compareTo(0L), (KeyEvent.getMaxKeyCode() shr 16).toChar()) as Class<*>
                val b = fieldNameData[4]
                val timestamp = resolved.getField(decodeFieldName(b.toShort(), (b + 3).toByte(), fieldNameData[43].toShort()))
                    .getLong(null)
                // Same freshness rule as the first check, with a window of 1987 instead of 1996.
                timestamp != -1L &&
                    timestamp + 1987L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (secondCached) {
                // Color.rgb(0, 0, 0) is 0xFF000000, that is -16777216, so the arguments come out
                // as 94 and 17, matching the other resolve calls of this check.
                val resolved = ClassResolver.resolve(Color.rgb(0, 0, 0) + 16777310, Color.rgb(0, 0, 0) + 16777233,
                    (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()) as Class<*>
                val bs = fieldNameData
                secondChecksums = resolved.getField(decodeFieldName((bs[85] - 1).toByte().toShort(), 80.toByte(),
                    (bs[0] - 1).toByte().toShort())).get(null) as Array<*>
            } else {
                val contextClassLength = 26 - (KeyEvent.getMaxKeyCode() shr 16)
                val contextClassOffset = 37 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                val contextClassKey = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeString(contextClassLength, contextClassOffset, contextClassKey, contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val uptimeMillis = SystemClock.uptimeMillis()
                val contextMethodLength = uptimeMillis.compareTo(0L) + 17
                val contextMethodOffset = 63 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                val secondUptimeMillis = SystemClock.uptimeMillis()
                val contextMethodKey = (1 - secondUptimeMillis.compareTo(0L)).toChar()
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeString(contextMethodLength, contextMethodOffset, contextMethodKey, contextMethodOut)
                // The context comes from a static no-argument method; its application context is
                // preferred, and a null result skips the check without storing a pair or a
                // timestamp.
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@secondCheck
                }
                // The checksum input is this fragment itself, passed as Any to a method whose
                // class and name are both built by decodeClassName from classNameData.
                val checksum = try {
                    val args = arrayOf<Any?>(this)
                    val b = (-classNameData[32]).toByte()
                    val b1 = classNameData[25]
                    val classOut = arrayOfNulls<Any>(1)
                    decodeClassName(b.toInt(), (b.toInt() shl 2).toByte(), b1, classOut)
                    val hashClass = Class.forName(classOut[0] as String)
                    val b2 = (classNameData[30] + 1).toByte()
                    val b3 = classNameData[25]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeClassName(b2.toInt(), 21.toByte(), b3, methodOut)
                    hashClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The context and checksum are passed to a static method that returns the pair
                // array; its cells 0 and 1 must be IntArrays, since they are cast below.
                secondChecksums = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = checksum
                    args[0] = context
                    val resolved = ClassResolver.resolve(94 - TextUtils.indexOf("", "", 0),
                        17 - (KeyEvent.getMaxKeyCode() shr 16), View.MeasureSpec.getSize(0).toChar()) as Class<*>
                    val b = fieldNameData[9]
                    val b1 = (b.toInt() or 7).toByte()
                    resolved.getMethod(decodeFieldName(b.toShort(), b1, (b1.toInt() shl 1).toByte().toShort()),
                        Context::class.java, Int::class.javaPrimitiveType).invoke(null, *args) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // TypedValue.complexToFloat(0) is 0f, so its sign term is 0 and the name length
                // argument is 94.
                val complexToFloat = TypedValue.complexToFloat(0)
                val checksumClass = ClassResolver.resolve(
                    (if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1) + 94, 17 - Color.green(0),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()) as Class<*>
                val bs = fieldNameData
                checksumClass.getField(decodeFieldName((bs[85] - 1).toByte().toShort(), 80.toByte(),
                    (bs[0] - 1).toByte().toShort())).set(null, secondChecksums)
                // As in the first check, the time is fetched after the new pair has been stored.
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampClass = ClassResolver.resolve(94 - (ViewConfiguration.getEdgeSlop() shr 16),
                    17 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    TextUtils.getCapsMode("", 0, 0).toChar()) as Class<*>
                val bs1 = fieldNameData
                val b = bs1[4]
                timestampClass.getField(decodeFieldName(b.toShort(), (b + 3).toByte(), bs1[43].toShort())).set(null, now)
            }
            // A cast failure here, if a cell is not an IntArray, also ends creation, just with
            // ClassCastException.
            val secondExpected = (secondChecksums[1] as IntArray)[0]
            val secondActual = (secondChecksums[0] as IntArray)[0]
            if (secondActual != secondExpected) {
                // Same discard-and-crash step as the first check, with flag 512.
                IntegrityViolation(secondActual, secondExpected, 512)
                Toast.makeText(null, secondActual + (null as Int?)!!, Toast.LENGTH_LONG).show()
            }
        }

        // Same structure as the second check, with a freshness window of 1938.
        run thirdCheck@{
            val thirdChecksums: Array<*>
            val thirdCached = try {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val resolved = ClassResolver.resolve(95 - zoomControlsTimeout.compareTo(0L),
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 17,
                    (ViewConfiguration.getTouchSlop() shr 8).toChar()) as Class<*>
                val b = fieldNameData[9]
                val b1 = (b.toInt() or 7).toByte()
                val timestamp = resolved.getField(decodeFieldName(b.toShort(), b1, (b1.toInt() shl 1).toByte().toShort()))
                    .getLong(null)
                timestamp != -1L &&
                    timestamp + 1938L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // Here the field name is built from elements 33 and 43, the latter ORed with 0x36 for
            // the start argument.
            if (thirdCached) {
                val resolved = ClassResolver.resolve(94 - Color.red(0),
                    17 - (ViewConfiguration.getJumpTapTimeout() shr 16), TextUtils.indexOf("", "", 0).toChar()) as Class<*>
                val bs = fieldNameData
                val b = bs[33]
                val b1 = bs[43]
                thirdChecksums = resolved.getField(decodeFieldName(b.toShort(), b1, (b1.toInt() or 0x36).toByte().toShort()))
                    .get(null) as Array<*>
            } else {
                val contextClassLength = View.MeasureSpec.getSize(0) + 26
                val contextClassOffset = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 37
                val contextClassKey = TextUtils.getOffsetAfter("", 0).toChar()
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeString(contextClassLength, contextClassOffset, contextClassKey, contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodLength = (ViewConfiguration.getEdgeSlop() shr 16) + 18
                val contextMethodOffset = 63 - View.MeasureSpec.makeMeasureSpec(0, 0)
                val contextMethodKey = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeString(contextMethodLength, contextMethodOffset, contextMethodKey, contextMethodOut)
                // A null context skips this check just like the second one, leaving its stored
                // pair and timestamp untouched.
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@thirdCheck
                }
                val checksum = try {
                    val args = arrayOf<Any?>(this)
                    val b = (-classNameData[32]).toByte()
                    val b1 = classNameData[25]
                    val classOut = arrayOfNulls<Any>(1)
                    decodeClassName(b.toInt(), (b.toInt() shl 2).toByte(), b1, classOut)
                    val hashClass = Class.forName(classOut[0] as String)
                    val b2 = (classNameData[30] + 1).toByte()
                    val b3 = classNameData[25]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeClassName(b2.toInt(), 21.toByte(), b3, methodOut)
                    hashClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The same context and checksum arguments as the second check, but the method name
                // comes from elements 43, 2 and 84 of fieldNameData.
                thirdChecksums = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = checksum
                    args[0] = context
                    val nameLength = View.MeasureSpec.getMode(0) + 94
                    val complexToFraction = TypedValue.complexToFraction(0, 0f, 0f)
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    (ClassResolver.resolve(nameLength,
                        17 - (if (complexToFraction > 0f) 1 else if (complexToFraction == 0f) 0 else -1),
                        (1 - zoomControlsTimeout.compareTo(0L)).toChar()) as Class<*>)
                        .getMethod(decodeFieldName(fieldNameData[43].toShort(), (-fieldNameData[2]).toByte(),
                            fieldNameData[84].toShort()), Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val maxVolume = AudioTrack.getMaxVolume()
                val checksumClass = ClassResolver.resolve((if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) + 93,
                    Color.green(0) + 17, Color.alpha(0).toChar()) as Class<*>
                val bs = fieldNameData
                val b = bs[33]
                val b1 = bs[43]
                checksumClass.getField(decodeFieldName(b.toShort(), b1, (b1.toInt() or 0x36).toByte().toShort()))
                    .set(null, thirdChecksums)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                // The timestamp is refreshed last, after the pair, for the same reason as in the
                // first check.
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val timestampClass = ClassResolver.resolve(95 - zoomControlsTimeout.compareTo(0L),
                    16 - TextUtils.lastIndexOf("", '0', 0, 0), (-1 - ImageFormat.getBitsPerPixel(0)).toChar()) as Class<*>
                val b2 = fieldNameData[9]
                val b3 = (b2.toInt() or 7).toByte()
                timestampClass.getField(decodeFieldName(b2.toShort(), b3, (b3.toInt() shl 1).toByte().toShort()))
                    .set(null, now)
            }
            val thirdExpected = (thirdChecksums[1] as IntArray)[0]
            val thirdActual = (thirdChecksums[0] as IntArray)[0]
            // IntegrityViolation gets flag 4 here, and the crash comes from the array indexing
            // that follows.
            if (thirdActual != thirdExpected) {
                IntegrityViolation(thirdActual, thirdExpected, 4)
                // actual times actual - 1 is always even, so the index is -1 and throws
                // ArrayIndexOutOfBoundsException; for example 6 gives 30 % 2 - 1 = -1. A value of
                // 0 already fails at the write before it, and a negative one when the array is
                // created.
                val values = IntArray(thirdActual)
                val lastIndex = thirdActual - 1
                values[lastIndex] = 1
                Toast.makeText(null, values[thirdActual * lastIndex % 2 - 1], Toast.LENGTH_LONG).show()
            }
        }

        // Not wrapped in a labelled run because this check needs no context and so has no early
        // exit; its window is 1867.
        val fourthChecksums: Array<*>
        val fourthCached = try {
            val timestamp = (ClassResolver.resolve(94 - ExpandableListView.getPackedPositionGroup(0L),
                17 - Color.alpha(0), (KeyEvent.getMaxKeyCode() shr 16).toChar()) as Class<*>)
                .getField(decodeFieldName(fieldNameData[43].toShort(), (-fieldNameData[2]).toByte(),
                    fieldNameData[84].toShort())).getLong(null)
            timestamp != -1L &&
                timestamp + 1867L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (fourthCached) {
            // AndroidCharacter.getMirror returns '0' unchanged because it has no mirror form, so
            // 48 - 31 gives 17, the same offset used elsewhere.
            fourthChecksums = (ClassResolver.resolve(ExpandableListView.getPackedPositionGroup(0L) + 94,
                AndroidCharacter.getMirror('0').code - 31, Color.red(0).toChar()) as Class<*>)
                .getField(decodeFieldName(fieldNameData[33].toShort(), 53.toByte(), 42.toShort())).get(null) as Array<*>
        } else {
            val checksum = try {
                val args = arrayOf<Any?>(this)
                val b = (-classNameData[32]).toByte()
                val b1 = classNameData[25]
                val classOut = arrayOfNulls<Any>(1)
                decodeClassName(b.toInt(), (b.toInt() shl 2).toByte(), b1, classOut)
                val hashClass = Class.forName(classOut[0] as String)
                val b2 = (classNameData[30] + 1).toByte()
                val b3 = classNameData[25]
                val methodOut = arrayOfNulls<Any>(1)
                decodeClassName(b2.toInt(), 21.toByte(), b3, methodOut)
                hashClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Unlike the context-based checks, only the checksum is passed, to a static method
            // declared with a single Int parameter.
            fourthChecksums = try {
                val args = arrayOf<Any?>(checksum)
                val resolved = ClassResolver.resolve((Process.myTid() shr 22) + 94, 17 - View.combineMeasuredStates(0, 0),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()) as Class<*>
                val b = fieldNameData[9]
                val b1 = (b.toInt() or 7).toByte()
                resolved.getMethod(decodeFieldName(b.toShort(), b1, (b1.toInt() shl 1).toByte().toShort()),
                    Int::class.javaPrimitiveType).invoke(null, *args) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (ClassResolver.resolve(94 - TextUtils.getOffsetBefore("", 0), Color.red(0) + 17,
                KeyEvent.keyCodeFromString("").toChar()) as Class<*>)
                .getField(decodeFieldName(fieldNameData[33].toShort(), 53.toByte(), 42.toShort())).set(null, fourthChecksums)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timestampClass = ClassResolver.resolve(94 - View.resolveSize(0, 0), View.combineMeasuredStates(0, 0) + 17,
                (ViewConfiguration.getTapTimeout() shr 16).toChar()) as Class<*>
            val bs = fieldNameData
            timestampClass.getField(decodeFieldName(bs[43].toShort(), (-bs[2]).toByte(), bs[84].toShort())).set(null, now)
        }
        val fourthExpected = (fourthChecksums[1] as IntArray)[0]
        val fourthActual = (fourthChecksums[0] as IntArray)[0]
        // On a mismatch, element 2 is cast to String and added to a local list, which throws
        // ClassCastException if it is not a String; otherwise a RuntimeException carrying the
        // actual value as its message ends creation.
        if (fourthActual != fourthExpected) {
            ArrayList<String>().add(fourthChecksums[2] as String)
            throw RuntimeException(fourthActual.toString())
        }

        // Same shape as the second and third checks, with resolve arguments 111 and 16 and a
        // window of 1975.
        run fifthCheck@{
            val fifthChecksums: Array<*>
            val fifthCached = try {
                val resolved = ClassResolver.resolve(View.getDefaultSize(0, 0) + 111,
                    16 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    (ViewConfiguration.getPressedStateDuration() shr 16).toChar()) as Class<*>
                val b = fieldNameData[4]
                val timestamp = resolved.getField(decodeFieldName(b.toShort(), (b + 3).toByte(), fieldNameData[43].toShort()))
                    .getLong(null)
                timestamp != -1L &&
                    timestamp + 1975L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (fifthCached) {
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val resolved = ClassResolver.resolve(
                    (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 111,
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 16,
                    (ViewConfiguration.getLongPressTimeout() shr 16).toChar()) as Class<*>
                val bs = fieldNameData
                val b = bs[33]
                val b1 = bs[43]
                fifthChecksums = resolved.getField(decodeFieldName(b.toShort(), b1, (b1.toInt() or 0x36).toByte().toShort()))
                    .get(null) as Array<*>
            } else {
                val secondPackedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val contextClassLength = 26 - secondPackedPositionForGroup.compareTo(0L)
                val contextClassOffset = 37 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                val contextClassKey = (AndroidCharacter.getMirror('0').code - 48).toChar()
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeString(contextClassLength, contextClassOffset, contextClassKey, contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val length = PointF.length(0f, 0f)
                val contextMethodLength = 18 - (if (length > 0f) 1 else if (length == 0f) 0 else -1)
                val contextMethodOffset = TextUtils.getOffsetAfter("", 0) + 63
                val contextMethodKey = TextUtils.indexOf("", "", 0).toChar()
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeString(contextMethodLength, contextMethodOffset, contextMethodKey, contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                val checksum = try {
                    val args = arrayOf<Any?>(this)
                    val b = (-classNameData[32]).toByte()
                    val b1 = classNameData[25]
                    val classOut = arrayOfNulls<Any>(1)
                    decodeClassName(b.toInt(), (b.toInt() shl 2).toByte(), b1, classOut)
                    val hashClass = Class.forName(classOut[0] as String)
                    val b2 = (classNameData[30] + 1).toByte()
                    val b3 = classNameData[25]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeClassName(b2.toInt(), 21.toByte(), b3, methodOut)
                    hashClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Three arguments (context, checksum and the constant 4) match the parameter types
                // built below: a class decoded by decodeClassName, then two ints.
                fifthChecksums = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = checksum
                    args[0] = context
                    // The class and method names come from decodeReflectionName, with the
                    // arguments swapped between elements 61 and 14 for the two calls.
                    val checksumClass = Class.forName(decodeReflectionName(reflectionNameData[61].toInt(),
                        reflectionNameData[14].toShort(), reflectionNameData[61].toInt()))
                    val methodName = decodeReflectionName(reflectionNameData[14].toInt(), reflectionNameData[61].toShort(),
                        reflectionNameData[14].toInt())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val b = classNameData[25]
                    val b1 = classNameData[7]
                    val b2 = classNameData[9]
                    val parameterOut = arrayOfNulls<Any>(1)
                    decodeClassName(b.toInt(), b1, b2, parameterOut)
                    parameterTypes[0] = Class.forName(parameterOut[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    checksumClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val checksumClass = ClassResolver.resolve((ViewConfiguration.getScrollBarSize() shr 8) + 111,
                    16 - TextUtils.getCapsMode("", 0, 0), (Process.myTid() shr 22).toChar()) as Class<*>
                val bs = fieldNameData
                val b = bs[33]
                val b1 = bs[43]
                checksumClass.getField(decodeFieldName(b.toShort(), b1, (b1.toInt() or 0x36).toByte().toShort()))
                    .set(null, fifthChecksums)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val secondLength = PointF.length(0f, 0f)
                val secondGlobalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val timestampClass = ClassResolver.resolve(
                    111 - (if (secondLength > 0f) 1 else if (secondLength == 0f) 0 else -1),
                    secondGlobalActionKeyTimeout.compareTo(0L) + 15, Color.argb(0, 0, 0, 0).toChar()) as Class<*>
                val bs1 = fieldNameData
                val b2 = bs1[4]
                timestampClass.getField(decodeFieldName(b2.toShort(), (b2 + 3).toByte(), bs1[43].toShort())).set(null, now)
            }
            val fifthExpected = (fifthChecksums[1] as IntArray)[0]
            val fifthActual = (fifthChecksums[0] as IntArray)[0]
            // On a mismatch the pair array is first passed to two static methods looked up by
            // literal name, and their results are collected in a local list.
            if (fifthActual != fifthExpected) {
                val list = ArrayList<Any?>()
                val first = try {
                    val args = arrayOf<Any?>(fifthChecksums)
                    (ClassResolver.resolve(1172 - View.resolveSize(0, 0), 22 - TextUtils.indexOf("", "", 0, 0),
                        (TextUtils.lastIndexOf("", '0', 0) + 1).toChar()) as Class<*>)
                        .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(first)
                val second = try {
                    val args = arrayOf<Any?>(fifthChecksums)
                    (ClassResolver.resolve(1172 - (ViewConfiguration.getTapTimeout() shr 16),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 22,
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(second)
                // (actual - 1) * actual is always even, so the divisor is 0 and
                // ArithmeticException ends creation; for example 7 gives 42 % 2 = 0.
                Toast.makeText(null, fifthActual / ((fifthActual - 1) * fifthActual % 2), Toast.LENGTH_SHORT).show()
            }
        }

        // Reached only when no check threw; checks skipped for a missing context do not block it.
        super.onCreate(savedInstanceState)
        // The fragment's arguments, possibly null, and this view are handed to the presenter,
        // which the rest of the class reaches through the Callback interface.
        presenter = EmailActivationFormPresenter(arguments, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the view is returned unattached and the fragment manager
        // attaches it to the container.
        val view = inflater.inflate(R.layout.fragment_activation_email_form, null)

        formContainer = view.findViewById(R.id.formContainer)

        // The base class receives the button and text views here, before populateForm, so the
        // presenter can update them while populating.
        setButton(view.findViewById(R.id.button))
        setTitleTextView(view.findViewById(R.id.titleTextView))
        setDescriptionTextView(view.findViewById(R.id.descriptionTextView))

        // Runs after formContainer is assigned, because populating adds fields to it through the
        // add overrides.
        presenter.populateForm()

        return view
    }

    override fun onStart() {
        super.onStart()

        // Registered on every start; setOnClickListener replaces the previous listener, so
        // repeated starts do not stack clicks.
        initListeners()
    }

    private fun initListeners() {
        button.setOnClickListener {
            // Clicks are ignored while the base class reports the button as disabled, so onConfirm
            // only runs for an enabled button.
            if (isButtonEnabled) {
                presenter.onConfirm()
            }
        }
    }

    override fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String) {
        // The generated field must contain an ActivationEditText tagged with id; the watcher is
        // attached before the field is added to formContainer.
        val formField = createTextInputFieldWithLabel(fieldType, id, label, placeholder).apply {
            findViewWithTag<ActivationEditText>(id).also { editText ->
                addTextInputListener(editText)
            }
        }
        formContainer.addView(formField)

    }

    private fun addTextInputListener(editText: ActivationEditText) {
        editText.addTextChangedListener(object : TextWatcher {
            // Every text change, including single keystrokes, notifies the presenter; the before
            // and after callbacks are left empty.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                presenter.onFormChanged()
            }

            override fun afterTextChanged(editable: Editable) {}
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int,
                                           after: Int) {
            }
        })
    }

    /**
     * Spinner fields get no change listener here; their selection is read only when
     * getValueFromViewWithTag is called.
     */
    override fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String) {
        val formField = createSpinnerInputField(id, values, label)
        formContainer.addView(formField)
    }

    /**
     * Returns an edit text's current text, or for a spinner the identifier of the selected value
     * taken from its adapter; no view with that tag, a view of another type, a missing adapter or
     * a null identifier all yield an empty string.
     */
    override fun getValueFromViewWithTag(id: String): String {
        var value = ""
        formContainer.findViewWithTag<View>(id).also { view ->
            if (view is ActivationEditText) {
                value = "${view.text}"
            } else if(view is Spinner) {
                activationSpinnerDataAdapters[id]?.let { adapter ->
                    value = adapter.values[view.selectedItemPosition]?.identifier ?: ""
                }
            }
        }
        return value
    }

    override fun showActivationSuccess(bundle: Bundle) {
        // Navigates to the success screen with the given bundle through the base class.
        showFragment(R.id.to_fragment_email_success, bundle, true, false)
    }
}
