/*
 * Declares the account operations that AccountDataModel needs from a backend. Every method takes a
 * RemoteUrlLoader first, followed by the request fields. Each returns LiveData wrapping a
 * NetworkResult, so implementations can deliver results asynchronously.
 */
package com.prirero.android.activation.account

import androidx.lifecycle.LiveData

import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.result.NetworkResult

import o.RemoteUrlLoader

interface AccountDataSource {
    fun checkExists(hmac: RemoteUrlLoader, email: String, appSchemeId: String, appBrandingId: String): LiveData<out NetworkResult<DsPrireRoAccountExistsResponse>>
    /**
     * AccountDataModel calls singIn and singUp by these exact names, so renaming either one means
     * changing both files together.
     */
    fun singIn(hmac: RemoteUrlLoader, email: String, password: String, branding: String, scheme: String): LiveData<out NetworkResult<DsInvitationTokenResponse>>
    fun singUp(hmac: RemoteUrlLoader, email: String, password: String, branding: String, scheme: String): LiveData<out NetworkResult<DsAccountLoginSignUpResponse>>
    fun revokeTokenInvitation(hmac: RemoteUrlLoader, token: String): LiveData<out NetworkResult<DsPublicLoginExtraResponse>>
    fun validateTokenInvitation(hmac: RemoteUrlLoader, emailPinRequestData: EmailPinRequestData, pageIndex: Int): LiveData<out NetworkResult<DsInvitationTokenResponse>>
}
