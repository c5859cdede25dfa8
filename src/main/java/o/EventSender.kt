/*
 * Serializes the map to a JSON body with the shared Jackson mapper and POSTs it synchronously; a
 * refused response or any thrown exception only logs a warning, so callers never see a failure.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** POSTs an analytics event (as JSON) to a URL; a failed send is logged and dropped. */
class EventSender(private val client: () -> OkHttpClient = { AppServices.httpClient() }) {

    fun send(url: String, event: Map<String, Any>) {
        try {
            val body = ObjectMapperFactory.getObjectMapper().writeValueAsString(event)
                .toRequestBody("application/json".toMediaType())
            // The client supplier is called on every send; execute() blocks until the response
            // arrives, and use closes the response afterwards.
            client().newCall(Request.Builder().url(url).post(body).build()).execute().use { response ->
                if (!response.isSuccessful) {
                    Logger.warn("EventSender", "Analytics event refused: HTTP ${response.code}")
                }
            }
        } catch (e: Exception) {
            Logger.warn("EventSender", "Unable to send an analytics event", e)
        }
    }
}
