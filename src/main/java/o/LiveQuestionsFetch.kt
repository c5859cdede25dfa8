/*
 * Fetches the live-stream questions for the repository's current event and wraps the outcome in a
 * NetworkResult. Before the network call, invoke makes sure a shared table, held in a static field
 * of a reflectively resolved class, is current: a stored long stamp is checked, and when it is -1
 * or too old the table is rebuilt through two chained reflective calls and written back together
 * with a fresh stamp. The private companion helpers produce the class, field and method names
 * those reflective lookups use. Only after this does the request run, with cancellation passed
 * through and every other failure returned as an Error.
 */
package o

import app.EventRepository

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import com.prirero.android.models.result.NetworkResult

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class LiveQuestionsFetch(private val utf: EventRepository, private val path: String) {

    companion object {
        @JvmField
        val lookupTable = byteArrayOf()
        const val lookupBase = 234
        private var byteTable = byteArrayOf()
        const val tableSeed = 246
        private var key = 8045793608337077231L

        /**
         * Writes its output into ret[0]. The chars are first reordered with the derived key, then
         * each char from index 4 on is XORed with one of the first four chars (index % 4) and with
         * its offset times the key; the first four chars are dropped from the result.
         */
        private fun decryptChars(c: CharArray, i: Int, ret: Array<Any?>) {
            val o = DecodeState()
            val c2 = StringDecoder.reorder(key xor 0x539bfe8e48a80448L, c, i)
            o.index = 4
            while (o.index < c2.size) {
                o.offset = o.index - 4
                c2[o.index] = (c2[o.index].code.toLong() xor
                    c2[o.index % 4].code.toLong() xor
                    (o.offset * (key xor 0x539bfe8e48a80448L))).toInt().toChar()
                o.index++
            }
            ret[0] = String(c2, 4, c2.size - 4)
        }

        /**
         * Builds i2 + 4 bytes: the first is 114 - i, and each later byte is the previous one minus
         * the next table entry minus 16, reading from index 37 - 3 * i3 onward. ISO-8859-1 maps
         * each byte to exactly one char, so i2 = 0 yields a 4-char string.
         */
        private fun decodeString(i: Int, i3: Int, i2: Int): String {
            var i8 = 114 - i
            val i6 = i2 + 4
            var i9 = 37 - (i3 * 3)
            val bArr: ByteArray? = lookupTable
            val bArr2 = ByteArray(i6)
            val i7 = i6 - 1
            var i10: Int
            var current: Int
            if (bArr == null) {
                i8 = i7
                current = i9
                i10 = 0
            } else {
                bArr2[0] = i8.toByte()
                if (i7 == 0) {
                    return String(bArr2, Charsets.ISO_8859_1)
                }
                current = bArr[i9].toInt()
                i10 = 1
            }
            while (true) {
                i9++
                i8 = i8 - current - 16
                bArr2[i10] = i8.toByte()
                if (i10 == i7) {
                    break
                }
                i10++
                current = bArr!![i9].toInt()
            }
            return String(bArr2, Charsets.ISO_8859_1)
        }

        /**
         * Fills realReturn[0] with o * 4 + 16 bytes, so o = 0 gives 16 chars. The first byte is
         * 106 - s1, and each later byte is the previous one minus byteTable[i] plus 2, with i
         * starting at 18 - 15 * s and moving forward one step before each read.
         */
        private fun decryptBytes(s: Short, o: Int, s1: Int, realReturn: Array<Any?>) {
            var i = 18 - (s * 15)
            var i2 = 106 - s1
            val i3 = (o * 4) + 16
            val bArr: ByteArray? = byteTable
            val bArr2 = ByteArray(i3)
            val i4 = i3 - 1
            if (bArr == null) {
                i2 = i4 - i + 2
            }
            var i5 = 0
            while (true) {
                bArr2[i5] = i2.toByte()
                i++
                if (i5 == i4) {
                    realReturn[0] = String(bArr2, Charsets.ISO_8859_1)
                    return
                }
                i2 = (i2 - bArr!![i]) + 2
                i5++
            }
        }
    }

    suspend operator fun invoke(): NetworkResult<*> {
        val table: Array<Any?>
        // The shared table is reused unless its stored stamp is unset or expired.
        val upToDate = try {
            val stamp = (ClassResolver.resolve(94 - TextUtils.getOffsetAfter("", 0),
                17 - (ViewConfiguration.getWindowTouchSlop() shr 8), Color.alpha(0).toChar()) as Class<*>)
                .getField(decodeString((lookupTable[35] - 1).toByte().toInt(), lookupTable[29].toInt(),
                    (lookupTable[35] - 1).toByte().toInt())).getLong(null)
            // A stamp of -1 means the table was never stored, so it is rebuilt.
            if (stamp == -1L) {
                false
            } else {
                val className = arrayOfNulls<Any>(1)
                decryptChars(charArrayOf(), 1 - (ViewConfiguration.getScrollBarSize() shr 8), className)
                val clock = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decryptChars(charArrayOf(), -TextUtils.lastIndexOf("", '0', 0, 0), methodName)
                // The table counts as current unless stamp + 2017 is below the freshly invoked
                // value: with stamp 1000, a value of 3000 keeps it (3017 is not below it), but
                // 4000 forces a rebuild.
                !(stamp + 2017L < (clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long))
            }
        } catch (e: Exception) {
            // Any failure while reading the stamp surfaces as a RuntimeException with no message
            // or cause.
            throw RuntimeException()
        }
        if (upToDate) {
            table = (ClassResolver.resolve(93 - TextUtils.indexOf("", '0', 0),
                Color.green(0) + 17, (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()) as Class<*>)
                .getField(decodeString(37, lookupBase and 0x1f, lookupTable[40].toInt())).get(null) as Array<Any?>
        } else {
            // This instance is passed to a static method taking Any, and the Int it returns
            // becomes the argument of the table-building call below.
            val intValue = try {
                val args = arrayOf<Any?>(this)
                val b = (byteTable[5] - 1).toByte()
                val b1 = b
                val className = arrayOfNulls<Any>(1)
                decryptBytes(b.toShort(), b1.toInt(), b1.toInt(), className)
                val holder = Class.forName(className[0] as String)
                val b2 = byteTable[5]
                val b3 = byteTable[5]
                val methodName = arrayOfNulls<Any>(1)
                decryptBytes(b2.toShort(), (b2 - 1).toByte().toInt(), b3.toInt(), methodName)
                holder.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (th: Throwable) {
                // Reflective invocation wraps the callee's exception, so its cause is rethrown to
                // keep the original error type.
                throw (th.cause ?: th)
            }
            table = try {
                val args = arrayOf<Any?>(intValue)
                val resolved = ClassResolver.resolve(Color.red(0) + 94,
                    (android.os.Process.myTid() shr 22) + 17, (ViewConfiguration.getTouchSlop() shr 8).toChar()) as Class<*>
                val b = (lookupTable[35] - 1).toByte()
                resolved.getMethod(decodeString(41, b.toInt(), (b.toInt() or 0x10).toByte().toInt()),
                    Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (th2: Throwable) {
                throw (th2.cause ?: th2)
            }
            // The table is stored before the stamp, so if reading the new stamp fails, the old
            // stamp stays in place and the next call rebuilds again.
            val complexToFloat = TypedValue.complexToFloat(0)
            (ClassResolver.resolve(94 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                TextUtils.indexOf("", '0', 0) + 18,
                ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar()) as Class<*>)
                .getField(decodeString(37, lookupBase and 0x1f, lookupTable[40].toInt())).set(null, table)
            val longValue = try {
                val className = arrayOfNulls<Any>(1)
                decryptChars(charArrayOf(), 1 - (ViewConfiguration.getMaximumFlingVelocity() shr 16), className)
                val clock = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decryptChars(charArrayOf(), -TextUtils.lastIndexOf("", '0', 0, 0), methodName)
                clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e2: Exception) {
                throw RuntimeException()
            }
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            (ClassResolver.resolve(94 - KeyEvent.keyCodeFromString(""), 17 - (KeyEvent.getMaxKeyCode() shr 16),
                (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar()) as Class<*>)
                .getField(decodeString((lookupTable[35] - 1).toByte().toInt(), lookupTable[29].toInt(),
                    (lookupTable[35] - 1).toByte().toInt())).set(null, longValue)
        }
        // Only the first element of each of the two int arrays at table[1] and table[0] is
        // compared.
        val expected = (table[1] as IntArray)[0]
        val actual = (table[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String?>().add(table[2] as String?)
            Toast.makeText(null, actual + (null as Int?)!!, 1).show()
        }
        // With eid "e1" and path "p2", the request path is nodeUrl +
        // "/api/v1/eid/e1/live-stream/p2/questions", joined with no separator, so nodeUrl is used
        // exactly as stored.
        val response = try {
            val event = this@LiveQuestionsFetch.utf.event
            val nodeUrl = event.nodeUrl
            var string = "/api/v1/eid/%s/live-stream/%s/questions"
            val event02 = this@LiveQuestionsFetch.utf.event
            string = String.format(string, event02.eid, path)
            val createDestinationPath = nodeUrl + string
            utf.service.getQuestions(createDestinationPath)
        } catch (e3: CancellationException) {
            throw e3
        } catch (e3: Exception) {
            return NetworkResult.Error(e3)
        }
        try {
            return if (response.isSuccessful) {
                // An empty successful body makes the !! throw, and the catch below returns that
                // exception as an Error.
                NetworkResult.Success(response.body()!!)
            } else {
                // The error body may be absent, which gives an IOException with a null message;
                // the raw HTTP status code is attached.
                NetworkResult.Error(IOException(response.errorBody()?.string()), Integer.valueOf(response.raw().code))
            }
        } catch (e4: Exception) {
            return NetworkResult.Error(e4)
        }
    }
}
