package com.prirero.android.attributions.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A licence (its name and text, HTML) and the components under it. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ComponentLicense(
    @JsonProperty("license") val license: String = "",
    @JsonProperty("text") val text: String = "",
    @JsonProperty("components") val components: List<Component> = emptyList()
)
