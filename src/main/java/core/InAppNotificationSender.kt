/*
 * Turns a loosely typed parameter map into an in-app notification and sends it to the app's own
 * receivers as a local broadcast. show checks the map, then separate builders read the content,
 * style, action and duration, and toBundle packs them under fixed keys. broadcast puts the bundle
 * in an Intent whose action name is computed at runtime by decode. decode runs each pair of
 * characters through sixteen rounds of reflective helper calls that use the four char fields.
 */
package core

import android.content.Intent
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.utils.ObjectMapperFactory
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.CipherState as CipherCursor
import o.ClassResolver
import o.Logger as AppLogger
import o.MainApplication

object InAppNotificationSender {

    /**
     * decode mixes xorKeyA and xorKeyC into the characters and passes xorKeyB and xorKeyD to the
     * resolved helpers.
     */
    private val xorKeyA = '\uD9D2'

    private val xorKeyB = '\u1988'

    private val xorKeyC = '\u5A53'

    private val xorKeyD = '\u32AF'

    val decodeTable: ByteArray = ByteArray(0)

    fun show(params: Map<String, Any>?) {
        // A null map only logs an error and sends nothing.
        if (params == null) {
            logError("Non intrusive notification parameters are NULL!")
            return
        }

        // All four parts are built before anything is sent, so an exception in any builder means
        // no broadcast goes out.
        dispatch(
            buildContent(params),
            buildStyle(params),
            buildAction(params),
            durationParam(params)
        )
    }

    private fun buildContent(params: Map<String, Any>): InAppNotificationContent {
        // The "message" entry must be present and be a map, or this cast throws; a missing title
        // or body inside it becomes an empty string.
        val message = params["message"] as Map<String, Any>
        return InAppNotificationContent(
            stringParam("title", message),
            stringParam("body", message)
        )
    }

    /**
     * Any value is turned into text with toString, so the number 5 gives "5"; a missing key or a
     * null value gives "".
     */
    private fun stringParam(key: String, params: Map<String, Any>) =
        params[key]?.toString() ?: ""

    private fun durationParam(map: Map<String, Any>) =
        intParam("duration", map)

    /**
     * A missing key yields 0 without calling CouchTyper; a present key goes through
     * CouchTyper.toInt with 0 as its fallback argument.
     */
    private fun intParam(key: String, map: Map<String, Any>) =
        if (map.containsKey(key)) CouchTyper.toInt(map[key], 0)
        else 0

    private fun buildStyle(map: Map<String, Any>): InAppNotificationStyle {
        val icon = stringParam("icon", map)
        val iconColor = stringParam("iconColor", map)
        val backgroundColor = stringParam("backgroundColor", map)
        val contentColor = stringParam("contentColor", map)
        return InAppNotificationStyle(icon, iconColor, contentColor, backgroundColor)
    }

    private fun buildAction(map: Map<String, Any>): AppScriptInfo =
        ObjectMapperFactory.parser().convertValue(map["action"], AppScriptInfo::class.java)

    private fun dispatch(
        content: InAppNotificationContent,
        style: InAppNotificationStyle,
        info: AppScriptInfo,
        duration: Int
    ) {
        broadcast(toBundle(content, style, info, duration))
    }

    /**
     * Receivers must read the extras under these four keys.
     */
    private fun toBundle(
        content: InAppNotificationContent,
        style: InAppNotificationStyle,
        info: AppScriptInfo,
        duration: Int
    ): Bundle = bundleOf(
        "data" to content,
        "notification_style" to style,
        "notification_action" to info,
        "notification_duration" to duration
    )

    private fun broadcast(bundle: Bundle) {
        // LocalBroadcastManager delivers this only to receivers registered in this process for the
        // decoded action.
        val action = decode(charArrayOf(), ImageFormat.getBitsPerPixel(0) + 55).intern()
        Intent(action).apply {
            putExtras(bundle)
        }.also { LocalBroadcastManager.getInstance(MainApplication.context).sendBroadcast(it) }
    }

