package com.prirero.android.activation.data

import com.prirero.android.models.Invitation

/** The answer to a third-party login: the account's name, an optional URL and its invitations. */
data class TplInvitationResponse(
    val accountName: String = "",
    val url: String? = null,
    val invitations: List<Invitation>? = null
)
