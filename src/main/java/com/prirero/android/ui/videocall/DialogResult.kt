/*
 * Parcelable dialog result that pairs a random UUID with a handled flag. markHandled returns a
 * copy with the same UUID and the flag set to true.
 */
package com.prirero.android.ui.videocall

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.UUID

internal data class DialogResult(
    private val uuid: UUID,
    val handled: Boolean,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DialogResult> {
            // Reads the fields in the order writeToParcel writes them: the UUID first, then the
            // flag as an int where any nonzero value means true.
            override fun createFromParcel(parcel: Parcel) = DialogResult(
                parcel.readSerializable() as UUID,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<DialogResult?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun markHandled(result: DialogResult): DialogResult = DialogResult(result.uuid, true)
    }

    /**
     * Each no-argument construction draws a fresh UUID, so two unhandled results still compare
     * unequal.
     */
    constructor() : this(UUID.randomUUID(), false)

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + (if (handled) 1 else 0)
        return result
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeSerializable(uuid as Serializable)
        writeInt(if (handled) 1 else 0)
    }
}
