package shared

import o.AppServices
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** A JSON POST of a map to [url] with [headers] and query parameters, run on the calling thread over the app's HTTP client. */
class HttpRequest(private val url: String, private val headers: Map<String, String>) {

    /** POSTs [data] as a JSON object, [params] as query parameters; answers the response body, or throws on a failed status. */
    fun execute(data: Map<String, String>, params: Map<String, String>): String {
        val target = url.toHttpUrl().newBuilder()
        params.forEach { (key, value) -> target.addQueryParameter(key, value) }
        val request = Request.Builder().url(target.build())
            .post(JSONObject(data).toString().toRequestBody("application/json".toMediaType()))
        headers.forEach { (key, value) -> request.header(key, value) }
        AppServices.httpClient().newCall(request.build()).execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                throw com.prirero.android.tasks.BackEndTask.BackEndException(response.code, body.ifEmpty { response.message })
            }
            return body
        }
    }
}
