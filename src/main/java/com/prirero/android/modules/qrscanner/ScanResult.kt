package com.prirero.android.modules.qrscanner

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.block.BlockInfo

/**
 * What a scan (or the scanner's initial content) shows in the result sheet: a header card block,
 * optionally a nav that the sheet expands into, and whether the sheet may be closed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ScanResult {

    @field:JsonProperty("header_card_block")
    lateinit var headerCardBlock: BlockInfo<*, *>

    @field:JsonProperty("nav")
    var nav: HashMap<String, Any>? = null

    @field:JsonProperty("dismissable")
    private var dismissable: Boolean = true

    fun isDismissable(): Boolean = dismissable
}
