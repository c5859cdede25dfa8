package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonProperty

/** The brand server's answer to a password change. */
data class DsAccountLoginRecoveryResponse(
    @JsonProperty("ok") val ok: Boolean = false
)
