// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package o

import app.ApiService
import app.EventRepository as ApiRepository
import o.DecodeState as DecoderState
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * Coroutine body that calls the repository service's itemReceiver with path and params and wraps
 * the HTTP response in a NetworkResult. invoke runs a reflective check before each fetch starts.
 * It takes two arguments through Function2: the scope and the continuation. create makes a fresh
 * copy for each start, so the label below is never shared between runs.
 */
internal class FetchResultLambda(
    completion: Continuation<Any?>?,
    private val utf: ApiRepository,
    private val path: String,
    private val params: Map<*, *>,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the state machine. 0 means the service call has not been made yet. 1 means
     * it was made, and its outcome arrives through invokeSuspend's argument.
     */
    private var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_SUSPENDED: Any = COROUTINE_SUSPENDED
        val state: Int = label
        // On state 0, getOrThrow only rethrows a failure passed in at start. On state 1 the result
        // is read later inside the try, so a failed call becomes NetworkResult.Error instead of
        // escaping. Any other label means resume arrived before invoke.
        when (state) {
            0 -> result.getOrThrow()
            1 -> {}
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return try {
            val `$completion`: Any? = if (state == 0) {
                // label must be set before the call. If the service suspends, it resumes this same
                // object, and invokeSuspend must then take the state 1 path instead of calling the
                // service a second time.
                label = 1
                // Calls the suspending service method directly with this continuation.
                val pending: Any? = (ApiService::itemReceiver as (ApiService, String, Map<*, *>, Continuation<Any?>) -> Any?)
                    .invoke(utf.service, path, params, this)
                // Returning the marker tells the caller the coroutine is parked. The response
                // comes back later through resumption with label 1.
                if (pending === coroutine_SUSPENDED) {
                    return coroutine_SUSPENDED
                }
                pending
            } else {
                result.getOrThrow()
            }
            val resultResponse: Response<*> = `$completion` as Response<*>
            // A 2xx response with a null body fails on !!, and the NullPointerException is caught
            // below as NetworkResult.Error. A non-2xx response becomes Error with the error body
            // text as the IOException message and the raw HTTP status code, e.g. a 404 keeps 404.
            if (resultResponse.isSuccessful) NetworkResult.Success(resultResponse.body()!!) else NetworkResult.Error(IOException(resultResponse.errorBody()?.string()), resultResponse.raw().code)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception becomes a failed NetworkResult instead of being thrown. This
            // includes one raised by the service call, the cast to Response or reading the error
            // body.
            NetworkResult.Error(e)
        }
    }

    /**
     * Builds a fresh lambda with the same repository, path and params, bound to the new
     * completion. value, the scope, is not used.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val fetchResultLambda: FetchResultLambda = FetchResultLambda(completion as Continuation<Any?>, utf, path, params)
        return fetchResultLambda as Continuation<Unit>
    }

    /**
     * Runs before every fetch. It decides whether the stored check result is still fresh; if not,
     * it recomputes the result and stores it with a new timestamp. It then compares the two codes
     * in the result and only afterwards starts the coroutine body at label 0. Reflection failures
     * in the freshness test surface as a bare RuntimeException with no cause.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Declared outside the try because the same seed must rebuild the timestamp field name
        // when the new timestamp is written back at the end of the else branch.
        var timestampSeed: Byte = 0
        // The cached check result is reused unless its timestamp is unset or has expired.
        val cacheValid: Boolean = try {
            val holderSeed: Int = 94 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            val minVolume: Float = AudioTrack.getMinVolume()
            val zoomControlsTimeout: Long = ViewConfiguration.getZoomControlsTimeout()
            val holderClass: Class<*> = ClassResolver.resolve(
                holderSeed,
                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 17,
                (1 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar(),
            ) as Class<*>
            val nameLength: Byte = (stringTable[35] - 1).toByte()
            val nameOffset: Byte = stringTable[29]
            timestampSeed = 41
            // Reads a static long field. The store at the end of the else branch uses the same
            // decodeName arguments, so the read and the write address one field.
            val timestamp: Long = holderClass.getField(decodeName(nameLength.toShort(), nameOffset.toShort(), timestampSeed)).getLong(null)
            // -1 marks a timestamp that was never set, which forces a fresh check.
            if (timestamp == -1L) {
                false
            } else {
                // The stored result counts as fresh while timestamp + 1990 is at least the Long
                // returned by the reflected no-argument static method. For example, timestamp
                // 10000 stays fresh up to a returned 11990.
                val expiry: Long = timestamp + 1990L
                val classCharSeed: Int = View.MeasureSpec.getMode(0) + 703091430
                val classOffset: Int = 1639801673 - Color.green(0)
                val classXorKey: Byte = (KeyEvent.getModifierMetaStateMask().toByte() + 1).toByte()
                val classShift: Short = (-121 - MotionEvent.axisFromString("")).toShort()
                val classLengthSeed: Int = -8 - Color.argb(0, 0, 0, 0)
                // decodeString writes its output into element 0 of this one-slot array.
                val className: Array<Any?> = arrayOfNulls(1)
                decodeString(classCharSeed, classOffset, classXorKey, classShift, classLengthSeed, className)
                val clockClass: Class<*> = Class.forName(className[0] as String)
                val methodCharSeed: Int = 703091434 - ExpandableListView.getPackedPositionGroup(0L)
                val methodOffset: Int = 1639801695 - Color.alpha(0)
                val uptimeMillis: Long = SystemClock.uptimeMillis()
                val methodXorKey: Byte = ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) - 1).toByte()
                val length: Float = PointF.length(0.0f, 0.0f)
                val methodShift: Short = (37 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toShort()
                val length1: Float = PointF.length(0.0f, 0.0f)
                val methodLengthSeed: Int = (if (length1 > 0.0f) 1 else if (length1 == 0.0f) 0 else -1) - 8
                val methodName: Array<Any?> = arrayOfNulls(1)
                decodeString(methodCharSeed, methodOffset, methodXorKey, methodShift, methodLengthSeed, methodName)
                expiry >= (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val checkResult: Array<Any?>
        // A fresh result is read back from the static array field that the else branch writes. Its
        // name comes from the same decodeName arguments used at the store.
        if (cacheValid) {
            val convertQuartSecToDecDegrees: Double = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val cacheClass: Class<*> = ClassResolver.resolve(
                (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 94,
                (android.os.Process.myPid() shr 22) + 17,
                Color.alpha(0).toChar(),
            ) as Class<*>
            val cacheLength: Byte = stringTable[40]
            checkResult = cacheClass.getField(decodeName(cacheLength.toShort(), (cacheLength.toInt() and 0x2e).toByte().toShort(), (stringTableMask and 0xf).toByte())).get(null) as Array<Any?>
        } else {
            // Recomputes the check. This lambda is passed to a static method found by decoded
            // class and method names, and that method returns an Int code.
            val checkCode: Int = try {
                val checkArgs: Array<Any?> = arrayOf<Any?>(this)
                val classLength: Byte = (nameTable!![5] + 1).toByte()
                val classSeed: Byte = (-nameTable!![5]).toByte()
                val className: Array<Any?> = arrayOfNulls(1)
                decodeClassName(classLength, classLength.toShort(), classSeed, className)
                val checkClass: Class<*> = Class.forName(className[0] as String)
                val methodLength: Byte = (nameTable!![5] + 1).toByte()
                val methodOffset: Byte = (-nameTable!![5]).toByte()
                val methodName: Array<Any?> = arrayOfNulls(1)
                decodeClassName(methodLength, methodOffset.toShort(), (methodOffset - 1).toByte(), methodName)
                checkClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *checkArgs) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The code from the check is turned into the result array by a static method that
            // takes one int parameter.
            checkResult = try {
                val codeArgs: Array<Any?> = arrayOf<Any?>(checkCode)
                val builderClass: Class<*> = ClassResolver.resolve(
                    94 - TextUtils.getOffsetAfter("", 0),
                    TextUtils.getTrimmedLength("") + 17,
                    (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                ) as Class<*>
                val nameLength: Byte = (-stringTable[3]).toByte()
                val nameOffset: Byte = (stringTable[35] - 1).toByte()
                builderClass.getMethod(decodeName(nameLength.toShort(), nameOffset.toShort(), nameOffset), Int::class.javaPrimitiveType).invoke(null, *codeArgs) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val elapsedRealtimeNanos: Long = SystemClock.elapsedRealtimeNanos()
            val storeClass: Class<*> = ClassResolver.resolve(
                95 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                17 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                (KeyEvent.getMaxKeyCode() shr 16).toChar(),
            ) as Class<*>
            val storeLength: Byte = stringTable[40]
            // Stores the new array so that later calls within the freshness window reuse it
            // instead of rerunning the check.
            storeClass.getField(decodeName(storeLength.toShort(), (storeLength.toInt() and 0x2e).toByte().toShort(), (stringTableMask and 0xf).toByte())).set(null, checkResult)
            // The Long saved as the new timestamp comes from the same kind of reflected
            // no-argument static method used in the freshness test.
            val now: Long = try {
                val uptimeMillis: Long = SystemClock.uptimeMillis()
                val classCharSeed: Int = (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 703091429
                val classOffset: Int = KeyEvent.getModifierMetaStateMask().toByte() + 1639801674
                val classXorKey: Byte = (TextUtils.lastIndexOf("", '0') + 1).toByte()
                val classShift: Short = (-120 - View.combineMeasuredStates(0, 0)).toShort()
                val classLengthSeed: Int = (ViewConfiguration.getScrollBarSize() shr 8) - 8
                val className: Array<Any?> = arrayOfNulls(1)
                decodeString(classCharSeed, classOffset, classXorKey, classShift, classLengthSeed, className)
                val clockClass: Class<*> = Class.forName(className[0] as String)
                val methodCharSeed: Int = TextUtils.indexOf("", "", 0) + 703091434
                val methodOffset: Int = TextUtils.indexOf("", '0', 0, 0) + 1639801696
                val methodXorKey: Byte = (ViewConfiguration.getLongPressTimeout() shr 16).toByte()
                val methodShift: Short = (37 - (android.os.Process.myPid() shr 22)).toShort()
                val methodLengthSeed: Int = -9 - KeyEvent.getModifierMetaStateMask().toByte()
                val methodName: Array<Any?> = arrayOfNulls(1)
                decodeString(methodCharSeed, methodOffset, methodXorKey, methodShift, methodLengthSeed, methodName)
                clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timestampHolderSeed: Int = 93 - ImageFormat.getBitsPerPixel(0)
            val convertQuartSecToDecDegrees: Double = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val timestampClass: Class<*> = ClassResolver.resolve(
                timestampHolderSeed,
                17 - (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1),
                TextUtils.getOffsetAfter("", 0).toChar(),
            ) as Class<*>
            val table: ByteArray = stringTable
            // The timestamp is written last. If any earlier step throws, the old timestamp stays,
            // so the next call does not treat the new array as fresh.
            timestampClass.getField(decodeName((table[35] - 1).toByte().toShort(), table[29].toShort(), timestampSeed)).set(null, now)
        }
        // In the result array, the first int of element 1 is the expected code, the first int of
        // element 0 is the actual code, and element 2 holds a string.
        val expectedCode: Int = (checkResult[1] as IntArray)[0]
        val actualCode: Int = (checkResult[0] as IntArray)[0]
        // When the codes differ, the !! on a null Int below throws a NullPointerException, so
        // invoke ends with that exception and the fetch is never started.
        if (actualCode != expectedCode) {
            ArrayList<String>().add(checkResult[2] as String)
            Toast.makeText(null, actualCode + (null as Int?)!!, 1).show()
        }
        // Starts a fresh copy of the body with a successful Unit result, so invokeSuspend takes
        // the label 0 path. It returns either the NetworkResult or COROUTINE_SUSPENDED.
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as FetchResultLambda).invokeSuspend(Result.success(Unit))
    }

    /**
     * Static tables and keys shared by all instances. The three decode functions read them to
     * produce the class, field and method names that invoke looks up.
     */
    companion object {
        @JvmField
        val stringTable: ByteArray = byteArrayOf()

        @JvmField
        val stringTableMask: Int = 20

        @JvmField
        val checkSeed: Int = 191

        private var shortTable: ShortArray? = null

        private var nameTable: ByteArray? = byteArrayOf()

        private var byteTable: ByteArray? = byteArrayOf()

        private var indexKey: Int = 979047142

        private var charKey: Int = 1913529130

        private var lengthKey: Int = -1541829034

        // Decodes a reflection name from the byte or short table into out[0].
        private fun decodeString(charSeed: Int, offset: Int, xorKey: Byte, shift: Short, lengthSeed: Int, out: Array<Any?>) {
            val state: DecoderState = DecoderState()
            val builder: StringBuilder = StringBuilder()
            // The length starts as lengthSeed plus the decoded lengthKey. A result of exactly -1
            // switches to reading the length from the table at offset plus the decoded indexKey.
            var length: Int = lengthSeed + (lengthKey.toLong() xor 0x697ff95a4198e51L).toInt()
            val lengthFromTable: Int = if (length == -1) 1 else 0
            if (lengthFromTable != 0) {
                // byteTable is decoded into a copy only to learn whether it is present. The reads
                // below use byteTable itself and decode each element as it is taken. When
                // byteTable is null, the short table is used instead.
                var bytes: ByteArray? = byteTable
                if (bytes != null) {
                    val size: Int = bytes.size
                    val copy = ByteArray(size)
                    for (position in 0 until size) {
                        copy[position] = (bytes[position].toLong() xor 0x697ff95a4198e51L).toInt().toByte()
                    }
                    bytes = copy
                }
                length = if (bytes != null) {
                    ((byteTable!![offset + (indexKey.toLong() xor 0x697ff95a4198e51L).toInt()].toLong() xor 0x697ff95a4198e51L).toInt().toByte()
                        + (lengthKey.toLong() xor 0x697ff95a4198e51L).toInt()).toByte().toInt()
                } else {
                    ((shortTable!![offset + (indexKey.toLong() xor 0x697ff95a4198e51L).toInt()].toLong() xor 0x697ff95a4198e51L).toInt().toShort()
                        + (lengthKey.toLong() xor 0x697ff95a4198e51L).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less leaves the builder empty, so out[0] receives an empty
            // builder's text.
            if (length > 0) {
                // Characters are read backwards. index starts at the name's last table slot and
                // drops by one per character. The extra slot added when the length came from the
                // table skips that length entry.
                state.index = offset + length - 2 + (indexKey.toLong() xor 0x697ff95a4198e51L).toInt() + lengthFromTable
                // The first character comes from charSeed and the decoded charKey, not from the
                // table, so a name of length n uses n-1 table entries. Each later character is the
                // previous one plus the decoded entry, shifted and then xored with xorKey.
                state.current = (charSeed + (charKey.toLong() xor 0x697ff95a4198e51L).toInt()).toChar()
                builder.append(state.current)
                state.previous = state.current
                var bytes: ByteArray? = byteTable
                if (bytes != null) {
                    val size: Int = bytes.size
                    val copy = ByteArray(size)
                    for (position in 0 until size) {
                        copy[position] = (bytes[position].toLong() xor 0x697ff95a4198e51L).toInt().toByte()
                    }
                    bytes = copy
                }
                val useBytes: Int = if (bytes != null) 1 else 0
                state.count = 1
                while (state.count < length) {
                    if (useBytes != 0) {
                        val value: Byte = (byteTable!![state.index--].toLong() xor 0x697ff95a4198e51L).toInt().toByte()
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        val value: Short = (shortTable!![state.index--].toLong() xor 0x697ff95a4198e51L).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            out[0] = builder.toString()
        }

        // Decodes a field or method name from the string table.
        private fun decodeName(length: Short, offset: Short, seed: Byte): String {
            // The first byte is seed + 73. Each later byte is the previous one minus the next
            // string-table entry minus 16. Reading starts one past 36 - 3*offset.
            var value: Int = seed + 73
            var index: Int = 36 - offset * 3
            // The output has length + 4 bytes, so length 2 gives 6 bytes and reads 5 table
            // entries.
            val size: Int = length + 4
            val table: ByteArray? = stringTable
            val bytes = ByteArray(size)
            val last: Int = size - 1
            var position: Int
            if (table == null) {
                position = 0
                value = value + -last - 16
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // ISO_8859_1 maps each byte to one char, so the string has exactly size
                    // characters.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                index++
                value = value + -table!![index] - 16
            }
        }

        // Decodes a class or method name from the name table into out[0].
        private fun decodeClassName(length: Byte, offset: Short, seed: Byte, out: Array<Any?>) {
            // The output size is 16 - 2*length, e.g. length 3 gives 10 bytes.
            val size: Int = 16 - length * 2
            val start: Int = seed + 105
            // Table reading starts at 19 - 15*offset. After the first byte, seed + 105, each byte
            // is the previous byte plus the current entry plus 2, and the index advances by one
            // per byte.
            var value: Int = 19 - offset * 15
            val table: ByteArray? = nameTable
            val bytes = ByteArray(size)
            val last: Int = size - 1
            run decode@{
                var step: Int
                var position: Int
                var index: Int
                if (table == null) {
                    step = start
                    position = 0
                    index = value
                } else {
                    bytes[0] = start.toByte()
                    position = 1
                    // A one-byte result is complete once the first byte is written.
                    if (0 == last) {
                        return@decode
                    }
                    step = table[value].toInt()
                    index = value
                    value = start
                }
                while (true) {
                    index++
                    val current: Int = position
                    value = value + step + 2
                    bytes[current] = value.toByte()
                    position = current + 1
                    if (current == last) {
                        break
                    }
                    step = table!![index].toInt()
                }
            }
            out[0] = String(bytes, Charsets.ISO_8859_1)
        }
    }
}
