package shared

import o.AppServices
import okhttp3.Request
import okhttp3.Response

/** A plain GET of [url] over the app's HTTP client, run on the calling thread. */
class HttpGetRequest(private val url: String) {
    fun execute(): Response = AppServices.httpClient().newCall(Request.Builder().url(url).get().build()).execute()
}
