package com.prirero.android.domain.data.model.node

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.domain.data.model.KeptFields

/** What the activation server tells about an event's node; every field is kept as sent. */
@JsonIgnoreProperties(ignoreUnknown = true)
class NodeInfo : KeptFields() {

    @JsonProperty("activationPlus")
    var activationPlus: ActivationPlus? = null

    /** The extra activation step a node may ask for; every field is kept as sent. */
    class ActivationPlus : KeptFields()
}
