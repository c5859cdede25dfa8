/*
 * The Jackson model of the requirements answer, which skips fields it does not know.
 */
package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The answer of GET legal/requirements/<brand>[/<shortCode>]. */
@JsonIgnoreProperties(ignoreUnknown = true)
class LegalRequirements {
    /**
     * Stays empty when the answer has no "requirements" field.
     */
    @JsonProperty("requirements")
    var legalRequirements: List<LegalRequirement> = emptyList()
}
