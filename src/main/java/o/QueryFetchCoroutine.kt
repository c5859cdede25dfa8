package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun LiveStreamRepository.QueryFetchCoroutine(
    url: String,
    params: Map<String, String>
): NetworkResult<Any> {
    return try {
        val response = api.query(url, params)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            // Non-2xx keeps the HTTP status; a missing error body leaves the IOException message
            // null.
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
