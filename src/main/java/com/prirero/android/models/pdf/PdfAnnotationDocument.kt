package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The annotations stored on the event node for one document (GET of the document's annotation URL). */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PdfAnnotationDocument(
    @JsonProperty("annotations")
    val annotations: List<PdfAnnotation> = emptyList()
)
