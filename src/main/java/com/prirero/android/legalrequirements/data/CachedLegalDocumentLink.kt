package com.prirero.android.legalrequirements.data

/** A cached legal document: its link (the key the policy screen opens it by) and its translations. */
data class CachedLegalDocumentLink(val link: String = "", val documents: List<CachedLegalDocumentData> = emptyList())
