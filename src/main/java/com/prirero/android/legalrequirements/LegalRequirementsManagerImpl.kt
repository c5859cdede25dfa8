/*
 * Fetches legal requirements and legal documents for a brand from the backend and keeps the
 * results locally, using a HttpRequest that takes okhttp3 callbacks. Requirement lookups parse a
 * JSON list and report to a LoadLegalRequirementsCallback, always through the main-looper Handler.
 * The cached-documents request sends a stored ETag as If-None-Match. On 200 it replaces the store
 * manager's contents, saves the new ETag, then downloads each PDF with its own per-name ETag into
 * the cache directory. The event-list request keeps one URL in SharedPreferences, which also hold
 * the app and event accepted-ID sets.
 */
package com.prirero.android.legalrequirements

import android.content.SharedPreferences
import android.os.Environment
import android.os.Handler
import android.os.Looper
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.legalrequirements.data.CachedLegalDocumentData
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import com.prirero.android.legalrequirements.data.CachedLegalDocumentsContainer
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.data.LegalRequirements
import com.prirero.android.utils.ObjectMapperFactory
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.nio.charset.CharacterCodingException
import java.util.Locale
import o.AnalyticsTracker
import o.ServerConfig
import o.MainApplication as AppHolder
import o.AnalyticsEvent as CallerInfo
import o.ErrorReporter
import o.AppServices as PreferencesProvider
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Implementation of legal requirements management
 */
class LegalRequirementsManagerImpl
/**
 * By default sharedPreferences are the ones PreferencesProvider returns for
 * ENCRYPTED_SHARED_PREFERENCES; they hold the accepted-ID sets, the documents ETag and the
 * event-list URL, while cachedStoreManager holds HTML documents, PDF links and per-PDF ETags.
 */
