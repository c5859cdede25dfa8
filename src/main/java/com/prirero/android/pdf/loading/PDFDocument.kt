package com.prirero.android.pdf.loading

import java.io.Serializable

/** A document to download and show: where it is, its title and id, and whether a downloaded copy may be reused. */
data class PDFDocument(
    val url: String,
    val title: String?,
    val id: String?,
    val cacheable: Boolean = true
) : Serializable
