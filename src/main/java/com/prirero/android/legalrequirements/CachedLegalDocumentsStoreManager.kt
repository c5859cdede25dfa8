package com.prirero.android.legalrequirements

import android.content.SharedPreferences
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.utils.ObjectMapperFactory

/**
 * The cached legal documents (HTML by link, PDF links by branding) and the PDF ETags, kept as JSON in the
 * given preferences.
 */
class CachedLegalDocumentsStoreManager(private val preferences: SharedPreferences) {

    /** Drops the stored documents and PDF links; the PDF ETags stay, so an unchanged PDF is answered 304. */
    fun clear() {
        val editor = preferences.edit()
        preferences.all.keys.filterNot { it.startsWith(ETAG_PREFIX) }.forEach { editor.remove(it) }
        editor.apply()
    }

    fun storeHtmlDocument(link: CachedLegalDocumentLink) {
        preferences.edit().putString(HTML_PREFIX + link.link, mapper().writeValueAsString(link)).apply()
    }

    /** The cached document of [link]; an empty one when none is stored. */
    fun getHtmlDocument(link: String): CachedLegalDocumentLink =
        preferences.getString(HTML_PREFIX + link, null)
            ?.let { mapper().readValue(it, CachedLegalDocumentLink::class.java) }
            ?: CachedLegalDocumentLink(link)

    fun storePdfLinks(branding: String, links: Array<CachedLegalPdfLink>) {
        preferences.edit().putString(PDF_PREFIX + branding, mapper().writeValueAsString(links)).apply()
    }

    fun getPdfLinks(branding: String): Array<CachedLegalPdfLink> =
        preferences.getString(PDF_PREFIX + branding, null)
            ?.let { mapper().readValue(it, Array<CachedLegalPdfLink>::class.java) }
            ?: emptyArray()

    fun storeETag(pdfName: String, eTag: String) {
        preferences.edit().putString(ETAG_PREFIX + pdfName, eTag).apply()
    }

    /** The stored ETag of [pdfName]; "" before the first download. */
    fun getETag(pdfName: String): String = preferences.getString(ETAG_PREFIX + pdfName, "") ?: ""

    private fun mapper() = ObjectMapperFactory.getObjectMapper()

    companion object {
        private const val HTML_PREFIX = "html_"
        private const val PDF_PREFIX = "pdf_"
        private const val ETAG_PREFIX = "etag_"
    }
}
