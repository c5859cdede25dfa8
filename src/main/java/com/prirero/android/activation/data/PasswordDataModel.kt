package com.prirero.android.activation.data

import androidx.lifecycle.LiveData

import com.prirero.android.models.result.NetworkResult

import common.EncodedKey
import common.SegmentCrypto

class PasswordDataModel<T : PasswordDataSource>(private val dataSource: T) {
    fun changePassword(token: String, newPassword: String): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>> {
        return dataSource.changePassword(EncodedKey(SegmentCrypto.changePasswordKey()), token, newPassword)
    }

    fun checkPasswordStrength(password: String): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>> {
        return dataSource.checkPasswordStrength(EncodedKey(SegmentCrypto.checkPasswordStrengthKey()), password)
    }

    fun resetPassword(email: String, appSchemeId: String, appBranding: String): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>> {
        return dataSource.resetPassword(EncodedKey(SegmentCrypto.resetPasswordKey()), email, appSchemeId, appBranding)
    }
}
