/*
 * Fetches branding for the given name on the IO dispatcher, passing the response and the JSON map
 * parser to the inherited handleResponse and wrapping the outcome in a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Response
import okhttp3.ResponseBody

internal class BrandingConfig(private val branding: String) : AccountApi() {

    fun parseTrTreeBrandingResponse(responseBody: ResponseBody): Map<String, Any?> {
        val objectMapper = ObjectMapperFactory.getObjectMapper()
        return objectMapper.readValue(responseBody.byteStream(), BrandingResponseType())
    }

    suspend fun fetch(): NetworkResult<*> = withContext(Dispatchers.IO) {
        var response: Response? = null
        try {
            val requestBuilder = TrTreeEndpoints.brandingUrl(branding)
            response = HttpRequest(requestBuilder).execute()
            NetworkResult.Success(handleResponse(response, ::parseTrTreeBrandingResponse))
        } catch (ex: Throwable) {
            // Any throwable becomes an Error, and the code stays null if no response was obtained.
            NetworkResult.Error(ex, response?.code)
        }
    }
}
