/*
 * Forwards account requests to a pluggable AccountDataSource: existence check, sign-in, sign-up,
 * and revoking or validating an invitation token. Each call first builds a new RemoteUrlLoader
 * from the matching AccountApi endpoint. The source's LiveData of NetworkResult is returned
 * unchanged, so callers observe the outcome instead of receiving a value. No state is kept beyond
 * the source passed to the constructor.
 */
package com.prirero.android.activation.account

import androidx.lifecycle.LiveData

import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.result.NetworkResult

import o.RemoteUrlLoader
import o.AccountApi

class AccountDataModel<T : AccountDataSource>(private val dataSource: T) {

    fun checkExists(email: String, appSchemeId: String, appBranding: String): LiveData<out NetworkResult<DsPrireRoAccountExistsResponse>> {
        return dataSource.checkExists(RemoteUrlLoader(AccountApi.checkExists()), email, appSchemeId, appBranding)
    }

    fun signIn(email: String, password: String, branding: String, scheme: String): LiveData<out NetworkResult<DsInvitationTokenResponse>> {
        // signIn and signUp go to the source's singIn and singUp, passing branding before scheme
        // in the same order they were received.
        return dataSource.singIn(RemoteUrlLoader(AccountApi.signIn()), email, password, branding, scheme)
    }

    fun signUp(email: String, password: String, branding: String, scheme: String): LiveData<out NetworkResult<DsAccountLoginSignUpResponse>> {
        return dataSource.singUp(RemoteUrlLoader(AccountApi.signUp()), email, password, branding, scheme)
    }

    fun revokeTokenInvitation(token: String): LiveData<out NetworkResult<DsPublicLoginExtraResponse>> {
        return dataSource.revokeTokenInvitation(RemoteUrlLoader(AccountApi.tokenRevoke()), token)
    }

    fun validateTokenInvitation(emailPinRequestData: EmailPinRequestData, pageIndex: Int): LiveData<out NetworkResult<DsInvitationTokenResponse>> {
        return dataSource.validateTokenInvitation(RemoteUrlLoader(AccountApi.tokenValidate()), emailPinRequestData, pageIndex)
    }

}
