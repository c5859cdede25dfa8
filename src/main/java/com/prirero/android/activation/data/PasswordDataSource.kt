package com.prirero.android.activation.data

import androidx.lifecycle.LiveData

import com.prirero.android.models.result.NetworkResult

import common.EncodedKey

interface PasswordDataSource {
    fun changePassword(hmac: EncodedKey, token: String, newPassword: String): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>>
    fun checkPasswordStrength(hmac: EncodedKey, password: String): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>>
    fun resetPassword(hmac: EncodedKey, email: String, appSchemeId: String, appBranding: String): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>>
}
