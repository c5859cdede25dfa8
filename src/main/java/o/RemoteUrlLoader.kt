package o

import com.prirero.android.utils.ObjectMapperFactory
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** One endpoint of the brand server: builds JSON requests to [url] with its headers. */
class RemoteUrlLoader(val url: String, headerValues: Map<String, String> = emptyMap()) {

    val headers: Headers = (mapOf("Accept" to "application/json", "Content-Type" to "application/json") + headerValues).toHeaders()

    /** A POST of [body] as JSON. */
    fun buildRequest(body: Map<*, *>): Request =
        Request.Builder()
            .url(url)
            .headers(headers)
            .post(ObjectMapperFactory.getObjectMapper().writeValueAsBytes(body).toRequestBody(JSON))
            .build()

    /** POSTs [body] as JSON to [url]; the caller closes the response. */
    fun post(body: Map<*, *>): Response = execute(buildRequest(body))

    companion object {
        private val JSON = "application/json".toMediaType()
        private val client by lazy { OkHttpClient() }

        /** Runs [request] on the calling thread. */
        @JvmStatic
        fun execute(request: Request): Response = client.newCall(request).execute()
    }
}

/** This URL with [params] added to its query (null values are left out). */
fun String.buildUrl(params: Map<String?, String?>): String =
    toHttpUrl().newBuilder().apply {
        params.forEach { (key, value) -> if (key != null && value != null) addQueryParameter(key, value) }
    }.build().toString()
