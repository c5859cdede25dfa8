/*
 * Lets a banner's look travel in a Bundle or Intent as a Parcelable, written and read field by
 * field.
 */
package com.prirero.android.notification.inapp.data

import android.os.Parcel
import android.os.Parcelable

/** How an in-app notification banner looks: its icon (a URL) and colours (as the theme writes them). */
data class InAppNotificationStyle(
    val iconUrl: String,
    val iconColor: String,
    val textColor: String,
    val backgroundColor: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The four strings are written in constructor order, and createFromParcel reads them back
        // by position in that same order, so reordering only one side swaps the values. A null
        // read becomes an empty string.
        parcel.writeString(iconUrl)
        parcel.writeString(iconColor)
        parcel.writeString(textColor)
        parcel.writeString(backgroundColor)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InAppNotificationStyle> {
        override fun createFromParcel(parcel: Parcel) = InAppNotificationStyle(
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty()
        )

        override fun newArray(size: Int): Array<InAppNotificationStyle?> = arrayOfNulls(size)
    }
}
