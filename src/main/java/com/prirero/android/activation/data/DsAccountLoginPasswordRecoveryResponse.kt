/*
 * Carries the single ok flag of a password-reset reply, which is false unless set.
 */
package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonProperty

data class DsAccountLoginPasswordRecoveryResponse(
    @JsonProperty("ok") val ok: Boolean = false
)
