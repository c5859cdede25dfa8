package com.prirero.android.activation.account

/** The brand server's answer to a sign-up: the account token, or an error. */
data class DsAccountLoginSignUpResponse(
    val token: String = "",
    val error: String? = null
)
