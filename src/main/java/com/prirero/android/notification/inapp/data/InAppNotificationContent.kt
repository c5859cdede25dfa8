/*
 * Lets a banner's text travel in a Bundle or Intent as a Parcelable, written and read field by
 * field.
 */
package com.prirero.android.notification.inapp.data

import android.os.Parcel
import android.os.Parcelable

/** What an in-app notification banner says: its title and the line under it. */
data class InAppNotificationContent(
    val title: String,
    val subtitle: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order is the parcel format: createFromParcel reads title, then subtitle, in this
        // order. A null read becomes an empty string.
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InAppNotificationContent> {
        override fun createFromParcel(parcel: Parcel) =
            InAppNotificationContent(parcel.readString().orEmpty(), parcel.readString().orEmpty())

        override fun newArray(size: Int): Array<InAppNotificationContent?> = arrayOfNulls(size)
    }
}
