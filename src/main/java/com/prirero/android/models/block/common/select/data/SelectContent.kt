package com.prirero.android.models.block.common.select.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.block.BlockContent

/** A select block: the text shown before a pick, and the title and items of the list to pick from. */
@JsonIgnoreProperties(ignoreUnknown = true)
class SelectContent : BlockContent() {

    @JsonProperty("placeholder")
    var placeHolder: String = ""

    @JsonProperty("list_title")
    var listTitle: String = ""

    @JsonProperty("items")
    var items: List<SelectableContent> = emptyList()
}
