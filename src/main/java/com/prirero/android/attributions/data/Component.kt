package com.prirero.android.attributions.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** One open-source component the app is built with, and the licence it comes under. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Component(
    @JsonProperty("name") val name: String = "",
    @JsonProperty("url") val url: String? = null,
    @JsonProperty("license") val license: String = ""
)
