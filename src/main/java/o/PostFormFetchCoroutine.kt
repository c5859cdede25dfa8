package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun LiveStreamRepository.PostFormFetchCoroutine(
    url: String,
    extraParams: Map<String, String>
): NetworkResult<Any> {
    return try {
        val response = api.postForm(url, extraParams)
        if (response.isSuccessful) {
            // A success with no body, such as 204, throws on !! and is returned as Error by the
            // catch.
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
