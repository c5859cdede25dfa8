/*
 * Holds one selectable entry (id, icon URL, title) that Jackson reads from JSON and that Android
 * components pass around as a Parcelable. The three strings are written to and read from a Parcel
 * in the same order, id then iconUrl then title, and the CREATOR depends on that order. hashCode
 * first runs a check through classes obtained from ClassResolver, keeping its results and a
 * timestamp in static fields. Only after that check does it compute the usual hash of the three
 * fields.
 */
package com.prirero.android.models.block.common.select.data

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.fasterxml.jackson.annotation.JsonProperty
import o.CipherKeyHolder
import o.ClassResolver
import o.DatadogGlideModule as MismatchReport

/**
 * Each property defaults to an empty string, so a missing JSON key gives an empty value, and an
 * empty iconUrl makes the adapter hide the icon.
 */
data class SelectableContent(
    @JsonProperty("id")
    val id: String = "",
    @JsonProperty("icon_url")
    val iconUrl: String = "",
    @JsonProperty("title")
    val title: String = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun hashCode(): Int {
        // Runtime check: reuses the stored result while it is recent, otherwise recomputes and stores it
        val isRecent = try {
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val lastCheck = (ClassResolver.resolve(
                93 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
                17 - TextUtils.indexOf("", "", 0),
                (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
            ) as Class<*>).getField("read").getLong(null)
            // The stored result counts as recent only when the stored time is not -1 and no more
            // than 1962 ms of elapsedRealtime have passed since it.
            lastCheck != -1L && lastCheck + 1962L >= Class.forName("android.os.SystemClock")
                .getDeclaredMethod("elapsedRealtime").invoke(null) as Long
        } catch (e: Exception) {
            // Any reflection failure while reading the timestamp becomes a bare RuntimeException,
            // so hashCode itself throws.
            throw RuntimeException()
        }
        val results: Array<*>
        if (isRecent) {
            results = (ClassResolver.resolve(
                94 - ExpandableListView.getPackedPositionGroup(0L),
                TextUtils.indexOf("", '0') + 18,
                (ViewConfiguration.getTapTimeout() shr 16).toChar()
            ) as Class<*>).getField("MediaBrowserCompat\$ItemReceiver").get(null) as Array<*>
        } else {
            // When the stored result is not recent, the check is run again with this object's
            // identity hash as its only argument, and the returned array replaces the one the
            // recent branch reads.
            val identityHashCode = System.identityHashCode(this)
            results = try {
                (ClassResolver.resolve(
                    (android.os.Process.myTid() shr 22) + 94,
                    17 - (KeyEvent.getMaxKeyCode() shr 16),
                    (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()
                ) as Class<*>).getMethod("IconCompatParcelizer", Int::class.javaPrimitiveType)
                    .invoke(null, identityHashCode) as Array<*>
            } catch (e: Throwable) {
                // Rethrows the cause carried by the reflective call's exception where there is
                // one, so the callee's own exception propagates.
                throw e.cause ?: e
            }
            val scrollFriction = ViewConfiguration.getScrollFriction()
            (ClassResolver.resolve(
                94 - TextUtils.getOffsetAfter("", 0),
                (android.os.Process.myPid() shr 22) + 17,
                (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar()
            ) as Class<*>).getField("MediaBrowserCompat\$ItemReceiver").set(null, results)
            // The new time is stored only after the new results have been stored.
            val now = try {
                Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                    .invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve(
                94 - Color.red(0),
                android.os.Process.getGidForName("") + 18,
                TextUtils.indexOf("", "", 0, 0).toChar()
            ) as Class<*>).getField("read").set(null, now)
        }
        // The results array must hold IntArrays at indexes 0 and 1 and a String at index 2; the
        // first value of each IntArray is compared.
        val expected = (results[1] as IntArray)[0]
        val actual = (results[0] as IntArray)[0]
        if (actual != expected) {
            val list = ArrayList<String>()
            list.add(results[2] as String)
            // On a mismatch the two values, the key from CipherKeyHolder and the string at index 2
            // are passed to the MismatchReport constructor.
            MismatchReport(actual, expected, CipherKeyHolder.key, list)
            Toast.makeText(null, actual + (null as Int?)!!, 1).show()
        }

        // The hash combines the three fields that the data class equals compares, using the
        // multiplier 31; for example id "a", iconUrl "b" and title "c" give 97·961 + 98·31 + 99 =
        // 96354.
        var result = id.hashCode()
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(iconUrl)
            writeString(title)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectableContent> {
            // Each readString()!! throws on a null entry; writeToParcel writes none, because all
            // three fields are non-null Strings.
            override fun createFromParcel(parcel: Parcel) = SelectableContent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<SelectableContent>(size)
        }
    }
}
