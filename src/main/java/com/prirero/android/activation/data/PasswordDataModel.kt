/*
 * Routes password change, strength check and reset requests to a PasswordDataSource. Each request
 * gets a fresh RemoteUrlLoader built from the matching AccountApi endpoint. The source's LiveData
 * of NetworkResult is handed back unchanged.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData

import com.prirero.android.models.result.NetworkResult

import o.RemoteUrlLoader
import o.AccountApi

class PasswordDataModel<T : PasswordDataSource>(private val dataSource: T) {
    fun changePassword(token: String, newPassword: String): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>> {
        return dataSource.changePassword(RemoteUrlLoader(AccountApi.passwordChange()), token, newPassword)
    }

    fun checkPasswordStrength(password: String): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>> {
        return dataSource.checkPasswordStrength(RemoteUrlLoader(AccountApi.passwordCheck()), password)
    }

    /**
     * Reset is keyed by the email plus the scheme and branding ids rather than a token, and it
     * answers with a DsAccountLoginPasswordRecoveryResponse.
     */
    fun resetPassword(email: String, appSchemeId: String, appBranding: String): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>> {
        return dataSource.resetPassword(RemoteUrlLoader(AccountApi.passwordReset()), email, appSchemeId, appBranding)
    }
}
