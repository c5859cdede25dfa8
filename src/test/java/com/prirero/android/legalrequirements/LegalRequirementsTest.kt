/*
 * Runs the legal requirements manager against a local backend whose URL is set through
 * ServerConfig.overrideDsUrl and cleared in tearDown. Callbacks and HTTP responses write into
 * local variables, and waitFor pumps the Robolectric main looper until those variables change or
 * ten seconds pass. The manager's document store and the stores that the caching tests build open
 * the same preferences file, so values written through one are read through the others. The tests
 * that need no network call the response handlers directly with OkHttp responses built in the
 * test.
 */
package com.prirero.android.legalrequirements

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.standin.EventListPaths
import com.prirero.standin.StandInBackend
import o.AppServices
import o.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * On the stand-in: the legal requirements of a brand and of an event's short code; a check of a requirement
 * stores its acceptance (an uncheck drops it); the brand's event-list document is stored, and a reply that names none
 * leaves none; the brand's cached documents bring a PDF per language, saved with its ETag, which a later run keeps
 * while the PDF is unchanged (304). (getLegalRequirementsForBrand* and makeCachedLegalDocumentRequest run
 * AnalyticsTracker's integrity check first: the requests behind them are driven here.)
 */
@RunWith(RobolectricTestRunner::class)
class LegalRequirementsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Two requirements are seeded for brandX: one with no short code, which the brand-level
     * request returns, and one under EVT. Nothing is seeded for brandY, which serves as the empty
     * case.
     */
    private val backend = StandInBackend().apply {
        paths(EventListPaths::class.java).addRequirement("brandX", null, "tos", "Terms", true)
        paths(EventListPaths::class.java).addRequirement("brandX", "EVT", "photo", "Photos", false)
    }
    private val manager = LegalRequirementsManagerImpl(app.getSharedPreferences("legal_test", Context.MODE_PRIVATE),
        CachedLegalDocumentsStoreManager(app.getSharedPreferences("legal_cache_test", Context.MODE_PRIVATE)))

    /**
     * Property initialisers and init blocks run in declaration order, so the override is set after
     * backend exists. It is set before any test body runs, so every request the manager builds
     * goes to this backend.
     */
    init {
        ServerConfig.overrideDsUrl = backend.url()
    }

    @After
    fun tearDown() {
        ServerConfig.overrideDsUrl = null
        backend.close()
    }

    /**
     * Polls done and idles the main looper between polls, so that callbacks posted there run.
     * After 10 000 ms it returns without failing, and the assertion that follows reports the
     * timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Returns the downloaded list, or null when the missing or failed callback fires or on
     * timeout. The missing flag lets waitFor stop early in the null case instead of waiting the
     * full ten seconds.
     */
    private fun requirements(brand: String, shortCode: String): List<LegalRequirement>? {
        var answer: List<LegalRequirement>? = null
        var missing = false
        manager.makeLegalRequirementsRequest(brand, shortCode, object : LegalRequirementsManager.LoadLegalRequirementsCallback {
            override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) { answer = legalRequirements }
            override fun onDownloadMissing() { missing = true }
            override fun onDownloadFailed(error: Throwable) { missing = true }
        })
        waitFor { answer != null || missing }
        return answer
    }

    @Test
    fun brandAndEventRequirementsAndTheirAcceptance() {
        val brand = requirements("brandX", "")!!
        assertEquals(listOf("tos"), brand.map { it.id })
        assertEquals(listOf("photo"), requirements("brandX", "EVT")!!.map { it.id })
        assertEquals(null, requirements("brandY", ""))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val checks = mutableListOf<Boolean>()
        // The trailing lambda hands the creator this manager, which the acceptance assertions then
        // read.
        val creator = PrireRoPolicyCreator(activity, object : PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {
            override fun onPolicyCheck(legalRequirement: LegalRequirement, isChecked: Boolean) { checks += isChecked }
        }) { manager }
        val box = (creator.createPolicyView(brand) as ViewGroup).getChildAt(0) as CheckBox
        // The first click adds tos to the accepted ids and the second removes it. The listener
        // sees true and then false.
        box.performClick()
        assertEquals(setOf("tos"), manager.getAppLegalRequirementsAcceptedIds())
        box.performClick()
        assertEquals(emptySet<String>(), manager.getAppLegalRequirementsAcceptedIds())
        assertEquals(listOf(true, false), checks)
    }

    @Test
    fun eventListDocumentIsStoredAndAReplyWithoutOneLeavesNone() {
        manager.makeEventListLegalDocumentRequest("brandX")
        waitFor { manager.getStoredEventListLegalDocumentLink() != "" }
        assertEquals(backend.url() + "/legal/pages/brandX/event-list", manager.getStoredEventListLegalDocumentLink())

        manager.makeEventListLegalDocumentRequest("brandY")
        // brandY's reply names no document, so this wait checks that the brandX link stored
        // earlier is cleared rather than kept.
        waitFor { manager.getStoredEventListLegalDocumentLink() == "" }
        assertEquals("", manager.getStoredEventListLegalDocumentLink())
    }

    @Test
    fun cachedPdfIsSavedWithItsETagAndAnUnchangedOneIsKeptOn304() {
        val legal = backend.paths(EventListPaths::class.java)
        legal.addDocument("brandX", "/legal/pages/brandX/tos", "en", "<p>Terms</p>")
        val store = CachedLegalDocumentsStoreManager(app.getSharedPreferences("legal_cache_test", Context.MODE_PRIVATE))
        val codes = mutableListOf<Int>()
        // Sends the cached-documents request with the manager's stored ETag as If-None-Match,
        // passes each response to manageCachedLegalDocumentResponse, then records the status code.
        // A failure records nothing, so the following waitFor runs out its ten seconds.
        val cacheAll = {
            val headers = manager.getHeaders() + ("If-None-Match" to manager.getCachedDocumentLegalUrlETag())
            HttpRequest(manager.getCachedLegalDocumentsUrl("brandX"), headers).enqueue(null, object : Callback {
                override fun onFailure(call: Call, e: IOException) {}
                override fun onResponse(call: Call, response: Response) {
                    manager.manageCachedLegalDocumentResponse(response, store)
                    codes += response.code
                }
            })
        }
        // True once the shared OkHttp dispatcher has no running or queued calls, which includes
        // the PDF downloads started from the response handler.
        val idle = { AppServices.httpClient().dispatcher.let { it.runningCallsCount() + it.queuedCallsCount() == 0 } }
        cacheAll()
        waitFor { codes.size == 1 && idle() }
        // single() asserts that exactly one PDF link is stored for the branding name, the English
        // one.
        val pdf = manager.generatePdfName(store.getPdfLinks(manager.getBrandingName()).single())
        val file = File(manager.cacheDir, pdf)
        val saved = file.readText() to store.getETag(pdf)
        assertEquals("<p>Terms</p>", saved.first)
        // Setting the modification time to 1 000 ms after the epoch makes any later rewrite of the
        // file show through lastModified.
        file.setLastModified(1_000)

        // another language's page changes the documents (200); the English PDF, unchanged, is answered 304 and kept
        legal.addDocument("brandX", "/legal/pages/brandX/privacy", "de", "<p>Datenschutz</p>")
        cacheAll()
        waitFor { codes.size == 2 && idle() }
        // Both document replies are 200 because the document set changed. The 304 applies to the
        // PDF request, whose code is not recorded here.
        assertEquals(listOf(200, 200), codes)
        assertEquals(saved, file.readText() to store.getETag(pdf))
        // An unchanged modification time shows that the file was not rewritten, even with the same
        // content.
        assertEquals(1_000L, file.lastModified())
    }

    @Test
    fun aFailedPdfRequestKeepsTheCachedPdfAndItsETag() {
        val store = CachedLegalDocumentsStoreManager(app.getSharedPreferences("legal_cache_test", Context.MODE_PRIVATE))
        val link = CachedLegalPdfLink("en", backend.url() + "/legal/pdf/en/brandX.pdf")
        val reply = { code: Int, etag: String, body: String ->
            Response.Builder().request(Request.Builder().url(link.pdfUrl).build()).protocol(Protocol.HTTP_1_1)
                .code(code).message("").header("ETag", etag).body(body.toResponseBody()).build()
        }
        manager.manageCachedPdfDocumentResponse(link, reply(200, "\"v1\"", "<p>Terms</p>"), store)
        // A 500 carrying a different ETag and body must leave the file and the ETag from the
        // earlier 200 untouched.
        manager.manageCachedPdfDocumentResponse(link, reply(500, "\"err\"", "<h1>Server error</h1>"), store)

        val pdf = manager.generatePdfName(link)
        assertEquals("<p>Terms</p>" to "\"v1\"", File(manager.cacheDir, pdf).readText() to store.getETag(pdf))
    }

    @Test
    fun cachedDocumentsWithoutAnETagStillFetchTheirPdf() {
        backend.paths(EventListPaths::class.java).addDocument("brandX", "/legal/pages/brandX/tos", "en", "<p>Terms</p>")
        val store = CachedLegalDocumentsStoreManager(app.getSharedPreferences("legal_cache_test", Context.MODE_PRIVATE))
        val link = CachedLegalPdfLink("en", backend.url() + "/legal/pdf/en/brandX.pdf")
        val body = """{"documents":{},"pdf":{"en":"${link.pdfUrl}"}}"""
        manager.manageCachedLegalDocumentResponse(Response.Builder().request(Request.Builder().url(backend.url()).build())
            .protocol(Protocol.HTTP_1_1).code(200).message("").body(body.toResponseBody()).build(), store)

        val file = File(manager.cacheDir, manager.generatePdfName(link))
        // The PDF is written asynchronously after the handler returns, so the test waits for the
        // file to appear.
        waitFor { file.exists() }
        assertEquals("<p>Terms</p>", file.readText())
    }
}
