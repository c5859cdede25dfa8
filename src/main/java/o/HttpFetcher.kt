package o

import android.os.NetworkOnMainThreadException
import android.view.ViewTreeObserver
import android.webkit.MimeTypeMap
import androidx.compose.ui.platform.AndroidComposeView
import coil.decode.DataSource
import coil.network.HttpException
import coil.size.Size
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response

/**
 * A [DataFetcher] that executes http(s) requests through a [Call.Factory].
 */
internal abstract class HttpFetcher<T : Any>(
    private val callFactory: Call.Factory
) : DataFetcher<T> {

    /**
     * Every value of T is accepted.
     */
    override fun handles(data: T) = true

    abstract fun url(data: T): HttpUrl

    @OptIn(ExperimentalStdlibApi::class)
    final override suspend fun fetch(
        data: T,
        size: Size,
        options: Options
    ): FetchResult {
        val url = url(data)

        // Prepare the request.
        val request = Request.Builder()
            .url(url)
            .headers(options.headers())

        // Both reads enabled adds no cache control. Network read off with disk read on forces the
        // cache. Network read on with disk read off forces the network, or bypasses the cache
        // entirely when disk writes are also off. Both reads off means cached only.
        with(options) {
            when {
                !networkCachePolicy.readEnabled && diskCachePolicy.readEnabled -> {
                    request.cacheControl(CacheControl.FORCE_CACHE)
                }
                networkCachePolicy.readEnabled && !diskCachePolicy.readEnabled -> {
                    when {
                        diskCachePolicy.writeEnabled -> request.cacheControl(CacheControl.FORCE_NETWORK)
                        else -> request.cacheControl(NO_CACHE_NO_STORE)
                    }
                }
                !networkCachePolicy.readEnabled && !diskCachePolicy.readEnabled -> {
                    request.cacheControl(ONLY_IF_CACHED)
                }
            }
        }

        // Execute the network request.
        val response = when (coroutineContext[CoroutineDispatcher]) {
            is MainCoroutineDispatcher -> {
                when {
                    // On a main dispatcher this throws only when network reads are enabled.
                    // Otherwise the call blocks the calling thread.
                    options.networkCachePolicy.readEnabled -> throw NetworkOnMainThreadException()
                    else -> callFactory.newCall(request.build()).execute()
                }
            }
            else -> {
                val call = callFactory.newCall(request.build())
                suspendCancellableCoroutine<Response> { continuation ->
                    val callback = ContinuationCallback(call, continuation)
                    call.enqueue(callback)
                    // The same callback is the cancellation handler, so cancelling the coroutine
                    // reaches it.
                    continuation.invokeOnCancellation(callback)
                }
            }
        }

        // Handle an unsuccessful response.
        if (!response.isSuccessful) {
            // The body is closed before throwing so the connection is released.
            response.body?.close()
            throw HttpException(response)
        }

        // A successful response without a body throws IllegalStateException.
        val responseBody = checkNotNull(response.body) { "Null response body!" }

        val source = responseBody.source()

        val mimeType = responseBody.contentType()?.toString()
        // Without a content type, or with 'text/plain', try the type derived from the url first.
        val extension = if (mimeType == null || mimeType.startsWith("text/plain")) {
            // For example, "text/plain; charset=utf-8" with no type from the url gives
            // "text/plain".
            MimeTypeMap.getSingleton().getMimeTypeFromUrl(url.toString()) ?: mimeType?.substringBefore(';')
        } else {
            // Parameters are dropped: "image/jpeg; q=1" gives "image/jpeg".
            mimeType.substringBefore(';')
        }

        // A response served from the cache came from disk.
        val dataSource = if (response.cacheResponse != null) DataSource.DISK else DataSource.NETWORK

        return SourceResult(
            source = source,
            extension = extension,
            dataSource = dataSource
        )
    }

    /**
     * Forwards touch mode changes to AndroidComposeView.read. It is only built through the view
     * constructor.
     */
    class TouchModeListener : ViewTreeObserver.OnTouchModeChangeListener {
        private constructor()

        constructor(view: AndroidComposeView){
            this.view = view
        }
        lateinit var view: AndroidComposeView

        override fun onTouchModeChanged(isInTouchMode: Boolean) {
            AndroidComposeView.read(view, isInTouchMode)
        }
    }

    companion object {
        private val NO_CACHE_NO_STORE = CacheControl.Builder().noCache().noStore().build()
        /**
         * no-cache with only-if-cached means the response may only come from the cache.
         */
        private val ONLY_IF_CACHED = CacheControl.Builder().noCache().onlyIfCached().build()
    }
}
