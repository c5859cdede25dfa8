/*
 * Calls itemReceiver with the query and parameters whose values may be of any type, returning
 * Success with the body for a successful status and Error with the error text and status code
 * otherwise.
 */
package o

import app.EventRepository

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class PageReadTask(
    private val repo: EventRepository,
    private val query: String,
    private val params: Map<String, Any>
) {

    suspend fun execute(): NetworkResult<Any> {
        try {
            val response = repo.api.itemReceiver(query, params)

            return if (response.isSuccessful) {
                // A null body makes !! throw a NullPointerException, which the generic catch turns
                // into an Error without a status code.
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return NetworkResult.Error(e)
        }
    }

}
