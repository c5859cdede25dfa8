/*
 * Models one swipe action of a list row: its direction, optional title, colors and icon, and the
 * script it runs. Two snake_case JSON names are mapped through annotations. The class writes its
 * data-class members by hand around a private backing field for the background color. Reading
 * backgroundColor first gets a cached array: loadFastOs returns it while its stored time is
 * recent, and otherwise loadSlowOs recomputes it and stores both the array and the time. The
 * getter then compares the first ints of the array's first two elements before it returns the
 * color.
 */
package com.prirero.android.models.block

import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue
import com.prirero.android.models.AppScriptInfo
import o.CipherKeyHolder
import o.ClassResolver
import o.DatadogGlideModule as MismatchReport

class SwipeAction(
    val direction: Direction,
    val title: String? = null,
    @JsonProperty("background_color") backgroundColor: String? = null,
    val icon: String? = null,
    @JsonProperty("icon_tint") val iconTint: String? = null,
    val action: AppScriptInfo
) {

    enum class Direction(@get:JsonValue val type: String) {
        ANY("any"),
        RIGHT("right"),
        LEFT("left")
    }

    /**
     * The destructuring, copy, equals, hashCode and toString members read this field directly, so
     * only the public getter runs the check.
     */
    private val storedBackgroundColor: String? = backgroundColor

    // Returns the cached check state when it was refreshed recently, otherwise null.
    private fun loadFastOs(): Array<Any?>? {
        try {
            val readField = (ClassResolver.resolveClass(
                94 - ExpandableListView.getPackedPositionGroup(0L),
                TextUtils.getOffsetBefore("", 0) + 17,
                (48 - AndroidCharacter.getMirror('0').code).toChar()
            ) as Class<*>).getField("read")
            val lastCheckTime = readField.getLong(null)
            // A stored time of -1 sends the caller to the slow path.
            if (lastCheckTime == -1L) return null
            // A cached entry goes stale 1987 ms after its stored elapsedRealtime value. For
            // example, a value stored at 10000 is stale at 12000, because 11987 < 12000.
            if (lastCheckTime + 1987L < (Class.forName("android.os.SystemClock")
                    .getDeclaredMethod("elapsedRealtime").invoke(null) as Long)
            ) return null
        } catch (e: Exception) {
            // Any reflection failure is rethrown as a RuntimeException with no cause attached.
            throw RuntimeException()
        }
        val maxVolume = AudioTrack.getMaxVolume()
        val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        // Reads the same static field that loadSlowOs writes the new array into.
        return (ClassResolver.resolveClass(
            95 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1),
            (if (quartSecDegrees > 0.0) 1 else if (quartSecDegrees == 0.0) 0 else -1) + 17,
            (ViewConfiguration.getScrollBarFadeDuration() shr 0x10).toChar()
        ) as Class<*>).getField("MediaBrowserCompat\$ItemReceiver").get(null) as Array<Any?>
    }

    // Recomputes the check state, caches it and stores the time of the refresh.
    private fun loadSlowOs(): Array<Any?> {
        // The array comes from a reflective static call that is passed this instance's identity
        // hash.
        val loadFastOsResult: Array<Any?> = run {
            try {
                (ClassResolver.resolveClass(
                    94 - View.MeasureSpec.getMode(0),
                    16 - TextUtils.lastIndexOf("", '0', 0, 0),
                    (48 - AndroidCharacter.getMirror('0').code).toChar()
                ) as Class<*>).getMethod("IconCompatParcelizer", Int::class.javaPrimitiveType).invoke(
                    null,

                    System.identityHashCode(this),

                    ) as Array<Any?>
            } catch (th: Throwable) {
                // Unwraps the reflective wrapper so the callee's own exception propagates.
                throw th.cause ?: th
            }
        }
        (ClassResolver.resolveClass(
            94 + (ViewConfiguration.getKeyRepeatDelay() shr 0x10),
            17 + (ViewConfiguration.getLongPressTimeout() shr 0x10),
            (1 + KeyEvent.getModifierMetaStateMask().toByte()).toChar()
        ) as Class<*>).getField("MediaBrowserCompat\$ItemReceiver").set(null, loadFastOsResult)
        // The time is written only after the array is stored, and loadFastOs compares against this
        // time.
        val elapsedRealtime = try {
            Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null) as Long
        } catch (e: Exception) {
            throw RuntimeException()
        }
        (ClassResolver.resolveClass(
            95 - SystemClock.currentThreadTimeMillis().let { if (it < -1L) -1 else if (it == -1L) 0 else 1 },
            16 - TextUtils.indexOf("", '0', 0),
            (ViewConfiguration.getEdgeSlop() shr 0x10).toChar()
        ) as Class<*>).getField("read").set(null, elapsedRealtime)
        return loadFastOsResult
    }

    val backgroundColor: String?
        get() {
            // Recomputes whenever the cache is missing or stale.
            val load = loadFastOs() ?: loadSlowOs()
            // The first two entries must be IntArray, or a ClassCastException is thrown here.
            val i = (load[1] as IntArray)[0]
            val i2 = (load[0] as IntArray)[0]
            // Crashes on purpose when the two stored values differ.
            if (i2 != i) {
                val exceptionList = ArrayList<String>()
                exceptionList.add(load[2] as String)
                MismatchReport(i2, i, CipherKeyHolder.DEFAULT, exceptionList)
                // The !! on a null Int throws NullPointerException, so the getter never returns
                // when the values differ.
                Toast.makeText(null, (i2 + (null as Int?)!!.toInt()), 1).show()
            }
            return storedBackgroundColor
        }

    /**
     * Destructuring order follows the constructor parameters, and component3 skips the checked
     * getter.
     */
    operator fun component1(): Direction = direction

    operator fun component2(): String? = title

    operator fun component3(): String? = storedBackgroundColor

    operator fun component4(): String? = icon

    operator fun component5(): String? = iconTint

    operator fun component6(): AppScriptInfo = action

    /**
     * Each default repeats the current value, so copy(title = "x") changes only the title.
     */
    fun copy(
        direction: Direction = this.direction,
        title: String? = this.title,
        @JsonProperty("background_color") backgroundColor: String? = this.storedBackgroundColor,
        icon: String? = this.icon,
        @JsonProperty("icon_tint") iconTint: String? = this.iconTint,
        action: AppScriptInfo = this.action
    ): SwipeAction = SwipeAction(direction, title, backgroundColor, icon, iconTint, action)

    /**
     * Compares all six constructor values and uses the backing color rather than the checked
     * getter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwipeAction) return false
        if (direction != other.direction) return false
        if (title != other.title) return false
        if (storedBackgroundColor != other.storedBackgroundColor) return false
        if (icon != other.icon) return false
        if (iconTint != other.iconTint) return false
        if (action != other.action) return false
        return true
    }

    /**
     * Folds each field with the multiplier 31 and uses 0 for null fields, which keeps it
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = direction.hashCode()
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (storedBackgroundColor?.hashCode() ?: 0)
        result = result * 31 + (icon?.hashCode() ?: 0)
        result = result * 31 + (iconTint?.hashCode() ?: 0)
        result = result * 31 + action.hashCode()
        return result
    }

    /**
     * Prints the backing color directly, so logging an instance never runs the getter's check.
     */
    override fun toString(): String =
        "SwipeAction(direction=$direction, title=$title, backgroundColor=$storedBackgroundColor, icon=$icon, iconTint=$iconTint, action=$action)"
}
