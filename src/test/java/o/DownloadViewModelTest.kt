package o

import android.os.Looper
import com.prirero.android.pdf.loading.PDFDocument
import com.sun.net.httpserver.HttpServer
import core.ApiClient
import kotlinx.coroutines.flow.flowOf
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress

/** Job 34: opening a document downloads it into the cache file the viewer then opens. */
@RunWith(RobolectricTestRunner::class)
class DownloadViewModelTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun documentIsDownloadedToItsCacheFile() {
        server.createContext("/files/guide.pdf") { exchange ->
            val bytes = "%PDF-1.4 guide".toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()

        val model = DownloadViewModel(
            PDFDocument("http://127.0.0.1:${server.address.port}/files/guide.pdf", "Guide", "d1", cacheable = false),
            ApiClient(OkHttpClient(), object : ApiClient.ResponseStore {
                override fun getResponses(endPoint: String?, paramsHash: Int, appEIDPID: String?) = flowOf<CachedResponse?>(null)
                override suspend fun insertResponse(response: CachedResponse) {}
            })
        )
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
}
