package com.prirero.android.legalrequirements.data

/** The PDF of a legal document in one language. */
data class CachedLegalPdfLink(val language: String = "", val pdfUrl: String = "")
