/*
 * A Glide data fetcher that loads a URL asynchronously through an OkHttp Call.Factory and hands
 * the response body's byte stream to Glide. loadData builds and enqueues the request and keeps the
 * Call so that cancel can abort it. ResponseCallback stores the body on the fetcher so that
 * cleanup can close it. Malformed URLs, IO errors, non-success statuses and missing bodies all end
 * in onLoadFailed.
 */
package o

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.data.DataFetcher

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class OkHttpStreamFetcher(private val client: Call.Factory, private val urlString: String): DataFetcher<InputStream> {
    @Volatile
    private var call: Call? = null
    private var responseBody: ResponseBody? = null
    private var stream: InputStream? = null

    override fun cleanup() {
        stream?.close()
        responseBody?.close()
    }

    override fun cancel() {
        call?.cancel()
    }

    override fun getDataSource(): DataSource = DataSource.REMOTE

    override fun loadData(
        priority: Priority,
        callback: DataFetcher.DataCallback<in InputStream>
    ) {
        val request = try {
            // URL rejects malformed input before any call is created. The error is reported and
            // the callback gets a message naming the URL.
            Request.Builder().url(URL(urlString)).build()
        } catch(e: MalformedURLException) {
            ErrorReporter.report(e)
            callback.onLoadFailed(MalformedURLException("Following url: $urlString is malformed"))
            return
        }

        call = client.newCall(request).apply {
            enqueue(ResponseCallback(callback, this@OkHttpStreamFetcher))
        }
    }

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    private class ResponseCallback(
        private val callback: DataFetcher.DataCallback<in InputStream>,
        private val fetcher: OkHttpStreamFetcher
    ): Callback {
        override fun onFailure(call: Call, e: IOException) {
            callback.onLoadFailed(e)
        }

        override fun onResponse(call: Call, response: Response) {
            // The body is stored even for failed responses, so cleanup still closes it.
            fetcher.responseBody = response.body

            if (response.isSuccessful) {
                val responseBody = fetcher.responseBody

                // A successful response without a body is treated as not found.
                if (responseBody == null) {
                    callback.onLoadFailed(
                        HttpException(
                            "respondBody is null",
                            HttpURLConnection.HTTP_NOT_FOUND
                        )
                    )
                } else {
                    // The stream is not closed here. Closing the body in cleanup releases it.
                    callback.onDataReady(responseBody.byteStream())
                }
            } else {
                // Non-success statuses pass the server's message and code on to Glide.
                callback.onLoadFailed(
                    HttpException(
                        response.message,
                        response.code
                    )
                )
            }
        }
    }
}
