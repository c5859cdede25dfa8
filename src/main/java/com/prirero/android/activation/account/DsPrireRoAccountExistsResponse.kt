package com.prirero.android.activation.account

/** Whether an account exists for the email asked about. */
data class DsPrireRoAccountExistsResponse(
    val exists: Boolean = false
)
