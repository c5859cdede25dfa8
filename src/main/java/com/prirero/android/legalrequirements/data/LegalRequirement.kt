package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/** One legal document to accept: its id, the text shown, and the link (label and URL) that opens the document. */
@JsonIgnoreProperties(ignoreUnknown = true)
class LegalRequirement : Serializable {
    @JsonProperty("id")
    var id: String? = null

    @JsonProperty("text")
    var text: String? = null

    @JsonProperty("link_label")
    var linkLabel: String? = null

    @JsonProperty("link")
    var link: String? = null

    @JsonProperty("mandatory")
    var isMandatory: Boolean = false

    companion object {
        private const val serialVersionUID = 1L
    }
}
