/*
 * Fetches a handle through the space client with no params, adding headers for the configured
 * scheme and the device language, and wraps the reply in a NetworkResult.
 */
package o

import app.NetworkRepository
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

/**
 * Requests [handle] without params, sending the scheme and the device language as headers.
 */
suspend fun NetworkRepository.publicAppCodeFetch(
    handle: String
): NetworkResult<*> {
    return try {
        val api = space
        val params = mapOf<String, String>()
        val headers = mapOf(
            "scheme" to AppConfig.instance.current().scheme(),
            "Accept-Language" to Locale.getDefault().toLanguageTag()
        )
        val response = api.fetchLocalized(handle, params, headers)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            val errorBody = response.errorBody()?.string()
            // A null error body yields an IOException with a null message.
            NetworkResult.Error(IOException(errorBody), response.raw().code)
        }

    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
