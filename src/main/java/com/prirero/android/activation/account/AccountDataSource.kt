package com.prirero.android.activation.account

import androidx.lifecycle.LiveData

import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.result.NetworkResult

import common.EncodedKey

interface AccountDataSource {
    fun checkExists(hmac: EncodedKey, email: String, appSchemeId: String, appBrandingId: String): LiveData<out NetworkResult<DsPrireRoAccountExistsResponse>>
    fun singIn(hmac: EncodedKey, email: String, password: String, branding: String, scheme: String): LiveData<out NetworkResult<DsInvitationTokenResponse>>
    fun singUp(hmac: EncodedKey, email: String, password: String, branding: String, scheme: String): LiveData<out NetworkResult<DsAccountLoginSignUpResponse>>
    fun revokeTokenInvitation(hmac: EncodedKey, token: String): LiveData<out NetworkResult<DsPublicLoginExtraResponse>>
    fun validateTokenInvitation(hmac: EncodedKey, emailPinRequestData: EmailPinRequestData, pageIndex: Int): LiveData<out NetworkResult<DsInvitationTokenResponse>>
}
