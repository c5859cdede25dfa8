/*
 * Declares the password operations PasswordDataModel depends on. Each takes the RemoteUrlLoader
 * first and returns LiveData of a NetworkResult, leaving each implementer to decide how and when
 * the request runs.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData

import com.prirero.android.models.result.NetworkResult

import o.RemoteUrlLoader

interface PasswordDataSource {
    fun changePassword(hmac: RemoteUrlLoader, token: String, newPassword: String): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>>
    fun checkPasswordStrength(hmac: RemoteUrlLoader, password: String): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>>
    fun resetPassword(hmac: RemoteUrlLoader, email: String, appSchemeId: String, appBranding: String): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>>
}
