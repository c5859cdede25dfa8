/*
 * Carries an email activation answer in two directions. Jackson fills the mutable properties
 * through the no-argument constructor and ignores unknown JSON keys. The Parcelable implementation
 * lets the same object travel in a Bundle between pages. When a key is absent, the defaults are an
 * empty token and message, no account creation, and an empty form.
 */
package com.prirero.android.activation.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.ActivationInfo

/**
 * The brand server's answer to an email activation request: the temporary PIN token, and the
 * form the user must fill in first when it is not empty (createAccount: the form creates the account).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class DsEmailActivationResponse() : Parcelable {

    @JsonProperty("token")
    var token: String = ""

    @JsonProperty("message")
    var message: String = ""

    @JsonProperty("create_account")
    var createAccount: Boolean = false

    @JsonProperty("form")
    var form: Map<String, ActivationInfo.Field> = emptyMap()

    /**
     * Used by createFromParcel to rebuild an object from values already read in parcel order.
     */
    constructor(token: String, message: String, createAccount: Boolean, form: Map<String, ActivationInfo.Field>) : this() {
        this.token = token
        this.message = message
        this.createAccount = createAccount
        this.form = form
    }

    override fun describeContents(): Int = 0

    /**
     * The write order (token, message, the flag as 1 or 0, then the form) must match the read
     * order in createFromParcel exactly. The form is copied into a HashMap because
     * writeSerializable needs a Serializable object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(message)
        dest.writeInt(if (createAccount) 1 else 0)
        dest.writeSerializable(HashMap(form))
    }

    companion object CREATOR : Parcelable.Creator<DsEmailActivationResponse> {
        override fun createFromParcel(source: Parcel): DsEmailActivationResponse {
            // orEmpty and the safe cast restore the same defaults as the JSON side when a string
            // reads back as null or the form cannot be read as a map.
            val token = source.readString().orEmpty()
            val message = source.readString().orEmpty()
            // Any value other than 1 reads as false, mirroring the 1 or 0 written above.
            val createAccount = source.readInt() == 1
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            val form = source.readSerializable() as? Map<String, ActivationInfo.Field> ?: emptyMap()
            return DsEmailActivationResponse(token, message, createAccount, form)
        }

        override fun newArray(size: Int): Array<DsEmailActivationResponse?> = arrayOfNulls(size)
    }
}
