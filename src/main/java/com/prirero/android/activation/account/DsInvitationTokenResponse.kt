package com.prirero.android.activation.account

/** The brand server's answer to sign-in or invitation validation: the invitation token, or an error. */
data class DsInvitationTokenResponse(
    val token: String = "",
    val error: String? = null
)
