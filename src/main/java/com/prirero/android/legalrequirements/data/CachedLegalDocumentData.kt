package com.prirero.android.legalrequirements.data

/** One translation of a cached legal document: its language and HTML. */
data class CachedLegalDocumentData(val language: String = "", val htmlContent: String = "")
