/*
 * Holds one account record as an immutable data class with a type tag, optional connection and
 * token fields, and a credentials map. Its equality check first runs a state check: it reads a
 * stored time through reflection, then either reuses a cached state array or computes a new one
 * from a check value and stores it along with a fresh time reading. It compares two values from
 * the state array before it compares any field. The companion's decoding helpers turn the byte and
 * char tables plus numeric keys into the class, method and field names that these reflective calls
 * use.
 */
package com.prirero.android.domain.db.dto

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import o.ClassResolver
import o.DecodeState
import java.util.ArrayList

data class DBAccount(
    @JvmField val id: String,
    @JvmField val type: Type = Type.Unknown,
    @JvmField val branding: String? = null,
    @JvmField val endpoint: String? = null,
    @JvmField val credentials: Map<String, Any?> = emptyMap(),
    @JvmField val expired: Boolean = false,
    @JvmField val identifier: String? = null,
    @JvmField val lastInvitationRefresh: String? = null,
    @JvmField val maxRefreshDelay: Long = 0L,
    @JvmField val metaData: String? = null,
    @JvmField val token: String? = null
) {
    /**
     * Each constant carries the string form that fromValue matches against.
     */
    enum class Type(@JvmField var value: String) {
        Email("email"),
        AccountLogin("account_login"),
        ThirdPartyClient("third_party_client"),
        Unknown("unknown");

        companion object {
            /**
             * Scans the constants in declaration order with a case-sensitive match, and any
             * unmatched string maps to Unknown, so parsing never throws; for example "email" gives
             * Email, while "EMAIL" gives Unknown.
             */
            fun fromValue(value: String) = Type.values().firstOrNull { it.value == value } ?: Unknown
        }
    }

    /**
     * Runs the state check on every call, even when an instance is compared with itself, and only
     * then does the usual field-by-field equality.
     */
    override fun equals(other: Any?): Boolean {
        // Integrity state is reused while its stored timestamp is set and recent enough, otherwise it is
        // computed again and stored together with a new timestamp.
        var refresh = false
        try {
            val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
            // The stored time is a static long field read by reflection, and its name comes from
            // decodeName using offsets taken from stringData.
            val storedTime = (ClassResolver.resolve(
                94 - TextUtils.indexOf("", ""),
                (ViewConfiguration.getPressedStateDuration() shr 16) + 17,
                (1 - zoomTimeout.compareTo(0L)).toChar()
            ) as Class<*>)
                .getField(decodeName((-stringData[29]).toByte(), (-stringData[40]).toByte().toInt(), (stringData[22] - 1).toByte().toInt()))
                .getLong(null)
            // A value of -1 means no time has been stored yet, so the state must be computed.
            if (storedTime == -1L) {
                refresh = true
            } else {
                // complexToFraction(0, 0, 0) is zero, so the sign term is 0 and the key passed is
                // 40151.
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val classOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 40151, classOut)
                val clockClass = Class.forName(classOut[0] as String)
                val methodOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), Color.argb(0, 0, 0, 0) + 8039, methodOut)
                // The cached state stays valid while the stored time plus 1865 is not below the
                // current reading; for example, a stored 10000 stays valid at a reading of 11000
                // (below 11865) but is refreshed at 12000.
                if (storedTime + 1865L < clockClass.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long) {
                    refresh = true
                }
            }
        } catch (e: Exception) {
            // Any reflection failure is rethrown as a bare RuntimeException, which drops the
            // original cause.
            throw RuntimeException()
        }

        val state: Array<*>
        if (!refresh) {
            // Reuse path: the cached state array is read from a static field on the resolved
            // class.
            val holder = ClassResolver.resolve(
                94 - (ViewConfiguration.getEdgeSlop() shr 16),
                16 - ImageFormat.getBitsPerPixel(0),
                View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
            ) as Class<*>
            val seed = (stringData[22] - 1).toByte()
            state = holder.getField(decodeName(10, seed.toInt(), (seed.toInt() or 0x25).toByte().toInt())).get(null) as Array<*>
        } else {
            // Refresh path: a static method that takes this instance computes an int check value.
            val checkValue = try {
                val classSeed = (ratingData[5] + 1).toByte()
                val classKey = (-ratingData[5]).toByte()
                val classOut = arrayOfNulls<Any>(1)
                decodeBytes(classSeed, classKey.toInt(), (classKey - 1).toByte().toShort(), classOut)
                val checkClass = Class.forName(classOut[0] as String)
                val methodSeed = (-ratingData[5]).toByte()
                val methodKey = (methodSeed - 1).toByte()
                val methodOut = arrayOfNulls<Any>(1)
                decodeBytes(methodSeed, methodKey.toInt(), methodKey.toShort(), methodOut)
                checkClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                // Unwraps the reflective wrapper so that the invoked method's own exception
                // propagates.
                throw e.cause ?: e
            }
            // A second static method turns the check value into a new state array.
            state = try {
                val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val first = actionTimeout.compareTo(0L) + 93
                val second = 17 - TextUtils.indexOf("", "")
                val actionTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout()
                (ClassResolver.resolve(first, second, (1 - actionTimeout1.compareTo(0L)).toChar()) as Class<*>)
                    .getMethod(
                        decodeName((stringData[22] - 1).toByte(), (-stringData[29]).toByte().toInt(), (stringData[37] - 1).toByte().toInt()),
                        Int::class.javaPrimitiveType
                    )
                    .invoke(null, checkValue) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
            val holder = ClassResolver.resolve(
                94 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                18 - zoomTimeout.compareTo(0L),
                (ViewConfiguration.getScrollBarSize() shr 8).toChar()
            ) as Class<*>
            val seed = (stringData[22] - 1).toByte()
            // Writes the new state to the same static field the reuse path reads, so later calls
            // inside the time window skip recomputation.
            holder.getField(decodeName(10, seed.toInt(), (seed.toInt() or 0x25).toByte().toInt())).set(null, state)
            val now = try {
                val classOut = arrayOfNulls<Any>(1)
                // getPackedPositionGroup(0) is 0, so this passes the same key, 40151, as the read
                // at the start.
                decodeChars(charArrayOf(), 40151 - ExpandableListView.getPackedPositionGroup(0L), classOut)
                val clockClass = Class.forName(classOut[0] as String)
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                val methodOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), packedPosition.compareTo(0L) + 8039, methodOut)
                clockClass.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val realtime = SystemClock.elapsedRealtimeNanos()
            val friction = ViewConfiguration.getScrollFriction()
            val timeHolder = ClassResolver.resolve(
                realtime.compareTo(0L) + 93,
                17 - TextUtils.getTrimmedLength(""),
                (1 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)).toChar()
            ) as Class<*>
            // Writes the fresh reading into the time field checked at the start, which restarts
            // the validity window.
            timeHolder.getField(decodeName((-stringData[29]).toByte(), (-stringData[40]).toByte().toInt(), (stringData[22] - 1).toByte().toInt()))
                .set(null, now)
        }

        // The state array holds an IntArray at index 0 and at index 1, each compared by its first
        // element, and a String at index 2.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        // On a mismatch, the non-null assertion on a null Int throws, so equality is never
        // reported when the two values differ.
        if (actual != expected) {
            ArrayList<String>().add(state[2] as String)
            Toast.makeText(null, actual + (null as Int?)!!, 1).show()
        }

        // These comparisons match generated data class equality; credentials are compared by map
        // content, not by identity.
        if (this === other) return true
        if (other !is DBAccount) return false
        if (id != other.id) return false
        if (type != other.type) return false
        if (branding != other.branding) return false
        if (endpoint != other.endpoint) return false
        if (credentials != other.credentials) return false
        if (expired != other.expired) return false
        if (identifier != other.identifier) return false
        if (lastInvitationRefresh != other.lastInvitationRefresh) return false
        if (maxRefreshDelay != other.maxRefreshDelay) return false
        if (metaData != other.metaData) return false
        if (token != other.token) return false
        return true
    }

    companion object {
        @JvmField
        val stringData = byteArrayOf()
        const val seedByte = 117
        private var ratingData = byteArrayOf()
        const val mediaItemKey = 86
        /**
         * Used as part of the XOR mask in decodeChars.
         */
        private var searchResultKey = 956136113191510310L

        /**
         * Each output char is the input char's code XOR (index times key) XOR a fixed mask derived
         * from searchResultKey, truncated to 16 bits; at index 0 the key term is zero, so the
         * first char depends only on the input and the mask. The result is passed back through
         * out[0].
         */
        private fun decodeChars(chars: CharArray, key: Int, out: Array<Any?>) {
            val state = DecodeState()
            state.key = key
            val length = chars.size
            val decoded = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                decoded[state.index] = chars[state.index].code.toLong() xor
                    (state.index.toLong() * state.key) xor
                    (searchResultKey xor 0x8f17783916c843a5uL.toLong())
                state.index++
            }
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                result[state.index] = decoded[state.index].toInt().toChar()
                state.index++
            }
            out[0] = String(result)
        }

        /**
         * Builds a string of 31 - lengthKey bytes: the first byte is 114 - valueKey, and each
         * later byte adds the stringData byte at the current position minus 16. The position
         * starts at 36 - 3 * seed and advances before each read. For example, seed 10 starts at
         * position 6, so the second byte uses stringData[7].
         */
        private fun decodeName(seed: Byte, lengthKey: Int, valueKey: Int): String {
            var value = 114 - valueKey
            val data: ByteArray? = stringData
            val size = 31 - lengthKey
            var pos = 36 - seed * 3
            val result = ByteArray(size)
            val last = size - 1
            if (data == null) {
                value = last + pos - 16
            }
            var index = 0
            while (true) {
                // toByte keeps only the low 8 bits, so the running sum may leave the byte range
                // without any effect on the stored result.
                result[index] = value.toByte()
                pos++
                if (index == last) {
                    // ISO-8859-1 maps each byte to exactly one char, so the string length equals
                    // size.
                    return String(result, Charsets.ISO_8859_1)
                }
                val next = data!![pos]
                index++
                value = value + next - 16
            }
        }

        /**
         * Works like decodeName with its own constants: the size is 16 - 4 * lengthKey, the first
         * byte is valueKey + 105, and each later byte adds ratingData at the advancing position
         * plus 2. The position starts at 18 - 15 * seed. For example, lengthKey 3 yields a 4-byte
         * result.
         */
        private fun decodeBytes(seed: Byte, valueKey: Int, lengthKey: Short, out: Array<Any?>) {
            val size = 16 - lengthKey * 4
            var value = valueKey + 105
            val data: ByteArray? = ratingData
            var pos = 18 - seed * 15
            val result = ByteArray(size)
            val last = size - 1
            if (data == null) {
                value = last + value + 2
            }
            var index = 0
            while (true) {
                result[index] = value.toByte()
                val nextIndex = index + 1
                pos++
                if (index == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                // The position was advanced above, so this reads the byte after the one used for
                // the previous step.
                value = value + data!![pos] + 2
                index = nextIndex
            }
        }
    }
}
