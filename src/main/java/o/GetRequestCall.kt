/*
 * Sends a GET with the given parameter map through the owner's API and turns the response into a
 * NetworkResult: success with the body, or an error with the error body text and status code.
 */
package o

import app.EventRepository

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

internal class GetRequestCall(
    private val owner: EventRepository,
    private val url: String,
    private val params: Map<String, Any>
) {
    internal suspend operator fun invoke(): NetworkResult<Any?> {
        return try {
            val response = owner.api.getMap(url, params)
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: CancellationException) {
            // Rethrown so the coroutine's cancellation still propagates.
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
