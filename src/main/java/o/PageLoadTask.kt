package o

import app.EventRepository

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class PageLoadTask(
    private val repo: EventRepository,
    private val query: String,
    private val params: Map<String, String>
) {

    suspend fun execute(): NetworkResult<Any> {
        return try {
            val response = repo.api.postAny(query, params)

            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any exception other than cancellation from the call or from reading the body becomes an Error without a
            // status code instead of propagating.
            NetworkResult.Error(e)
        }
    }

}
