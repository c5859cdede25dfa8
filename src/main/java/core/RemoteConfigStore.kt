/*
 * Keeps two configuration sections taken from a remote map and answers typed queries about them,
 * falling back to defaults. The update method decodes the section key with decodeChars, then
 * replaces appConfig and manifestConfig with copies of the "app" and "manifest" submaps. The
 * getters read only those two maps, so they return defaults until a successful update. decodeChars
 * walks its input chars and calls reflectively resolved helpers that share one DecodeState, and
 * decodeLiteral builds the helper method names from encodedData.
 */
package core

import o.DecodeState
import o.ClassResolver
import o.Version as SemanticVersion

import android.os.Process
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

class RemoteConfigStore : RemoteConfig {
    /**
     * Replaced as a whole by update and never changed in place; toMap() copies the incoming map,
     * so later changes to the caller's map do not show here.
     */
    private var appConfig: Map<String, Any?> = emptyMap()
    private var manifestConfig: Map<String, Any?> = emptyMap()

    override fun update(map: Map<String, Any?>) {
        // Any throwable from decoding, reflection or casts is swallowed here, and the stored maps
        // are left as they were.
        runCatching {
            // decodeChars returns nothing, so this one-element array receives its decoded string
            // in slot 0.
            val keyHolder = arrayOfNulls<Any>(1)
            // For jump-tap timeouts below 65536 the shift gives 0, so the key passed is 20231.
            decodeChars(charArrayOf(), (ViewConfiguration.getJumpTapTimeout() shr 16) + 20231, keyHolder)
            // If the decoded key is absent or its value is not a map, the block exits early and
            // both stored maps keep their previous values.
            val section = map[(keyHolder[0] as String).intern()] as? Map<*, *> ?: return@runCatching null
            // Sections that are missing or not maps leave the previous values in place.
            (section["app"] as? Map<String, Any?>)?.let { appConfig = it.toMap() }
            (section["manifest"] as? Map<String, Any?>)?.let { manifestConfig = it.toMap() }
        }
    }

    /**
     * Falls back to 10 when the key is missing or the value is not an Int; a Long or Double value
     * also gives 10.
     */
    override fun refreshThrottle(): Int = appConfig["refresh_throttle"] as? Int ?: 10

    /**
     * The value is in seconds, so the default of 3 becomes 3000. Multiplying by 1000L does the
     * arithmetic in Long.
     */
    override fun loadDelayMillis(): Long = (appConfig["load_delay"] as? Int ?: 3) * 1000L

    override fun isFeedVersionSupported(): Boolean {
        val feed = manifestConfig["feed"] as? Map<*, *>
        val version = feed?.get("version") as? String
        // True only when the feed version compares at or above 1.1.0.
        return SemanticVersion.parse(version).compareTo(SemanticVersion(1, 1, 0)) >= 0
    }

    override fun isNotificationsVersionOutdated(): Boolean {
        val notifications = manifestConfig["notifications"] as? Map<*, *>
        val version = notifications?.get("version") as? String
        // The opposite test for notifications: true when the version is below 1.1.0.
        return SemanticVersion.parse(version).compareTo(SemanticVersion(1, 1, 0)) < 0
    }

    companion object {
        @JvmField
        val encodedData = byteArrayOf()
        @JvmField
        val keyLength = 27
        private var readKey = 1330203895825813125L

        // Builds a method name from encodedData, starting at the given offsets.
        @JvmStatic
        private fun decodeLiteral(seed: Byte, start: Short, lengthSeed: Short): String {
            // The length is 1 minus three times lengthSeed. A lengthSeed of 0, as at both call
            // sites, gives 1, and -1 gives 4.
            val length = 1 - lengthSeed * 3
            var current = seed * 2 + 68
            val source = encodedData
            var position = start + 4
            val result = ByteArray(length)
            val last = length - 1
            var index = 0
            if (source == null) {
                current += -last
            }
            while (true) {
                position++
                result[index] = current.toByte()
                // With a length of 1, the single byte is written and returned before encodedData
                // is read.
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                // Each later byte is a difference subtracted from the running value to get the
                // next output byte.
                val delta = source[position]
                index++
                current += -delta
            }
        }

        // Decodes the given chars through reflectively resolved helpers and stores the string in out[0].
        @JvmStatic
        private fun decodeChars(chars: CharArray, key: Int, out: Array<Any?>) {
            val state = DecodeState()
            state.key = key
            val length = chars.size
            // Holds one Long per input char, filled in the first pass and turned into chars in the
            // second.
            val decoded = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val position = state.index
                val ch = chars[state.index]
                val value = try {
                    (ClassResolver.resolve(
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 1004,
                        KeyEvent.getDeadChar(0, 0) + 23,
                        (Process.getGidForName("") + 1).toChar()
                    ) as Class<*>).getMethod(
                        "", Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                    ).invoke(null, ch.code, state, state) as Long
                } catch (e: Throwable) {
                    // invoke wraps exceptions from the helper, so the cause is rethrown to surface
                    // the helper's own error.
                    throw e.cause ?: e
                }
                decoded[position] = value xor (readKey xor -0x70e887c6e937bc5bL)
                // Nothing in this loop increments state.index, so the loop relies on this helper
                // call to advance it.
                try {
                    val seed: Byte = 0
                    val offset = (seed - 1).toByte()
                    (ClassResolver.resolve(
                        ((Process.getThreadPriority(0) + 20) shr 6) + 435,
                        View.MeasureSpec.getSize(0) + 17,
                        (Process.myTid() shr 22).toChar()
                    ) as Class<*>).getMethod(
                        decodeLiteral(seed, offset.toShort(), (offset + 1).toByte().toShort()),
                        Any::class.java, Any::class.java
                    ).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val resultChars = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                // Each Long is narrowed to Int and then to Char, which keeps only its low 16 bits.
                resultChars[state.index] = decoded[state.index].toInt().toChar()
                try {
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val seed: Byte = 0
                    val offset = (seed - 1).toByte()
                    (ClassResolver.resolve(
                        View.combineMeasuredStates(0, 0) + 435,
                        17 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                        ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar()
                    ) as Class<*>).getMethod(
                        decodeLiteral(seed, offset.toShort(), (offset + 1).toByte().toShort()),
                        Any::class.java, Any::class.java
                    ).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(resultChars)
        }
    }
}
