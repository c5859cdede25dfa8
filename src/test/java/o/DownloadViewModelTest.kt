/*
 * Builds DownloadViewModel instances against a StandInBackend or a raw HttpServer and checks the
 * File it publishes in result: the downloaded bytes under fileName(title, id) on success, and null
 * when the target cannot be written, the document is absent or the body ends early. Each test
 * gives the model the ApiClient from client(), whose response store holds nothing and keeps
 * nothing. One test lets the download run on its default dispatcher and polls for the result. The
 * others pass Dispatchers.Unconfined and drain the main looper once, so result is read straight
 * after construction.
 */
package o

import android.os.Looper
import com.prirero.android.pdf.loading.PDFDocument
import com.prirero.standin.NavScreenPaths
import com.prirero.standin.StandInBackend
import core.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Environment
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

/** Opening a document downloads it (from the stand-in node's files) into the cache file the viewer then opens. */
@RunWith(RobolectricTestRunner::class)
class DownloadViewModelTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own backend, which
     * tearDown closes.
     */
    private val backend = StandInBackend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun documentIsDownloadedToItsCacheFile() {
        backend.addEvent(StandInBackend.Event("e1", "p1", "code1", emptyMap()))
        backend.paths(NavScreenPaths::class.java).addFile("guide.pdf", "%PDF-1.4 guide".toByteArray())

        val model = DownloadViewModel(
            PDFDocument("${backend.url()}/api/v1/eid/e1/files/guide.pdf", "Guide", "d1", cacheable = false),
            client()
        )
        // The default dispatcher runs the download off the test thread, so the loop polls every 50
        // ms for up to 10 s and idles the main looper each time so that a posted value reaches
        // result.
        var file: File? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (file == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            file = model.result.value
        }

        assertNotNull(file)
        assertEquals(DownloadViewModel.fileName("Guide", "d1"), file!!.name)
        assertEquals("%PDF-1.4 guide", file.readText())
    }

    @Test
    fun aDownloadThatCannotBeWrittenReleasesItsConnection() {
        backend.addEvent(StandInBackend.Event("e1", "p1", "code1", emptyMap()))
        backend.paths(NavScreenPaths::class.java).addFile("guide.pdf", "%PDF-1.4 guide".toByteArray())
        val context = RuntimeEnvironment.getApplication()
        // The external cache is used when storage is mounted, else the internal cache; a directory
        // is then made at the exact file path for d2, so no file can be written there.
        val dir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) context.externalCacheDir else context.cacheDir
        File(dir, DownloadViewModel.fileName("Guide", "d2")).mkdirs()
        val pool = AppServices.httpClient().connectionPool

        val model = DownloadViewModel(
            PDFDocument("${backend.url()}/api/v1/eid/e1/files/guide.pdf", "Guide", "d2", cacheable = false),
            client(),
            Dispatchers.Unconfined
        )

        assertNull(model.result.value)
        // Connections in use are the total minus the idle ones; 0 means the failed download left
        // none open.
        assertEquals("connections still in use", 0, pool.connectionCount() - pool.idleConnectionCount())
    }

    @Test
    fun aMissingDocumentIsReportedAsNotDownloaded() {
        backend.addEvent(StandInBackend.Event("e1", "p1", "code1", emptyMap()))

        val model = DownloadViewModel(
            PDFDocument("${backend.url()}/api/v1/eid/e1/files/missing.pdf", "Missing", "d3", cacheable = false),
            client(),
            Dispatchers.Unconfined
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(model.result.value)
    }

    @Test
    fun aDownloadCutOffMidwayIsNotKeptAndIsReported() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, 100)
            exchange.responseBody.write("%PDF-1.4".toByteArray())
            exchange.close()
        }
        server.start()
        try {
            val model = DownloadViewModel(
                PDFDocument("http://127.0.0.1:${server.address.port}/cut.pdf", "Cut", "d4"), client(), Dispatchers.Unconfined
            )
            shadowOf(Looper.getMainLooper()).idle()

            // isInitialized shows that a value was set, and that value is null; both cache
            // directories are then checked so that the partial file was kept in neither.
            assertTrue(model.result.isInitialized)
            assertNull(model.result.value)
            val context = RuntimeEnvironment.getApplication()
            assertFalse(File(context.externalCacheDir, DownloadViewModel.fileName("Cut", "d4")).exists())
            assertFalse(File(context.cacheDir, DownloadViewModel.fileName("Cut", "d4")).exists())
        } finally {
            server.stop(0)
        }
    }

    private fun client() = ApiClient(OkHttpClient(), object : ApiClient.ResponseStore {
        override fun getResponses(endPoint: String?, paramsHash: Int, appEIDPID: String?) = flowOf<CachedResponse?>(null)
        override suspend fun insertResponse(response: CachedResponse) {}
    })
}
