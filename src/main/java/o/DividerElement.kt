/*
 * Holds a named element whose divider configuration is null-checked before it reaches the
 * ConfigurableElement constructor, then exposes the name as its id and compares, hashes and prints
 * instances by id and configuration. The null check takes its parameter name from decryptName,
 * which passes each input char through a reflectively resolved method, XORs the Long result with a
 * fixed mask, advances a shared DecryptionState through a second reflective step, and builds a
 * String from the results. decryptString builds the step method names from the encodedBytes table.
 */
package o

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import kotlin.jvm.internal.Intrinsics
import model.DividerConfig
import o.DecodeState as DecryptionState

// An element with an id that carries a divider configuration.
class DividerElement(
    private val name: String,
    private val configuration: DividerConfig
) : ConfigurableElement(name, null, checkedConfiguration(configuration)) {

    companion object {
        const val encodedLength = 121

        @JvmField
        val encodedBytes: ByteArray = byteArrayOf()

        /**
         * XORed with a second constant in decryptName to form the mask applied to each resolved
         * value.
         */
        private const val seedKey: Long = -2950805553099464038L

        // Null-checks the configuration with a parameter name decoded at runtime.
        private fun checkedConfiguration(configuration: DividerConfig): ElementConfig {
            // The sign of the uptime is subtracted from the base key, so the key passed to
            // decryptName depends on that sign.
            val uptimeMillis = SystemClock.uptimeMillis()
            val result = arrayOfNulls<Any>(1)
            decryptName(
                charArrayOf(),
                5298 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                result
            )
            // The cast assumes decryptName stored a String in slot 0, and intern returns the
            // pooled instance of that name.
            Intrinsics.checkNotNullParameter(configuration, (result[0] as String).intern())
            return configuration as ElementConfig
        }

        /**
         * The output has 1 - 2*lengthShift bytes. The first byte is 68 - 4*valueShift, and each
         * later byte is the running value plus the next encodedBytes entry, read from index 4 -
         * 3*indexShift onward. The String constructor with hibyte 0 maps each byte to one char.
         */
        private fun decryptString(valueShift: Int, indexShift: Short, lengthShift: Short): String {
            val length = 1 - lengthShift * 2
            val source = encodedBytes
            var sourceIndex = 4 - indexShift * 3
            var value = 68 - valueShift * 4
            val decryptedCopy = ByteArray(length)
            val last = length - 1
            if (source == null) {
                value += sourceIndex
                sourceIndex++
            }
            var byteIndex = 0
            while (true) {
                decryptedCopy[byteIndex] = value.toByte()
                val next = byteIndex + 1
                // The loop ends right after the last byte is written, so encodedBytes is read only
                // length - 1 times.
                if (byteIndex == last) {
                    return java.lang.String(decryptedCopy, 0) as String
                }
                val b = source[sourceIndex]
                sourceIndex++
                value += b
                byteIndex = next
            }
        }

        /**
         * Both passes share one DecryptionState. Its index is advanced by the reflective step
         * call, not by the loops, so each loop ends only when that call moves the index past the
         * end.
         */
        private fun decryptName(decryptSrc: CharArray, key: Int, result: Array<Any?>) {
            val state = DecryptionState()
            state.key = key
            val length = decryptSrc.size
            val decryptedCopy = LongArray(length)
            state.index = 0
            while (state.index < decryptSrc.size) {
                val position = state.index
                val encodedChar = decryptSrc[state.index]
                val value = try {
                    (ClassResolver.resolve(
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 1004,
                        Gravity.getAbsoluteGravity(0, 0) + 23,
                        Color.argb(0, 0, 0, 0).toChar()
                    ) as Class<*>)
                        .getMethod("", Int::class.java, Any::class.java, Any::class.java)
                        .invoke(null, encodedChar.code, state, state) as Long
                } catch (e: Throwable) {
                    // Reflection wraps the invoked method's exception, so rethrowing the cause
                    // surfaces the original failure.
                    throw e.cause ?: e
                }
                // The mask is the same for every position: seedKey XOR the second constant.
                decryptedCopy[position] = value xor (seedKey xor 0x8f17783916c843a5uL.toLong())
                try {
                    val stepClass = ClassResolver.resolve(
                        (ViewConfiguration.getJumpTapTimeout() shr 16) + 435,
                        17 - View.combineMeasuredStates(0, 0),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                    ) as Class<*>
                    stepClass.getMethod(decryptString(0, 0, 0), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val transformedChars = CharArray(length)
            state.index = 0
            while (state.index < decryptSrc.size) {
                // toInt then toChar keeps only the low 16 bits of each decoded Long.
                transformedChars[state.index] = decryptedCopy[state.index].toInt().toChar()
                try {
                    // The signs of the minimum and maximum volume shift the arguments passed to
                    // the class lookup.
                    val minVolume = AudioTrack.getMinVolume()
                    val maxVolume = AudioTrack.getMaxVolume()
                    val stepClass = ClassResolver.resolve(
                        (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 435,
                        (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 16,
                        Color.alpha(0).toChar()
                    ) as Class<*>
                    stepClass.getMethod(decryptString(0, 0, 0), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The result is returned through the caller's one-slot array rather than as a return
            // value.
            result[0] = String(transformedChars)
        }
    }

    override fun id(): String {
        return name
    }

    fun config(): DividerConfig {
        return configuration
    }

    /**
     * Equality needs a DividerElement with an equal id and an equal configuration.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DividerElement) return false
        if (id() != other.id()) return false
        return config() == other.config()
    }

    /**
     * Combines the same two fields as equals, so equal elements hash alike.
     */
    override fun hashCode(): Int {
        var result = id().hashCode()
        result = 31 * result + config().hashCode()
        return result
    }

    override fun toString(): String {
        return "DividerElement(id=${id()}, config=${config()})"
    }
}
