package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The node's answer to a saved annotation document: its status ("created" for a new one) and id. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PdfAnnotationAnswer(
    @JsonProperty("documentStatus")
    val documentStatus: String? = null,
    @JsonProperty("documentId")
    val documentId: String? = null
)