constructor(private val sharedPreferences: SharedPreferences = PreferencesProvider.getPreferences(ENCRYPTED_SHARED_PREFERENCES),
            private val cachedStoreManager: CachedLegalDocumentsStoreManager)
    : LegalRequirementsManager {

    // Used only for the requirements callbacks, so LoadLegalRequirementsCallback methods run on
    // the main thread whatever thread delivered the okhttp3 response.
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The headers for the HTTP request.
     *
     * @return the locale and platform headers.
     */
    fun getHeaders(): HashMap<String, String> {
        // A new map on each call; callers that add If-None-Match still wrap it in their own
        // HashMap copy.
        val headers = HashMap<String, String>()
        val locale = getLocaleDefaultWithDashInsteadOfUnderscore()
        // Send the locale and platform information to the array of http headers.
        headers["Accept-Language"] = locale
        headers["platform"] = PLATFORM_HEADER
        return headers
    }

    /**
     * The locale with a dash instead of an underscore.
     */
    fun getLocaleDefaultWithDashInsteadOfUnderscore(): String {
        // Locale.toString joins parts with '_', so en_US becomes en-US; every underscore is
        // replaced, with no further conversion of variants or scripts.
        return Locale.getDefault().toString().replace('_', '-')
    }

    // The caller is tracked only when the tracker wants this caller and tracking is not globally
    // disabled; the empty short code selects the brand-only URL in getLegalRequirementsForBrand's
    // request.
    override fun getLegalRequirementsForBrand(brand: String, callback: LegalRequirementsManager.LoadLegalRequirementsCallback, callerClassName: String) {
        val analyticsTracker = AnalyticsTracker.getInstance()
        val callerInfo: CallerInfo = CallerInfoImpl(callerClassName)
        if (analyticsTracker.shouldTrack(callerInfo) && !AnalyticsTracker.isDisabled()) {
            analyticsTracker.track(callerInfo)
        }
        this.makeLegalRequirementsRequest(brand, "", callback)
    }

    // Same tracking guard as the brand-only variant; an empty shortCode here produces exactly the
    // same request as getLegalRequirementsForBrand.
    override fun getLegalRequirementsForBrandAndShortCode(brand: String, shortCode: String, callback: LegalRequirementsManager.LoadLegalRequirementsCallback, callerClassName: String) {
        val analyticsTracker = AnalyticsTracker.getInstance()
        val callerInfo: CallerInfo = CallerInfoImpl(callerClassName)
        if (analyticsTracker.shouldTrack(callerInfo) && !AnalyticsTracker.isDisabled()) {
            analyticsTracker.track(callerInfo)
        }
        this.makeLegalRequirementsRequest(brand, shortCode, callback)
    }

    // Every okhttp3 outcome ends in one posted callback: onDownloadFailed on IOException,
    // otherwise whatever manageResponseErrorCode picks. If enqueue throws one of the two caught
    // exceptions, it is only reported and no callback method is called.
    fun makeLegalRequirementsRequest(brand: String, shortCode: String, callback: LegalRequirementsManager.LoadLegalRequirementsCallback) {
        val url = getLegalRequirementsUrl(brand, shortCode)

        val request = HttpRequest(url, getHeaders())

        val requestCallback = object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                // The IOException is handed to the main thread unchanged as the failure cause.
                mainHandler.post{ callback.onDownloadFailed(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                manageResponseErrorCode(response, callback)
            }
        }

        try {
            request.enqueue(params = null,
                    requestCallback = requestCallback)
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        }  catch (e: CharacterCodingException) {
            showErrorLog(e)
        }
    }

    /** Get the legal requirements URL.
     * @return The legal requirements URL
     */
    fun getLegalRequirementsUrl(brand: String, shortCode: String): String {
        // Plain concatenation with no encoding: brand "abc" and short code "x1" give base +
        // "legal/requirements/abc/x1", and without a short code base + "legal/requirements/abc".
        return if (shortCode.isEmpty()){
            ServerConfig.getBaseUrl() + LEGAL_REQUIREMENTS_SERVICES_URL + brand
        } else {
            ServerConfig.getBaseUrl() + LEGAL_REQUIREMENTS_SERVICES_URL + brand + "/" + shortCode
        }
    }

    // 200 with a non-empty list means success. 200 with an empty list, including any parse failure
    // that parseLegalRequirementsResponse turns into an empty list, means missing, like 404. 500
    // and every other code become onDownloadFailed with a message.
    private fun manageResponseErrorCode(response: Response, callback: LegalRequirementsManager.LoadLegalRequirementsCallback) {
        when (response.code) {
            HttpURLConnection.HTTP_OK -> {
                val legalRequirements = parseLegalRequirementsResponse(response)
                if (legalRequirements.isEmpty()){
                    mainHandler.post { callback.onDownloadMissing() }
                } else {
                    mainHandler.post { callback.onDownloadSuccess(legalRequirements) }
                }
            }
            HttpURLConnection.HTTP_NOT_FOUND -> mainHandler.post { callback.onDownloadMissing() }
            HttpURLConnection.HTTP_INTERNAL_ERROR -> mainHandler.post { callback.onDownloadFailed(Throwable("500 - Internal Server error")) }
            else -> mainHandler.post { callback.onDownloadFailed(Throwable("Unknown fail reason. http code:" + response.code)) }
        }
        // Closing comes after the branch for every code; on 200 the body was already consumed by
        // string(), on other codes it was never read.
        this.closeResponse(response)
    }

    // Conditional download of all legal documents: the stored documents ETag goes into
    // If-None-Match, so an unchanged set can come back as 304 and leave local data as it is.
    fun makeCachedLegalDocumentRequest(brand: String, callerClassName: String) {
        val analyticsTracker = AnalyticsTracker.getInstance()
        val callerInfo: CallerInfo = CallerInfoImpl(callerClassName)
        if (analyticsTracker.shouldTrack(callerInfo) && !AnalyticsTracker.isDisabled()) {
            analyticsTracker.track(callerInfo)
        }
        val url = getCachedLegalDocumentsUrl(brand)
        val requestHeader = HashMap(getHeaders())
        // Before any ETag is stored this is the empty string, and the header is sent with that
        // empty value.
        requestHeader["If-None-Match"] = this.getCachedDocumentLegalUrlETag()

        val request = HttpRequest(url, requestHeader)

        val params = HashMap<String, String>()
        // The android_version parameter is sent with a fixed literal value on this request and the
        // event-list request.
        params[ANDROID_VERSION_GET_PARAM] = "2.12.2+1"

        val requestCallback = object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A transport failure is only reported; the store and the ETag keep their previous
                // contents.
                showErrorLog(e)
            }

            override fun onResponse(call: Call, response: Response) {
                manageCachedLegalDocumentResponse(response, cachedStoreManager)
            }
        }

        try {
            request.enqueue(params = params,
                    requestCallback = requestCallback)
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        }  catch (e: CharacterCodingException) {
            showErrorLog(e)
        }
    }

    // The order matters: the store is cleared first so records the server dropped do not survive.
    // Links are saved before the ETag, and PDF downloads start last, using the freshly parsed PDF
    // links.
    fun manageCachedLegalDocumentResponse(response: Response, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        when (response.code) {
            HttpURLConnection.HTTP_OK -> {
                val result : Pair<ArrayList<CachedLegalDocumentLink>, ArrayList<CachedLegalPdfLink>> = parseCachedLegalDocumentResponse(response)
                // clear storage to remove old records before storing the new ones
                cachedStoreManager.clear()

                this.storeCachedLegalDocumentLinks(result.first, cachedStoreManager)
                this.storeCachedLegalPdfLinks(result.second, cachedStoreManager)
                // With no etag header an empty string is stored, so the next request sends an
                // empty If-None-Match.
                this.storeCachedDocumentLegalUrlETag(response.header("etag") ?: "")
                makePdfDocumentRequest(result.second, cachedStoreManager)
            }
            // 304 changes nothing locally; it is reported as a plain message rather than an
            // exception.
            HttpURLConnection.HTTP_NOT_MODIFIED -> ErrorReporter.report("No data changes on the server")
            HttpURLConnection.HTTP_NOT_FOUND -> showErrorLog(Exception("404"))
            HttpURLConnection.HTTP_INTERNAL_ERROR -> showErrorLog(Exception("500 - Internal Server error"))
            else ->  showErrorLog(Exception("Unknown fail reason. http code: " + response.code))
        }
        this.closeResponse(response)
    }

    // Unlike the cached-documents request, there is no analytics tracking and no ETag; any 200
    // overwrites the stored event-list URL.
    fun makeEventListLegalDocumentRequest(brand: String) {
        val url = getEventListLegalDocumentsUrl(brand)
        val request = HttpRequest(url, getHeaders())

        val params = HashMap<String, String>()
        params[ANDROID_VERSION_GET_PARAM] = "2.12.2+1"

        val requestCallback = object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                showErrorLog(e)
            }

            override fun onResponse(call: Call, response: Response) {
                manageEventListLegalDocumentResponse(response)
            }
        }

        try {
            request.enqueue(params = params,
                    requestCallback = requestCallback)
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        }  catch (e: CharacterCodingException) {
            showErrorLog(e)
        }
    }

    // One independent request per PDF link, each with the ETag stored under its generated name;
    // the responses can arrive in any order.
    fun makePdfDocumentRequest(cachedLegalPdfLinks : ArrayList<CachedLegalPdfLink>, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        for (cachedLegalPdfLink in cachedLegalPdfLinks) {
            val pdfName = generatePdfName(cachedLegalPdfLink)

            val requestHeader = HashMap(getHeaders())
            val eTag = getCachedPdfLegalUrlETag(cachedStoreManager, pdfName)

            // if the tag was not successfully store or retrieved
            // skip this PDF and go on with the next one
            if (eTag == NO_ETAG) continue

            requestHeader["If-None-Match"] = eTag

            // The PDF URL from the response is used as given, not joined to ServerConfig's base
            // URL.
            val request = HttpRequest(cachedLegalPdfLink.pdfUrl, requestHeader)

            val requestCallback = object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    showErrorLog(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // Each callback captures its own loop link, so the response is saved under
                    // that link's name.
                    manageCachedPdfDocumentResponse(cachedLegalPdfLink, response, cachedStoreManager)
                }
            }
            try {
                request.enqueue(params = null,
                        requestCallback = requestCallback)
            } catch (e: MalformedURLException) {
                showErrorLog(e)
            }  catch (e: CharacterCodingException) {
                showErrorLog(e)
            }
        }
    }

    // 200 and 304 are both accepted. On a 304 the body is normally empty, and
    // copyInputStreamToFile leaves the existing file in place when zero bytes arrive; any other
    // code is reported and the body closed.
    fun manageCachedPdfDocumentResponse(cachedLegalPdfLink: CachedLegalPdfLink, response: Response, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        val pdfName = generatePdfName(cachedLegalPdfLink)

        if (response.code != HttpURLConnection.HTTP_OK && response.code != HttpURLConnection.HTTP_NOT_MODIFIED) {
            showErrorLog(Exception("Pdf request failed. http code: " + response.code))
            closeResponse(response)
            return
        }

        // The file is written before the tag is recorded, so a stored tag always follows a
        // completed write attempt for this name.
        savePdfFileOnCacheDir(pdfName, response)

        if (response.header("etag") != null)
            // OkHttp header lookup ignores case; header() returns the last value while
            // headers()[0] takes the first. A missing etag stores NO_ETAG, which makes
            // makePdfDocumentRequest skip this PDF on later runs.
            storeCachedPdfLegalUrlETag(cachedStoreManager, pdfName, response.headers("etag")[0])
        else storeCachedPdfLegalUrlETag(cachedStoreManager, pdfName, NO_ETAG )
    }

    fun generatePdfName(cachedLegalPdfLink: CachedLegalPdfLink): String {
        // Language plus the last path segment: language "de" and a URL ending in /files/terms.pdf
        // give "de_terms.pdf". A query string stays in the name, and a URL ending in "/" gives
        // just "de_".
        return cachedLegalPdfLink.language + "_" + cachedLegalPdfLink.pdfUrl.split("/").last()
    }

    // A null body writes nothing. The name can come from server data, so it is checked against the
    // cache dir before writing: a language "../x" yields "../x_terms.pdf", which resolves outside
    // and is rejected.
    fun savePdfFileOnCacheDir(pdfName: String, response: Response) {
        val input = response.body?.byteStream()
        val baseDir = cacheDir
        val file = File(baseDir,pdfName)
        if (!isInsideDirectory(baseDir, file)) {
            showErrorLog(IOException("Invalid pdf file name: $pdfName"))
            return
        }
        input?.let { copyInputStreamToFile(file, input) }
    }

    private fun isInsideDirectory(directory: File, file: File): Boolean {
        return try {
            val basePath = directory.canonicalFile.path
            val targetPath = file.canonicalFile.path
            // Canonical paths resolve ".." and links. The separator suffix means a sibling such as
            // /cache2 does not match /cache, and the directory itself is not accepted. Any
            // IOException counts as outside.
            targetPath.startsWith(basePath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Gets the current application cacheDir: the external one when external
     * storage is mounted, the internal one otherwise.
     */
    val cacheDir: File
        get() {
            val context = AppHolder.getInstance().applicationContext
            // Evaluated on every access, so a change in mount state changes where later PDFs are
            // written and looked for.
            return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                context.externalCacheDir
            } else {
                context.cacheDir
            }
        }

    fun storeCachedLegalPdfLinks(cachedLegalPdfLinks: ArrayList<CachedLegalPdfLink>, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        val brandingName = getBrandingName()
        // The key is the app's current branding name, not the brand passed to
        // makeCachedLegalDocumentRequest.
        cachedStoreManager.storePdfLinks(brandingName, cachedLegalPdfLinks.toTypedArray())
    }

    /** Writes [input] to [file], replacing what was there, and closes the stream; an empty body (a 304's) keeps it. */
    private fun copyInputStreamToFile(file: File, input: java.io.InputStream) {
        try {
            // use closes the stream even when reading throws; the whole PDF is held in memory
            // before the single write.
            val bytes = input.use { it.readBytes() }
            if (bytes.isNotEmpty()) file.writeBytes(bytes)
        } catch (e: IOException) {
            showErrorLog(e)
        }
    }

    fun getBrandingName(): String {
        return AppHolder.getInstance().brandingName()
    }

    // A 200 always stores the parsed value, so a response without a usable url replaces any
    // earlier URL with the empty string.
    fun manageEventListLegalDocumentResponse(response: Response) {
        when (response.code) {
            HttpURLConnection.HTTP_OK -> {
                val eventListLegalDocumentLinkUrl = parseEventListLegalDocumentResponse(response)
                this.storeEventListLegalDocumentLink(eventListLegalDocumentLinkUrl)
            }
            HttpURLConnection.HTTP_NOT_FOUND -> showErrorLog(Exception("404"))
            HttpURLConnection.HTTP_INTERNAL_ERROR -> showErrorLog(Exception("500 - Internal Server error"))
            else ->  showErrorLog(Exception("Unknown fail reason. http code: " + response.code))
        }

        this.closeResponse(response)
    }

    /**
     * Parse the event list legal documents response.
     * @param response The response received
     * @return The event list url, or an empty string
     */
    fun parseEventListLegalDocumentResponse(response: Response) : String {
        var eventListUrl = ""
        if (response.body != null) {
            val mapper = ObjectMapperFactory.create()
            val jEvent = mapper.readValue(response.body!!.string(), JsonNode::class.java)
            // A missing or JSON null url leaves the result as the empty string.
            val url = jEvent.get("url")
            if (url != null && !url.isNull) {
                // asText renders numbers and booleans as text, and gives the empty string for
                // objects and arrays.
                eventListUrl = url.asText()
            }
        }
        return eventListUrl
    }

    /**
     * function to parse cached legal document response into
     * @see CachedLegalDocumentData and
     * then those single @see CachedLegalDocumentData are aggregated in:
     * @see CachedLegalDocumentLink
     */
    fun parseCachedLegalDocumentResponse(response: Response): Pair<ArrayList<CachedLegalDocumentLink>, ArrayList<CachedLegalPdfLink>> {
        // Both lists start empty, so a null body or any parsing exception yields two empty lists
        // instead of throwing.
        var cachedLegalDocumentLinks = ArrayList<CachedLegalDocumentLink>()
        var cachedLegalPdfLinks = ArrayList<CachedLegalPdfLink>()

        if (response.body != null) {
            try {
                val mapper = ObjectMapperFactory.create()
                // bytes() reads the whole body at once; listOfPdf may be absent, which
                // parseCachedLegalPdfLinks accepts as null.
                val cachedLegalDocumentsContainer = mapper.readValue(response.body!!.bytes(), CachedLegalDocumentsContainer::class.java)
                cachedLegalDocumentLinks = parseCachedLegalDocumentLinks(cachedLegalDocumentsContainer.listOfLinks)
                cachedLegalPdfLinks = parseCachedLegalPdfLinks(cachedLegalDocumentsContainer.listOfPdf)
            } catch (e: Exception){
                showErrorLog(e)
            }
        } else {
            showErrorLog(Exception("Legal Document response body is NULL!"))
        }
        //return both
        return Pair(cachedLegalDocumentLinks,  cachedLegalPdfLinks)
    }

    /**
     * @return is List of @see CachedLegalDocumentLink[s]*
     */
    fun parseCachedLegalDocumentLinks(listOfLinksJsonNode : JsonNode) : ArrayList<CachedLegalDocumentLink> {
        val items = ArrayList<CachedLegalDocumentLink>()
        // Each outer field becomes one link holding its inner fields, in JSON order: {"terms":
        // {"en": "<p>..</p>"}} gives one link "terms" with one entry ("en", "<p>..</p>").
        val translationsIterator = listOfLinksJsonNode.fields()
        while (translationsIterator.hasNext()) {
            val (key, value) = translationsIterator.next()
            val cachedLegalDocumentDataList = parseCachedLegalDocumentData(value)
            items.add(CachedLegalDocumentLink(key, cachedLegalDocumentDataList))
        }
        return items
    }

    /**
     * @return a list of @see CachedLegalDocumentData[s]* that will be aggregated in @see CachedLegalDocumentLink[s]*
     *
     */
    fun parseCachedLegalDocumentData(htmlDataTranslationsJsonNode : JsonNode) : ArrayList<CachedLegalDocumentData> {
        val items = ArrayList<CachedLegalDocumentData>()
        val translationsIterator = htmlDataTranslationsJsonNode.fields()
        while (translationsIterator.hasNext()) {
            val (key, value) = translationsIterator.next()
            // asText turns numbers into their text and nested objects or arrays into the empty
            // string, so non-text values never fail here.
            items.add(CachedLegalDocumentData(key, value.asText()))
        }
        return items
    }

    /**
     * @return is List of @see CachedLegalPdfLink[s]*, one per entry of the given node
     */
    fun parseCachedLegalPdfLinks(listOfPdfJsonNode : JsonNode?) : ArrayList<CachedLegalPdfLink> {
        // Each field's key and text value become one link; a null node, such as a missing
        // listOfPdf, gives an empty list.
        listOfPdfJsonNode?.let {
            val items = ArrayList<CachedLegalPdfLink>()
            val translationsIterator = listOfPdfJsonNode.fields()
            while (translationsIterator.hasNext()) {
                val (key, value) = translationsIterator.next()
                items.add(CachedLegalPdfLink(key, value.asText()))
            }
            return items
        }
        return ArrayList(0) // return an empty list
    }

    fun storeCachedLegalDocumentLinks(cachedLegalDocumentLinks: ArrayList<CachedLegalDocumentLink>, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        for (cachedLegalDocumentLink in cachedLegalDocumentLinks) {
            // One storeHtmlDocument call per link, in the order the links were parsed.
            cachedStoreManager.storeHtmlDocument(cachedLegalDocumentLink)
        }
    }

    /**
     * Store the event list legal document url.
     * @param eventListDocumentUrl The url that point to the legal document
     */
    fun storeEventListLegalDocumentLink(eventListDocumentUrl: String) {
        val editor = this.sharedPreferences.edit()
        editor.putString(LEGAL_EVENT_LIST_URL_PREF, eventListDocumentUrl)
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after sees the new value.
        editor.apply()
    }

    fun getStoredEventListLegalDocumentLink(): String? {
        // Gives the empty string when nothing has been stored yet.
        return this.sharedPreferences.getString(LEGAL_EVENT_LIST_URL_PREF, "")
    }

    /** Store the legal Document url ETag
     */
    fun storeCachedDocumentLegalUrlETag(etag: String) {
        val editor = this.sharedPreferences.edit()
        editor.putString(CACHED_LEGAL_DOCUMENTS_ETAG_PREF, etag)
        editor.apply()
    }

    fun getCachedDocumentLegalUrlETag() : String {
        // Empty string when no ETag was ever stored; the elvis also covers a null from the
        // platform call.
        return this.sharedPreferences.getString(CACHED_LEGAL_DOCUMENTS_ETAG_PREF, "") ?: ""
    }

    override fun storeAppLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>) {
        val editor = this.sharedPreferences.edit()
        editor.putStringSet(APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, legalRequirementIds)
        editor.apply()
    }

    override fun getAppLegalRequirementsAcceptedIds(): Set<String> {
        // The set SharedPreferences returns must not be modified, so a new HashSet is returned; a
        // missing key gives an empty set.
        val sharedPreferencesStringSet = this.sharedPreferences.getStringSet(APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, null)
        return HashSet(sharedPreferencesStringSet ?: emptySet())
    }

    override fun storeEventLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>) {
        val editor = this.sharedPreferences.edit()
        editor.putStringSet(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, legalRequirementIds)
        editor.apply()
    }

    override fun getEventLegalRequirementsAcceptedIds(): Set<String> {
        val sharedPreferencesStringSet = this.sharedPreferences.getStringSet(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, null)
        // Copied for the same reason as the app set; callers may change the result freely.
        return HashSet(sharedPreferencesStringSet ?: emptySet())
    }

    override fun clearEventLegalRequirementsAcceptedIds() {
        val editor = this.sharedPreferences.edit()
        // Removing the key makes getEventLegalRequirementsAcceptedIds return an empty set.
        editor.remove(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF)
        editor.apply()
    }

    fun storeCachedPdfLegalUrlETag(cachedStoreManager: CachedLegalDocumentsStoreManager, pdfName: String, eTag: String) {
        // Per-PDF tags live in the store manager under the generated PDF name, not in
        // sharedPreferences.
        cachedStoreManager.storeETag(pdfName, eTag)
    }

    fun getCachedPdfLegalUrlETag(cachedStoreManager: CachedLegalDocumentsStoreManager, pdfName: String) : String {
        return cachedStoreManager.getETag(pdfName)
    }

    fun getCachedLegalDocumentsUrl(brand: String) : String {
        // Brand "abc" gives base + "legal/documents/abc/cache-all".
        return ServerConfig.getBaseUrl() + CACHED_LEGAL_DOCUMENTS_SERVICE_URL + brand + "/cache-all"
    }

    /** Get the event list legal documents URL.
     * @return The legal documents URL
     */
    fun getEventListLegalDocumentsUrl(brand: String): String {
        // Shares the documents prefix with the cache-all URL; brand "abc" gives base +
        // "legal/documents/abc/event-list".
        return ServerConfig.getBaseUrl() + CACHED_LEGAL_DOCUMENTS_SERVICE_URL + brand + "/event-list"
    }

    /**
     * Parse the legal requirements response.
     * @param response The response received
     * @return The legal requirements
     */
    fun parseLegalRequirementsResponse(response: Response): ArrayList<LegalRequirement> {
        val legalRequirements: ArrayList<LegalRequirement>
        try {
            val mapper = ObjectMapperFactory.create()
            // A null body fails the !! and is caught like invalid JSON, so every failure is
            // reported and returns an empty list, which callers treat as missing.
            val legalRequirementsObject = mapper.readValue(response.body!!.string(), LegalRequirements::class.java)
            legalRequirements = ArrayList(legalRequirementsObject.legalRequirements)
        } catch (e: Exception) {
            showErrorLog(e)
            return ArrayList()
        }

        return legalRequirements
    }

    fun closeResponse(response: Response) {
        // Safe on a null body; used on every status path except the PDF success path, where the
        // stream is closed by copying.
        response.body?.close()
    }

    fun showErrorLog(exception: Exception) {
        // Every failure report in this class goes through here, except the 304 message sent
        // straight to ErrorReporter.
        ErrorReporter.report(exception)
    }

    companion object {

        private const val ENCRYPTED_SHARED_PREFERENCES = "legal_encrypted_shared_prefs"

        /**
         * Both service prefixes are appended directly after ServerConfig's base URL with no
         * separator added.
         */
        const val LEGAL_REQUIREMENTS_SERVICES_URL = "legal/requirements/"
        const val CACHED_LEGAL_DOCUMENTS_SERVICE_URL = "legal/documents/"

        /**
         * Stored when a pdf response carries no etag
         */
        const val NO_ETAG = "no_etag"

        /**
         * Changing any of these keys leaves values stored under the old key unread by this class.
         */
        const val APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF = "givdemo15_app_legal_requirements_accepted_ids"
        const val EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF = "givdemo15_event_legal_requirements_accepted_ids"
        const val CACHED_LEGAL_DOCUMENTS_ETAG_PREF = "givdemo15_cached_legal_documents_etag"
        const val LEGAL_EVENT_LIST_URL_PREF = "givdemo15_legal_event_list_url"

        /**
         * Android version get parameter.
         */
        const val ANDROID_VERSION_GET_PARAM = "android_version"

        /**
         * Platform header.
         */
        const val PLATFORM_HEADER = "android"
    }
}