    private fun logError(s: String) {
        AppLogger.error(s)
    }

    // Decodes the chars two at a time, 16 rounds per pair.
    private fun decode(encoded: CharArray, length: Int): String {
        // Only the resolved helper advances the cursor's index, so the outer loop relies on that
        // call to finish.
        val state = CipherCursor()
        val decoded = CharArray(encoded.size)
        state.index = 0
        val pair = CharArray(2)
        // Each step reads two characters, so an input of odd length would read past its end.
        while (state.index < encoded.size) {
            pair[0] = encoded[state.index]
            pair[1] = encoded[state.index + 1]
            var sum = 58224
            var round = 0
            while (round < 16) {
                val second = pair[1]
                // The first character is mixed with the sum and a constant derived from xorKeyA;
                // the helper combines this, the shifted first character, the old second character
                // and xorKeyB into a new second character.
                val mixedFirst = (pair[0].code + sum) xor
                        ((pair[0].code shl 4) +
                                (xorKeyA.code.toLong() xor 0xE87E6BC91F5FA255uL.toLong()).toInt().toChar().code)
                val shiftedFirst = pair[0].code ushr 5
                val keyB = xorKeyB
                pair[1] = try {
                    (ClassResolver.resolve(
                        View.MeasureSpec.makeMeasureSpec(0, 0),
                        26 - (ViewConfiguration.getScrollBarSize() shr 8),
                        View.MeasureSpec.getSize(0).toChar()
                    ) as Class<*>)
                        .getMethod("", Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                        .invoke(null, second.code, mixedFirst, shiftedFirst, keyB.code) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps the helper's exception in InvocationTargetException, so
                    // its cause is rethrown to surface the real error.
                    throw e.cause ?: e
                }

                // This half runs after the second character was replaced, so it mixes the new
                // value; running the halves in the other order would change every output.
                val first = pair[0]
                val mixedSecond = (pair[1].code + sum) xor
                        ((pair[1].code shl 4) +
                                (xorKeyC.code.toLong() xor 0xE87E6BC91F5FA255uL.toLong()).toInt().toChar().code)
                val shiftedSecond = pair[1].code ushr 5
                val keyD = xorKeyD
                pair[0] = try {
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                    (ClassResolver.resolve(
                        1 - threadTime.compareTo(-1L),
                        zoomTimeout.compareTo(0L) + 25,
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                    ) as Class<*>)
                        .getMethod("", Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                        .invoke(null, first.code, mixedSecond, shiftedSecond, keyD.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // The sum starts at the same value for each pair and drops by a fixed step after
                // each round.
                sum -= 40503
                round++
            }
            decoded[state.index] = pair[0]
            decoded[state.index + 1] = pair[1]

            // A runtime-resolved helper takes the cursor and moves it on.
            try {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val pointLength = PointF.length(0.0f, 0.0f)
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val helperClass = ClassResolver.resolve(
                    877 - elapsedRealtime.compareTo(0L),
                    (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 3,
                    (14601 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).toChar()
                ) as Class<*>
                helperClass.getMethod(
                    decodeString(0, 0, 0),
                    Any::class.java,
                    Any::class.java
                ).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Only the first length characters are returned, so length must not exceed the input size.
        return String(decoded, 0, length)
    }

    /**
     * Builds a Latin-1 string from a running byte value: the first byte comes from valueSeed, and
     * each later byte adds the next byte of decodeTable.
     */
    private fun decodeString(
        indexSeed: Byte,
        lengthSeed: Int,
        valueSeed: Short
    ): String {
        val size = 1 - lengthSeed * 2
        var value = valueSeed * 4 + 117
        var index = 4 - indexSeed * 3
        val table = decodeTable
        val target = ByteArray(size)
        var position = 0
        while (true) {
            target[position++] = value.toByte()
            // With every seed zero, size is 1, so one byte is written and the method returns
            // before it reads the table.
            if (position == size) {
                return String(target, Charsets.ISO_8859_1)
            }
            value += table[index]
            index++
        }
    }
}
