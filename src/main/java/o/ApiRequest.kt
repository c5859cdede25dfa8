package o

import com.prirero.android.utils.ObjectMapperFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * A POST to the brand server with the given headers (o.PublicLoginFlow: the public and third-party
 * logins). The body is the JSON object of the login fields plus the form values (the local IP).
 * The caller reads and closes the answer.
 */
class ApiRequest(private val url: String, private val headers: Map<String, String>) {

    @Throws(IOException::class)
    fun execute(fields: Map<String, String>, form: Map<String, String>): Response {
        val body = LinkedHashMap<String, String>(fields).apply { putAll(form) }
        val request = Request.Builder().url(url).apply {
            headers.forEach { (name, value) -> header(name, value) }
        }.post(ObjectMapperFactory.getObjectMapper().writeValueAsBytes(body).toRequestBody("application/json".toMediaType()))
            .build()
        return AppServices.httpClient().newCall(request).execute()
    }
}
