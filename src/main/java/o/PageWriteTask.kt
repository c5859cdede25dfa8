/*
 * Sends the query with parameters and extra headers through sendWithParams, returning Success with
 * the body when the status is successful and Error with the error body text and status code when
 * it is not.
 */
package o

import app.EventRepository

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class PageWriteTask(
    private val repo: EventRepository,
    private val query: String,
    private val params: Map<String, String>,
    private val headers: Map<String, String>
) {

    suspend fun execute(): NetworkResult<Any> {
        try {
            val response = repo.api.sendWithParams(query, params, headers)

            return if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                // With no error body the IOException message is null, so the status code is the
                // only detail left.
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return NetworkResult.Error(e)
        }
    }

}
