package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory

/**
 * The answer of GET legal/documents/<brand>/cache-all: the documents by link (each an object language -> HTML)
 * and the PDFs by language.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CachedLegalDocumentsContainer {
    @JsonProperty("documents")
    var listOfLinks: JsonNode = JsonNodeFactory.instance.objectNode()

    @JsonProperty("pdf")
    var listOfPdf: JsonNode? = null
}
