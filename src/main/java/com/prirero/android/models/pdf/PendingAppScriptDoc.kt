/*
 * Wraps an AppScriptInfo with an id so it can be passed as a Parcelable; writeToParcel and
 * createFromParcel must handle the same fields in the same order.
 */
package com.prirero.android.models.pdf

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo

data class PendingAppScriptDoc(
    var id: String = "pending_app_script",
    @JsonProperty("scrip_info")
    var scriptInfo: AppScriptInfo
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order, id then scriptInfo, must match the reads in createFromParcel.
        parcel.writeString(id)
        parcel.writeSerializable(scriptInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PendingAppScriptDoc> {
        override fun createFromParcel(parcel: Parcel): PendingAppScriptDoc {
            // The !! throws if the id read back is null.
            return PendingAppScriptDoc(
                parcel.readString()!!,
                parcel.readSerializable() as AppScriptInfo
            )
        }

        override fun newArray(size: Int): Array<PendingAppScriptDoc?> {
            return arrayOfNulls(size)
        }
    }
}
