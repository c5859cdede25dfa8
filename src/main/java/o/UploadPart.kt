package o

import app.NetworkRepository
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MultipartBody

suspend fun NetworkRepository.uploadPart(
    handle: String,
    part: MultipartBody.Part,
    parts: List<MultipartBody.Part>
): NetworkResult<*> {
    return try {
        val api = space
        val response = api.uploadMultipart(handle, part, parts)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            val errorBody = response.errorBody()?.string()
            NetworkResult.Error(IOException(errorBody), response.raw().code)
        }

    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any exception other than cancellation, including a failed call or a null success body, is returned as an Error
        // instead of being thrown.
        NetworkResult.Error(e)
    }
}
