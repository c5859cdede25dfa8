package com.prirero.android.models.pdf

/** The stored annotation kinds, by the "type" string they carry in PdfAnnotation. */
enum class PdfAnnotationType(val stringValue: String) {
    HIGHLIGHT("highlight"),
    TEXT("text")
}
