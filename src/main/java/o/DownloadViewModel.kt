/*
 * Downloads or locates the file for a PDF document on a background dispatcher and publishes it
 * through a LiveData. On construction, the document URL is first rewritten against the current
 * event when one is set, and then its scheme picks the target. A file URI is used in place, while
 * web or undefined schemes map to a cache-directory file named from the title and id. A cached
 * copy is reused only when the document is cacheable; otherwise the body is streamed over HTTP
 * into that file, and failures are reported and publish null.
 */
package o


import o.AppServices as ServiceLocator
import o.MainApplication as ContextHolder

import android.content.Context
import android.os.Environment
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.enums.UriScheme
import com.prirero.android.pdf.loading.PDFDocument
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import okio.buffer
import okio.sink
import okio.source
import androidx.lifecycle.MutableLiveData as WritableLiveData
import androidx.lifecycle.ViewModel as BaseViewModel
import androidx.lifecycle.ViewModelProvider as ViewModelFactoryProvider
import androidx.lifecycle.viewModelScope
import core.ApiClient as EventSource

class DownloadViewModel(
    private val document: PDFDocument,
    private val source: EventSource = Providers.apiClient,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel() {

    /**
     * Receives the resolved file, or null when it could not be obtained; it is set with postValue
     * because the work runs off the main thread. For schemes other than file and web, nothing is
     * posted at all.
     */
    val result = WritableLiveData<File>()

    init {
        // Rewriting needs the event's node URL, so it only happens once the source reports an
        // event.
        val url = if (source.isEventInitialized) {
            normaliseUrl(document.url, source.event)
        } else {
            document.url
        }

        val handler = CoroutineExceptionHandler { _, exception ->
            ErrorReporter.report(exception)
        }

        viewModelScope.launch(handler + dispatcher) {
            val context = ContextHolder.instance.get() as Context
            // External cache is used only while external storage is mounted; otherwise the
            // internal cache directory is used.
            val dir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                context.externalCacheDir
            } else {
                context.cacheDir
            }

            val file = when (UriScheme.fromUriString(url)) {
                UriScheme.FILE -> File(URI(url))
                UriScheme.HTTP, UriScheme.HTTPS, UriScheme.UNDEFINED -> File(
                    dir,
                    fileName(document.title, document.id)
                )
                else -> null
            }

            if (file != null) {
                result.postValue(
                    if (file.exists() && document.cacheable) {
                        touch(file)
                        file
                    } else {
                        val inputStream = openStream(url)
                        if (inputStream != null) {
                            try {
                                // Both the HTTP stream and the file sink are closed by use, even
                                // when the copy fails.
                                inputStream.use {
                                    file.sink().buffer().use { sink ->
                                        sink.writeAll(inputStream.source())
                                    }
                                }
                                touch(file)
                                file
                            } catch (exception: IOException) {
                                // A copy cut off midway is reported and not kept as the document.
                                ErrorReporter.report(exception)
                                file.delete()
                                null
                            }
                        } else {
                            // openStream has already reported the failure or closed the response,
                            // so null is posted without further reporting.
                            null
                        }
                    }
                )
            }
        }
    }

    /**
     * The unchecked cast is only correct when the requested class is DownloadViewModel; the
     * default API client and IO dispatcher are used.
     */
    class Factory(private val pdfDocument: PDFDocument) : ViewModelFactoryProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : BaseViewModel> create(c: Class<T>): T {
            return DownloadViewModel(pdfDocument) as T
        }
    }

    companion object {
        /**
         * Any failure to build or run the request is reported and becomes null; a reply outside 2xx is closed and becomes null.
         */
        private fun openStream(url: String): InputStream? = try {
            val request = Request.Builder().url(url).build()
            val call = ServiceLocator.httpClient().newCall(request)
            val response = call.execute()
            if (response.isSuccessful) response.body?.byteStream() else null.also { response.close() }
        } catch (exception: Exception) {
            ErrorReporter.report(exception)
            null
        }

        private fun normaliseUrl(value: String, event: PrireRoEvent): String {
            // nodeUrl is asserted non-null, so an event without a node URL throws before any check
            // runs.
            val containsNode = value.contains(event.nodeUrl!!)
            val isApi = value.contains("/api/")
            val isRemote = value.contains("https://") || value.contains("http://")

            // remote urls that point to the api or don't contain the event's node url are used as they are
            if (isRemote && (isApi || !containsNode)) {
                return value
            }

            val split = value.split("/")
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            // Only the first and last slash-separated segments are passed on; for "docs/a/b.pdf"
            // they are "docs" and "b.pdf", and middle segments are dropped.
            val first = split.firstOrNull() ?: ""
            val last = split.lastOrNull() ?: ""

            // the url is rebuilt by a method resolved at runtime
            return try {
                val classChar = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
                val classOffset = 32 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                (ClassResolver.lookupClass(
                    classChar,
                    classOffset,
                    1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                ) as Class<*>)
                    .getMethod(
                        "IconCompatParcelizer",
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java
                    )
                    .invoke(null, nodeUrl, eid, first, last) as String
            } catch (e: Throwable) {
                // Reflective invocation wraps the callee's exception, so its cause is rethrown to
                // surface the original error.
                throw e.cause ?: e
            }
        }

        /**
         * Null or empty titles give "pdf_file.pdf". Otherwise whitespace, dots, slashes,
         * backslashes and dash punctuation become underscores and the id is appended, so title "Q1
         * report.v2" with id "7" gives "Q1_report_v27.pdf".
         */
        fun fileName(title: String?, id: String?): String {
            title ?: return "pdf_file.pdf"

            return if (title.isEmpty()) {
                "pdf_file.pdf"
            } else {
                val escaped = title.replace("[\\s./\\\\\\p{Pd}]".toRegex(), "_")

                "${escaped}${id ?: ""}.pdf"
            }
        }
    }
}
