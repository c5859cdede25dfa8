package com.prirero.android.pushtoken

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The node's answer to a push registration: the id under which the token is kept. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PushToken(@JsonProperty("pushTokenId") val pushTokenId: String? = null)
